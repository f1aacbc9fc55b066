/*
 * Handles four global whitelist subcommands: add, remove, on and off. Each one passes an action
 * word to a single helper, which writes it through the Redis manager and confirms to the sender.
 * Add and remove take the target as an online player and pass that player's name; on and off pass
 * a null target.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WhitelistCommand {

    @Command(names = {"globalwhitelist add", "gwl add"}, permission = "PLATFORMADMINISTRATOR", async = true)
    public static void add(CommandSender sender, @Param(name = "target") Player target) {
        writeWhitelist(sender, "add", target.getName());
    }

    @Command(names = {"globalwhitelist remove", "gwl remove"}, permission = "PLATFORMADMINISTRATOR", async = true)
    public static void remove(CommandSender sender, @Param(name = "target") Player target) {
        writeWhitelist(sender, "remove", target.getName());
    }

    @Command(names = {"globalwhitelist off", "gwl off"}, permission = "PLATFORMADMINISTRATOR", async = true)
    public static void off(CommandSender sender) {
        writeWhitelist(sender, "off", null);
    }

    @Command(names = {"globalwhitelist on", "gwl on"}, permission = "PLATFORMADMINISTRATOR", async = true)
    public static void on(CommandSender sender) {
        writeWhitelist(sender, "on", null);
    }

    private static void writeWhitelist(CommandSender sender, String action, String target) {
        CorePlugin.getInstance().getRedisManager().writeWhitelist(action, target);
        // The confirmation is chosen by the action text. Add or remove builds player wording from
        // the action plus ed, so add reads You added the player. Any other action reads You turned
        // on or You turned off the global whitelist.
        if (action.contains("add") || action.contains("remove"))
            sender.sendMessage(ChatColor.GREEN + "[Whitelist] " + ChatColor.WHITE + "You " + action + "ed the player " + target + " from global whitelist.");
        else
            sender.sendMessage(ChatColor.GREEN + "[Whitelist] " + ChatColor.WHITE + "You turned " + action + " the global whitelist.");
    }
}
