/*
 * Clears chat for every online player by sending each one 100 blank lines, then tells the whole
 * server who cleared it; core.cmd.clearchat is required.
 */
package cc.lanrara.core.commands.staff.other;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearChatCommand {

  @Command(name = "", desc = "Allows staff to clear the global chat")
  @Require("core.cmd.clearchat")
  public void onClearChat(@Sender CommandSender sender) {
    // Blank lines push every earlier message out of each player's chat window.
    for (Player player : Bukkit.getOnlinePlayers()) {
      // Sent one player at a time, so the cost is 100 messages times the number of players online.
      for (int i = 0; i < 100; i++) {
        player.sendMessage(" ");
      }
    }
    Bukkit.broadcastMessage(ChatColor.YELLOW + "Chat has been cleared by " + sender.getName() + ".");
  }

}
