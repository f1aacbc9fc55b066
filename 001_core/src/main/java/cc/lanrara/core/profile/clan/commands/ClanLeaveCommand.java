/*
 * Lets a player leave their own clan, disbanding it when removeMember reports true. An owner may
 * leave only when the clan size is at most one, so a leader with members must hand over leadership
 * first. Both outcomes write a "kick" action with the sender's UUID, so leaving is recorded the
 * same way as a kick, and the sender's name tags are always reloaded afterwards.
 */
package cc.lanrara.core.profile.clan.commands;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.clan.Clan;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ClanLeaveCommand {

    @Command(names = {"c leave", "clan leave", "clans leave"}, permission = "")
    public static void leave(Player sender) {

        Clan clan = CorePlugin.getInstance().getClanHandler().getClan(sender);

        if (clan == null) {
            sender.sendMessage(ChatColor.GRAY + "You are not on a clan!");
            return;
        }

        if (clan.isOwner(sender.getUniqueId())) {
            // An owner with size 1 is the only member and falls through, so leaving disbands the
            // clan.
            if (clan.getSize() > 1) {
                sender.sendMessage(ChatColor.RED + "Please choose a new leader before leaving your clan!");
                return;
            }
        }


        if (clan.removeMember(sender.getUniqueId())) {
            clan.disband();
            CorePlugin.getInstance().getRedisManager().writeClanAction("kick", null, sender.getUniqueId(), null);

            sender.sendMessage(ChatColor.DARK_AQUA + "Successfully left and disbanded clan!");
        } else {
            // The action is written before the save flag and messages; the disband branch writes
            // it after disband instead.
            CorePlugin.getInstance().getRedisManager().writeClanAction("kick", null, sender.getUniqueId(), null);
            clan.flagForSave();

            clan.sendMessage(ChatColor.YELLOW + sender.getName() + " has left the clan.");
            sender.sendMessage(ChatColor.DARK_AQUA + "Successfully left the clan!");
        }

        // No online check is needed because the sender is the player running the command.
        CorePlugin.getInstance().getNametagEngine().reloadPlayer(sender);
        CorePlugin.getInstance().getNametagEngine().reloadOthersFor(sender);

    }

}
