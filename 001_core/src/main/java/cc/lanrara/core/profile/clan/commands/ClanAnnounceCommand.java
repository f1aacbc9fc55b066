/*
 * Lets a clan owner or co-leader broadcast a clan announcement across servers by publishing the
 * sender's name, this server's id and the clan's UUID through the Redis manager. Checks run in
 * order: clan membership, rank, then server type, so in a hub only ranked players reach the hub
 * refusal.
 */
package cc.lanrara.core.profile.clan.commands;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.clan.Clan;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ClanAnnounceCommand {

    @Command(names = {"c announce", "clan announce", "clans announce"}, permission = "")
    public static void announce(Player sender) {

        Clan clan = CorePlugin.getInstance().getClanHandler().getClan(sender);

        if (clan == null) {
            sender.sendMessage(ChatColor.GRAY + "You are not on a clan!");
            return;
        }

        // Captains do not pass here, unlike the announcement-text command; only the owner or a
        // co-leader does.
        if (!clan.isOwner(sender.getUniqueId()) && !clan.isCoLeader(sender.getUniqueId())) {
            sender.sendMessage(clan.getColor() + "[Clan] " + ChatColor.DARK_AQUA + "Only clan coleaders can do this.");
            return;
        }

        if (CorePlugin.getInstance().getServerType() == ServerType.HUB) {
            sender.sendMessage(CC.RED + "You cannot use this command in hubs.");
            return;
        }

        CorePlugin.getInstance().getRedisManager().writeClanAnnounce(sender.getName(), CorePlugin.getInstance().getServerId(), clan.getUniqueId());
    }
}
