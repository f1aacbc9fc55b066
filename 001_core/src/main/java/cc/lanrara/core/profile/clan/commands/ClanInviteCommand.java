/*
 * Invites a player by UUID to the sender's clan. After the member cap check, which a
 * FullClanBypassEvent listener can lift, the sender must be owner, co-leader or captain, the
 * target must be neither a member nor already invited, and clan creation must be enabled. The
 * invitation is then published through Redis as an "invite" clan action plus a clickable message
 * that runs /c join with the clan name, and the clan is told.
 */
package cc.lanrara.core.profile.clan.commands;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.clan.Clan;
import cc.lanrara.core.profile.clan.event.FullClanBypassEvent;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ClanInviteCommand {
    /**
     * Shared cap also read by ClanAcceptCommand; a clan at this size or more counts as full, so
     * with 25 the 26th member needs a bypass.
     */
    static int maxmembers = 25;

    @Command(names = {"clan invite", "c invite", "clans invite"}, permission = "")
    public static void invite(Player sender, @Param(name = "player") UUID player) {
        Clan clan = CorePlugin.getInstance().getClanHandler().getClan(sender);

        if (clan == null) {
            sender.sendMessage(ChatColor.GRAY + "You are not on a clan!");
            return;
        }
        // Runs before the rank check, so a plain member of a full clan sees the size message
        // rather than the rank refusal.
        if(clan.getMembers().size() >= maxmembers) {
            FullClanBypassEvent bypassEvent = new FullClanBypassEvent(sender, clan);
            CorePlugin.getInstance().getServer().getPluginManager().callEvent(bypassEvent);

            if(!bypassEvent.isAllowBypass()) {
                // Extra slots from the event appear only when nonzero, giving for example "The max
                // clan size is 25 (+5)!"; with zero the suffix is empty.
                sender.sendMessage(clan.getColor() + "[Clan] " + ChatColor.RED + "The max clan size is " + maxmembers + (bypassEvent.getExtraSlots() == 0 ? "" : " (+" + bypassEvent.getExtraSlots() + ")") + "!");
                return;
            }
        }

        if (!clan.isOwner(sender.getUniqueId()) && !clan.isCoLeader(sender.getUniqueId()) && !clan.isCaptain(sender.getUniqueId())) {
            sender.sendMessage(clan.getColor() + "[Clan] " + ChatColor.DARK_AQUA + "Only clan captains can do this.");
            return;
        }

        if (clan.isMember(player)) {
            sender.sendMessage(clan.getColor() + "[Clan] " + ChatColor.DARK_AQUA + StormUUIDCache.name(player) + " is already on your clan.");
            return;
        }

        if (clan.getInvitations().contains(player)) {
            sender.sendMessage(clan.getColor() + "[Clan] " + ChatColor.RED + "That player has already been invited.");
            return;
        }

        // Reuses the creation switch from ClanCreateCommand, so invites stop whenever clan
        // creation is turned off.
        if (!ClanCreateCommand.cancreateclans) {
            sender.sendMessage(clan.getColor() + "[Clan] " + ChatColor.RED + "You may not invite players while your clan is raidable!");
            return;
        }

        CorePlugin.getInstance().getRedisManager().writeClanAction("invite", null, player, clan.getUniqueId());
        CorePlugin.getInstance().getRedisManager().writePlayerClickable(player, clan.getColor() + "[Clan] " +
                ChatColor.YELLOW + sender.getName() + " invited you to join " + ChatColor.LIGHT_PURPLE + clan.getName() + ChatColor.YELLOW + ".", CC.GREEN + "Click to join", "/c join " + clan.getName());

        clan.sendMessage(clan.getColor() + "[Clan] " + ChatColor.YELLOW + StormUUIDCache.name(player) + " has been invited to the clan!");
    }
}
