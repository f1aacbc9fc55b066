/*
 * Sets or clears a clan's stored announcement text for any owner, co-leader or captain. The word
 * "clear" in any letter case removes it by storing null and tells only the sender; any other text
 * is stored and the change is broadcast to the whole clan.
 */
package cc.lanrara.core.profile.clan.commands;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.clan.Clan;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ClanAnnouncementCommand {

    @Command(names = {"c announcement", "clan announcement", "clans announcement"}, permission = "")
    public static void announcement(Player sender, @Param(name = "new announcement", wildcard = true) String newAnnouncement) {
        Clan clan = CorePlugin.getInstance().getClanHandler().getClan(sender);

        if (clan == null) {
            sender.sendMessage(ChatColor.GRAY + "You are not on a clan!");
            return;
        }

        if (!clan.isOwner(sender.getUniqueId()) && !clan.isCaptain(sender.getUniqueId()) && !clan.isCoLeader(sender.getUniqueId())) {
            sender.sendMessage(clan.getColor() + "[Clan] " + ChatColor.DARK_AQUA + "Only clan captains can do this.");
            return;
        }

        // Because of this check, the literal text "clear" can never be stored as an announcement.
        if (newAnnouncement.equalsIgnoreCase("clear")) {
            clan.setAnnouncement(null);
            sender.sendMessage(clan.getColor() + "[Clan] " + ChatColor.YELLOW + "Clan announcement cleared.");
            return;
        }

        clan.setAnnouncement(newAnnouncement);
        // Sent through clan.sendMessage, so every member sees who made the change and the new
        // text.
        clan.sendMessage(ChatColor.LIGHT_PURPLE + sender.getName() + ChatColor.YELLOW + " changed the clan announcement to " + ChatColor.LIGHT_PURPLE + newAnnouncement);
    }
}
