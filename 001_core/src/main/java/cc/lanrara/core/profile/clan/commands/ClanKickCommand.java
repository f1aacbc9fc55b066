/*
 * Handles the clan kick subcommand by checking the sender's rank against the target's rank and
 * then removing the target from the sender's clan. The clan is looked up from the sender, and each
 * rule either sends a refusal and returns or falls through to the next one. Once all checks pass,
 * the clan is notified. The target is then removed, and the clan is either disbanded or flagged
 * for saving. Finally the kick is written through the Redis manager, and name tags are refreshed
 * if the target is online here.
 */
package cc.lanrara.core.profile.clan.commands;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.clan.Clan;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ClanKickCommand {

    @Command(names = {"c kick", "clan kick", "clans kick"}, permission = "")
    public static void kick(Player sender, @Param(name = "player") UUID target) {
        Clan clan = CorePlugin.getInstance().getClanHandler().getClan(sender);

        if (clan == null) {
            sender.sendMessage(ChatColor.GRAY + "You are not on a clan!");
            return;
        }

        // Owners, co-leaders and captains pass this gate, and every other member is refused before
        // any target check runs.
        if (!clan.isOwner(sender.getUniqueId()) && !clan.isCoLeader(sender.getUniqueId()) && !clan.isCaptain(sender.getUniqueId())) {
            sender.sendMessage(clan.getColor() + "[Clan] " + ChatColor.DARK_AQUA + "Only clan captains can do this.");
            return;
        }

        if (!clan.isMember(target)) {
            sender.sendMessage(clan.getColor() + "[Clan] " + ChatColor.RED + StormUUIDCache.name(target) + " isn't on your clan!");
            return;
        }

        // Together with the next two checks, this means a captain can kick only plain members, and
        // a co-leader can kick captains and members but not other co-leaders.
        if (clan.isOwner(target)) {
            sender.sendMessage(clan.getColor() + "[Clan] " + ChatColor.RED + "You cannot kick the clan leader!");
            return;
        }

        // For example, a captain kicking a co-leader stops here because the sender is not the
        // owner.
        if (clan.isCoLeader(target) && !clan.isOwner(sender.getUniqueId())) {
            sender.sendMessage(clan.getColor() + "[Clan] " + ChatColor.RED + "Only the owner can kick other co-leaders!");
            return;
        }

        if (clan.isCaptain(target) && !clan.isOwner(sender.getUniqueId()) && !clan.isCoLeader(sender.getUniqueId())) {
            sender.sendMessage(clan.getColor() + "[Clan] " + ChatColor.RED + "Only an owner or co-leader can kick other captains!");
            return;
        }

        // The announcement is sent before removeMember runs, so the target is still in the clan at
        // that moment.
        clan.sendMessage(clan.getColor() + "[Clan] " + ChatColor.YELLOW + StormUUIDCache.name(target) + " was kicked by " + sender.getName() + "!");

        // When removeMember reports true the whole clan is disbanded; otherwise only the save flag
        // is set, for the periodic save task to pick up.
        if (clan.removeMember(target)) {
            clan.disband();
        } else {
            clan.flagForSave();
        }


        CorePlugin.getInstance().getRedisManager().writeClanAction("kick", null, target, null);

        // Bukkit.getPlayer returns null when the target is not online on this server, so name tags
        // are reloaded only for a present player.
        Player player = Bukkit.getPlayer(target);

        if (player != null) {

            CorePlugin.getInstance().getNametagEngine().reloadPlayer(player);
            CorePlugin.getInstance().getNametagEngine().reloadOthersFor(player);

        }

    }

}
