/*
 * Answers the bare console command by listing the grant, ban and kick console subcommands, but
 * only when the sender is the server console.
 */
package cc.lanrara.core.commands.console;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;

public class ConsoleCommand {

    @Command(name = "", desc = "Console Only Commands")
    public void console(@Sender CommandSender sender) {
        // Players and any other non-console sender get an error and no usage lines.
        if (!(sender instanceof ConsoleCommandSender)) {
            sender.sendMessage(ChatColor.RED + "This is a console only command.");
            return;
        }

        sender.sendMessage(ChatColor.RED + "/console grant <player> <rank> <duration> <reason>");
        sender.sendMessage(ChatColor.RED + "/console ban <player> <reason>");
        sender.sendMessage(ChatColor.RED + "/console kick <player> <reason>");
    }

}
