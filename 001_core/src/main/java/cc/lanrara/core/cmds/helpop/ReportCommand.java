/*
 * Lets a player report another online player with a free-text reason. The report is published
 * through the Redis manager with this server's id and both names prefixed by rank colour. It
 * shares the request feature's enabled flag and keeps its own five-minute cooldown on each
 * profile.
 */
package cc.lanrara.core.cmds.helpop;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ReportCommand {

    @Command(names = "report", permission = "", requiresPlayer = true, async = true)
    public static void report(Player player, @Param(name = "target") Player target, @Param(name = "reason", wildcard = true) String reason) {
        // Any server type whose enum name contains HUB blocks the command.
        if (CorePlugin.getInstance().getServerType().name().contains("HUB")) {
            player.sendMessage(CC.RED + "You cannot use this command here.");
            return;
        }

        if (!RequestCommand.enabled) {
            player.sendMessage(CC.RED + "Report is currently disabled.");
            return;
        }

        if (target == player) {
            player.sendMessage(CC.RED + "You cannot report yourself.");
            return;
        }

        // A missing cached profile ends the command silently, with no message to the player.
        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());

        if (profile == null) {
            return;
        }

        if (System.currentTimeMillis() < profile.getReportCooldown()) {
            player.sendMessage(ChatColor.RED + "Please wait, before sending a report again.");
            return;
        }

        CorePlugin.getInstance().getRedisManager().writeReport(CorePlugin.getInstance().getServerId(),
                Profile.getRankColor(player.getUniqueId()) + player.getName(), Profile.getRankColor(target.getUniqueId()) + target.getName(), reason);
        // The cooldown is set only after the write: 1000 × 60 × 5 = 300000 ms, which is five
        // minutes from now.
        profile.setReportCooldown(System.currentTimeMillis() + (1000L * 60 * 5));
        player.sendMessage(ChatColor.GREEN + "Your report has been submitted.");
    }
}
