// Stand-in for the Bukkit API (not the real server): a command map keyed by lower-case label, with "<prefix>:<label>" forms.
package org.bukkit.command;

import java.util.*;
import org.bukkit.Server;

public class SimpleCommandMap implements CommandMap {
    protected final Map<String, Command> knownCommands = new java.util.concurrent.ConcurrentHashMap<>();
    private final Server server;

    public SimpleCommandMap(Server server) { this.server = server; }
    @Override public void registerAll(String prefix, List<Command> commands) { for (Command c : commands) register(prefix, c); }
    @Override public boolean register(String fallbackPrefix, Command command) { return register(command.getName(), fallbackPrefix, command); }
    @Override public boolean register(String label, String fallbackPrefix, Command command) {
        label = label.toLowerCase(Locale.ENGLISH).trim();
        fallbackPrefix = fallbackPrefix.toLowerCase(Locale.ENGLISH).trim();
        boolean registered = register(label, command, false, fallbackPrefix);
        // Aliases that fail to register stay in the command's alias list, unlike Bukkit, which
        // removes them from it.
        for (String alias : command.getAliases()) register(alias.toLowerCase(Locale.ENGLISH), command, true, fallbackPrefix);
        if (!registered) command.setLabel(fallbackPrefix + ":" + label);
        command.register(this);
        return registered;
    }
    private boolean register(String label, Command command, boolean isAlias, String prefix) {
        knownCommands.put(prefix + ":" + label, command);
        if (isAlias && knownCommands.containsKey(label)) return false;
        Command existing = knownCommands.get(label);
        if (existing != null && !isAlias && existing.getLabel().equals(label)) return false;
        if (!isAlias) command.setLabel(label);
        knownCommands.put(label, command);
        return true;
    }
    @Override public boolean dispatch(CommandSender sender, String commandLine) throws CommandException {
        // Trims the line and keeps trailing empty arguments, so "kit " gives one empty argument,
        // where Bukkit's split drops it.
        String[] parts = commandLine.trim().split(" ", -1);
        if (parts.length == 0 || parts[0].isEmpty()) return false;
        String label = parts[0].toLowerCase(Locale.ENGLISH);
        Command target = getCommand(label);
        if (target == null) return false;
        try {
            target.execute(sender, label, Arrays.copyOfRange(parts, 1, parts.length));
        } catch (CommandException e) {
            throw e;
        } catch (Throwable e) {
            throw new CommandException("Unhandled exception executing '" + commandLine + "' in " + target, e);
        }
        return true;
    }
    @Override public void clearCommands() { for (Command c : knownCommands.values()) c.unregister(this); knownCommands.clear(); }
    @Override public Command getCommand(String name) { return knownCommands.get(name.toLowerCase(Locale.ENGLISH)); }
    public Collection<Command> getCommands() { return Collections.unmodifiableCollection(knownCommands.values()); }
    public Map<String, Command> getKnownCommands() { return knownCommands; }
    @Override public List<String> tabComplete(CommandSender sender, String cmdLine) {
        int space = cmdLine.indexOf(' ');
        if (space == -1) {
            List<String> out = new ArrayList<>();
            // Skips "prefix:label" keys and always adds "/", and it does not check permissions,
            // unlike Bukkit, which lists permitted labels only, keeps prefixed ones and adds "/"
            // only for players.
            for (String k : knownCommands.keySet()) if (k.startsWith(cmdLine.toLowerCase()) && !k.contains(":")) out.add("/" + k);
            Collections.sort(out);
            return out;
        }
        Command c = getCommand(cmdLine.substring(0, space));
        if (c == null) return null;
        String[] args = cmdLine.substring(space + 1).split(" ", -1);
        return c.tabComplete(sender, cmdLine.substring(0, space), args);
    }
}
