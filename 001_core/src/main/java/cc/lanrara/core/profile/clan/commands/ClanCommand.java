/*
 * Handles the bare clan command; a player who is in a clan gets a fixed gray message and anyone
 * else gets no reply.
 */
package cc.lanrara.core.profile.clan.commands;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ClanCommand {

    @Command(names = {"clan", "clans"}, permission = "")
    public static void clanDefault(Player sender) {
        if (CorePlugin.getInstance().getClanHandler().getClan(sender) != null) {

            sender.sendMessage(ChatColor.GRAY + "Fixed? if so give sam a kiss");
            return;
        }
    }
}
