/*
 * Lets a player join a named clan once three checks pass: an invitation or an open clan, no
 * current clan, and room under the shared member cap. A full clan can still be joined when a
 * FullClanBypassEvent listener allows the bypass. The join itself is not applied here; it is
 * published as a "join" clan action through the Redis manager with the player's and the clan's
 * UUIDs.
 */
package cc.lanrara.core.profile.clan.commands;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.clan.Clan;
import cc.lanrara.core.profile.clan.event.FullClanBypassEvent;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ClanAcceptCommand {

    @Command(names = {"c accept", "clan accept", "clans accept", "c a", "clan a", "clans a", "c join", "clan join", "clans join", "c j", "clan j", "clans j"}, permission = "")
    public static void accept(Player sender, @Param(name = "clan") Clan clan) {

        // Either an invitation or an open clan is enough; the rejection needs both to be missing.
        if (!clan.getInvitations().contains(sender.getUniqueId()) && !clan.isOpen()) {
            sender.sendMessage(ChatColor.RED + "This clan has not invited you!");
            return;
        }
        if (CorePlugin.getInstance().getClanHandler().getClan(sender) != null) {
            sender.sendMessage(ChatColor.RED + "You are already on a clan!");
            return;
        }

        // The cap is the package-visible field in ClanInviteCommand, so accept and invite compare
        // against one value; because the test is >=, a clan holding exactly 25 members already
        // counts as full at the default.
        if (clan.getMembers().size() >= ClanInviteCommand.maxmembers) {
            FullClanBypassEvent attemptEvent = new FullClanBypassEvent(sender, clan);
            CorePlugin.getInstance().getServer().getPluginManager().callEvent(attemptEvent);

            if (!attemptEvent.isAllowBypass()) {
                sender.sendMessage(ChatColor.RED + clan.getName() + " cannot be joined: Clan is full!");
                return;
            }
        }

        CorePlugin.getInstance().getRedisManager().writeClanAction("join", null, sender.getUniqueId(), clan.getUniqueId());

    }
}
