/*
 * Lets only the clan owner disband their clan. The disband notice is broadcast before
 * clan.disband() runs, so the members still on the clan receive it.
 */
package cc.lanrara.core.profile.clan.commands;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.clan.Clan;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ClanDisbandCommand {

    @Command(names = {"c disband", "clan disband", "clans disband"}, permission = "")
    public static void disband(Player player) {
        Clan clan = CorePlugin.getInstance().getClanHandler().getClan(player);

        if (clan == null) {
            player.sendMessage(ChatColor.GRAY + "You are not on a clan!");
            return;
        }

        // Co-leaders and captains are refused; only isOwner passes.
        if (!clan.isOwner(player.getUniqueId())) {
            player.sendMessage(clan.getColor() + "[Clan] " + ChatColor.RED + "You must be the leader of the clan to disband it!");
            return;
        }
        clan.sendMessage(clan.getColor() + "[Clan] " + ChatColor.RED + ChatColor.BOLD + player.getName() + " has disbanded the clan.");

        clan.disband();
    }
}
