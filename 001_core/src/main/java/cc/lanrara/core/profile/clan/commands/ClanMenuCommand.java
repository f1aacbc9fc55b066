/*
 * Opens the clan management menu for the sender, but only when the sender owns a clan; members
 * without that rank and players without a clan get a message instead.
 */
package cc.lanrara.core.profile.clan.commands;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.clan.Clan;
import cc.lanrara.core.profile.clan.utils.menu.ClanMenu;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ClanMenuCommand {

    @Command(names = {"c menu", "clan menu", "clans menu"}, permission = "")
    public static void menu(Player sender) {

        Clan clan = CorePlugin.getInstance().getClanHandler().getClan(sender);

        if (clan == null) {
            sender.sendMessage(ChatColor.GRAY + "You are not on a clan!");
            return;
        }

        // This is stricter than kick or rename: co-leaders and captains are refused here.
        if (!clan.isOwner(sender.getUniqueId())) {
            sender.sendMessage(clan.getColor() + "[Clan] " + ChatColor.DARK_AQUA + "Only clan owner can do this.");
            return;
        }

        // A fresh menu is built around the sender's clan on every use.
        new ClanMenu(clan).openMenu(sender);

    }

}
