/*
 * Base ignore command: when called with no subcommand, it sends the sender the usage lines for the
 * add, remove and list subcommands in red.
 */
package cc.lanrara.core.commands.user.ignore;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class IgnoreCommand {

    @Command(name = "", desc = "Ignore a player.")
    public void onIgnoreCommand(@Sender Player player) {
        player.sendMessage(ChatColor.RED + "/ignore add <player>");
        player.sendMessage(ChatColor.RED + "/ignore remove <player>");
        player.sendMessage(ChatColor.RED + "/ignore list");
    }

}
