// Stand-in for the Bukkit API (not the real server): a command declared in plugin.yml, run by its executor.
package org.bukkit.command;

import java.util.List;
import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command implements PluginIdentifiableCommand {
    private final Plugin owningPlugin;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.owningPlugin = owner;
        this.executor = owner;
        setUsage("");
    }
    @Override public boolean execute(CommandSender sender, String label, String[] args) {
        if (!owningPlugin.isEnabled()) return false;
        if (!testPermission(sender)) return true;
        boolean ok;
        try {
            ok = executor.onCommand(sender, this, label, args);
        } catch (Throwable ex) {
            throw new CommandException("Unhandled exception executing command '" + label + "' in plugin " + owningPlugin.getName(), ex);
        }
        if (!ok && !getUsage().isEmpty())
            for (String line : getUsage().replace("<command>", label).split("\n")) sender.sendMessage(line);
        return ok;
    }
    @Override public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        List<String> r = null;
        // If the completer returns null, this falls straight back to player names without asking a
        // TabCompleter executor. Exceptions pass unwrapped. Bukkit tries the executor next and
        // wraps throws in CommandException.
        if (completer != null) r = completer.onTabComplete(sender, this, alias, args);
        else if (executor instanceof TabCompleter) r = ((TabCompleter) executor).onTabComplete(sender, this, alias, args);
        return r == null ? super.tabComplete(sender, alias, args) : r;
    }
    public void setExecutor(CommandExecutor e) { executor = e == null ? owningPlugin : e; }
    public CommandExecutor getExecutor() { return executor; }
    public void setTabCompleter(TabCompleter c) { completer = c; }
    public TabCompleter getTabCompleter() { return completer; }
    @Override public Plugin getPlugin() { return owningPlugin; }
}
