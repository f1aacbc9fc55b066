/*
 * Base for commands that register themselves with Bukkit when constructed and give subclasses
 * shared helpers for permission checks and a default help reply.
 */
package cc.lanrara.core.util.command;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public abstract class BattleCommand implements CommandExecutor {
    /**
     * The command must be declared for a plugin; otherwise getPluginCommand returns null and the
     * call throws.
     */
    public BattleCommand(String command) {
        Bukkit.getPluginCommand(command).setExecutor(this);
    }

    public BattleCommand(String command, TabCompleter tabCompleter) {
        Bukkit.getPluginCommand(command).setExecutor(this);
        Bukkit.getPluginCommand(command).setTabCompleter(tabCompleter);
    }

    /**
     * Returns true if the sender holds the permission; otherwise tells them so in red and returns
     * false, letting the caller stop early.
     */
    public boolean testPermission(CommandSender commandSender, String permission) {
        if (!commandSender.hasPermission(permission)) {
            commandSender.sendMessage(ChatColor.RED + "You do not have permission!");
            return false;
        }
        return true;
    }

    public void sendHelp(CommandSender commandSender) {
        commandSender.sendMessage(ChatColor.RED + "There is no help for this command.");
    }
}
