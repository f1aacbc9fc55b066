/*
 * Handles help requests: a player sends a free-text reason, published through the Redis manager
 * with this server's id and the rank-coloured player name. Each profile gets a five-minute
 * cooldown. The static enabled flag gates both this command and reports. The toggle command
 * publishes the new state through the Redis manager rather than setting the flag itself.
 */
package cc.lanrara.core.cmds.helpop;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RequestCommand {
    /**
     * Read by both request and ReportCommand.report; because it is public and static, any code can
     * change it.
     */
    public static boolean enabled = true;

    @Command(names = {"request", "helpop"}, permission = "", requiresPlayer = true, async = true)
    public static void request(Player player, @Param(name = "reason", wildcard = true) String reason) {
        if (CorePlugin.getInstance().getServerType().name().contains("HUB")) {
            player.sendMessage(CC.RED + "You cannot use this command here.");
            return;
        }

        if (!enabled) {
            player.sendMessage(CC.RED + "Request is currently disabled.");
            return;
        }

        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());

        if (profile == null) {
            return;
        }

        if (System.currentTimeMillis() < profile.getRequestCooldown()) {
            player.sendMessage(ChatColor.RED + "Please wait, before sending a request again.");
            return;
        }

        CorePlugin.getInstance().getRedisManager().writeRequest(CorePlugin.getInstance().getServerId(),
                cc.lanrara.core.profile.Profile.getRankColor(player.getUniqueId()) + player.getName(), reason);
        // The stamp is now + 300000 ms, so a request sent at t = 0 blocks further requests until t
        // = 300000.
        profile.setRequestCooldown(System.currentTimeMillis() + (1000L * 60 * 5));
        player.sendMessage(ChatColor.GREEN + "Your request has been submitted.");
    }

    @Command(names = "requestopen", permission = "op", requiresPlayer = true, async = true)
    public static void toggle(CommandSender sender, @Param(name = "true|false") boolean enabled) {
        CorePlugin.getInstance().getRedisManager().writeToggleRequest(enabled);
        sender.sendMessage(enabled ? ChatColor.GREEN + "You have enabled requests." : ChatColor.RED + "You have disabled requests.");
    }
}
