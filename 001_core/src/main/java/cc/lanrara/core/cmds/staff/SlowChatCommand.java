/*
 * Sets a chat slow-down delay through the Redis manager from an argument given in seconds, then
 * broadcasts the outcome to everyone online.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SlowChatCommand {

    @Command(names = {"slowchat", "slow"}, permission = "JUNIORADMINISTRATOR")
    public static void slowchat(Player sender, @Param(name = "time") int time) {
        // Seconds are turned into milliseconds, so 5 is stored as 5000; the long literal makes the
        // multiplication happen in long arithmetic.
        CorePlugin.getInstance().getRedisManager().setChatSlowDownTime(time * 1000L);

        // The message depends on the value read back from the manager, not on time, so a stored 0
        // gives the removal message.
        Bukkit.broadcastMessage(ChatColor.RED + (CorePlugin.getInstance().getRedisManager().getChatSlowDownTime() > 0 ? "Chat has been slowed for " + time + "s." : "Slow Chat has been removed."));
    }
}
