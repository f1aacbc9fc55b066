/*
 * Promotes clan members to co-leader and demotes co-leaders to plain member; only the clan owner
 * may run either. Checks mirror the captain commands: the sender's clan by UUID, the owner rank,
 * then target membership. Ranks are changed directly on the Clan object and the result is
 * broadcast to the whole clan.
 */
package cc.lanrara.core.profile.clan.commands;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.clan.Clan;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ClanColeaderCommand {

    @Command(names = {"c coleader add", "clan coleader add", "clans coleader add"}, permission = "")
    public static void coleaderAdd(Player sender, @Param(name = "player") UUID promote) {
        Clan clan = CorePlugin.getInstance().getClanHandler().getClan(sender.getUniqueId());

        if (clan == null) {
            sender.sendMessage(ChatColor.RED + "You must be in a clan to execute this command.");
            return;
        }

        if (!clan.isOwner(sender.getUniqueId())) {
            sender.sendMessage(clan.getColor() + "[Clan] "+ChatColor.RED + "Only the clan owner can execute this command.");
            return;
        }

        if (!clan.isMember(promote)) {
            sender.sendMessage(clan.getColor() + "[Clan] "+ChatColor.RED + "This player must be a member of your clan.");
            return;
        }

        // Captains can be promoted here; owners and existing co-leaders are refused.
        if (!clan.isOwner(promote) && !clan.isCoLeader(promote)) {
            // The captain rank is removed after adding co-leader so a promoted captain holds only
            // the higher rank.
            clan.addCoLeader(promote);
            clan.removeCaptain(promote);

            clan.sendMessage(clan.getColor() + "[Clan] "+ChatColor.DARK_AQUA + StormUUIDCache.name(promote) +  " has been promoted to Co-Leader!");
        } else {
            sender.sendMessage(clan.getColor() + "[Clan] "+ChatColor.RED + "This player is already a co-leader (or above) of your clan.");
            return;
        }


    }

    @Command(names = {"c coleader remove", "clan coleader remove", "clans coleader remove"}, permission = "")
    public static void coleaderRemove(Player sender, @Param(name = "player") UUID demote) {
        Clan clan = CorePlugin.getInstance().getClanHandler().getClan(sender.getUniqueId());

        if (clan == null) {
            sender.sendMessage(ChatColor.RED + "You must be in a clan to execute this command.");
            return;
        }

        if (!clan.isOwner(sender.getUniqueId())) {
            sender.sendMessage(clan.getColor() + "[Clan] "+ChatColor.RED + "Only the clan owner can execute this command.");
            return;
        }

        if (!clan.isMember(demote)) {
            sender.sendMessage(clan.getColor() + "[Clan] "+ChatColor.RED + "This player must be a member of your clan.");
            return;
        }

        // Only co-leaders pass; demoting a captain goes through the captain command.
        if (!clan.isCoLeader(demote)) {
            sender.sendMessage(clan.getColor() + "[Clan] "+ChatColor.RED + "This player is not a co-leader of your clan.");
            return;
        }

        // Clearing captain too means the target drops straight to member, not one step down to
        // captain.
        clan.removeCoLeader(demote);
        clan.removeCaptain(demote);

        clan.sendMessage(clan.getColor() + "[Clan] "+ChatColor.DARK_AQUA + StormUUIDCache.name(demote) +  " has been demoted to a member!");
    }
}
