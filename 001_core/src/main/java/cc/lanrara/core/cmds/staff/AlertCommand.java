/*
 * Sends an alert message through the plugin's Redis manager and rejects an empty message with a
 * prompt instead.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class AlertCommand {

    @Command(names = "alert", permission = "ADMINISTRATOR")
    public static void alert(CommandSender sender, @Param(name = "message", wildcard = true) String message) {
        if (message.length() == 0) {
            sender.sendMessage(ChatColor.RED + "Please type something.");
            return;
        }

        // Nothing is shown locally here; delivery is left entirely to the Redis manager.
        CorePlugin.getInstance().getRedisManager().writeAlert(message);
    }

}
