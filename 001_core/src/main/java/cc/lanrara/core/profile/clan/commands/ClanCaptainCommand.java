/*
 * Promotes clan members to captain and demotes captains back to plain member. Both commands look
 * up the sender's clan by UUID, require an owner or co-leader sender, and require the target to be
 * a member. Rank sets are edited directly on the Clan object and the result is broadcast to the
 * clan, naming the target through StormUUIDCache.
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

public class ClanCaptainCommand {

    /**
     * The third alias is "clans mod add", so with the plural prefix the mod wording is the one
     * that reaches this command.
     */
    @Command(names = {"c captain add", "clan captain add", "clans mod add"}, permission = "")
    public static void captainAdd(Player sender, @Param(name = "player") UUID promote) {
        Clan clan = CorePlugin.getInstance().getClanHandler().getClan(sender.getUniqueId());

        if (clan == null) {
            sender.sendMessage(ChatColor.RED + "You must be in a clan to execute this command.");
            return;
        }

        if (!clan.isOwner(sender.getUniqueId()) && !clan.isCoLeader(sender.getUniqueId())) {
            sender.sendMessage(clan.getColor() + "[Clan] "+ChatColor.RED + "Only clan co-leaders can execute this command.");
            return;
        }

        if (!clan.isMember(promote)) {
            sender.sendMessage(clan.getColor() + "[Clan] "+ChatColor.RED + "This player must be a member of your clan.");
            return;
        }

        // Only plain members are promoted; owners, captains and co-leaders all fall to the else
        // branch.
        if (!clan.isOwner(promote) && !clan.isCaptain(promote) && !clan.isCoLeader(promote)) {
            // Called before addCaptain so the target ends up holding the captain rank and not the
            // co-leader rank as well.
            clan.removeCoLeader(promote);
            clan.addCaptain(promote);

            clan.sendMessage(clan.getColor() + "[Clan] "+ChatColor.DARK_AQUA + StormUUIDCache.name(promote) +  " has been promoted to Captain!");
        } else {
            sender.sendMessage(clan.getColor() + "[Clan] "+ChatColor.RED + "This player is already a captain (or above) of your clan.");
            return;
        }


    }

    @Command(names = {"c captain remove", "clan captain remove", "clans mod remove"}, permission = "")
    public static void captainRemove(Player sender, @Param(name = "player") UUID demote) {
        Clan clan = CorePlugin.getInstance().getClanHandler().getClan(sender.getUniqueId());

        if (clan == null) {
            sender.sendMessage(ChatColor.RED + "You must be in a clan to execute this command.");
            return;
        }

        if (!clan.isOwner(sender.getUniqueId()) && !clan.isCoLeader(sender.getUniqueId())) {
            sender.sendMessage(clan.getColor() + "[Clan] "+ChatColor.RED + "Only clan co-leaders can execute this command.");
            return;
        }

        if (!clan.isMember(demote)) {
            sender.sendMessage(clan.getColor() + "[Clan] "+ChatColor.RED + "This player must be a member of your clan.");
            return;
        }

        // Only captains pass; a co-leader target is rejected here and is demoted through the
        // co-leader command.
        if (!clan.isCaptain(demote)) {
            sender.sendMessage(clan.getColor() + "[Clan] "+ChatColor.RED + "This player is not a captain of your clan.");
            return;
        }

        // Both ranks are cleared so the target leaves as a plain member whichever rank sets held
        // them.
        clan.removeCoLeader(demote);
        clan.removeCaptain(demote);

        clan.sendMessage(clan.getColor() + "[Clan] "+ChatColor.DARK_AQUA + StormUUIDCache.name(demote) +  " has been demoted to a member!");
    }

}
