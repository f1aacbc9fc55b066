/*
 * Pulls every online player to the staff member who ran the command, messages each one and then
 * confirms to the sender.
 */
package cc.lanrara.core.commands.staff.teleport;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class TeleportAllCommand {

  @Command(name = "", desc = "Allow you to teleport all players to location")
  @Require("core.cmd.teleport")
  public void tpAllCommand(@Sender Player executor) {
    // The sender is in the online list too, so they are teleported to themselves and also get the
    // per-player message.
    for (Player player : Bukkit.getServer().getOnlinePlayers()) {
      player.teleport(executor);
      player.sendMessage(ChatColor.GREEN + "You have been teleported to: " + ChatColor.WHITE
          + executor.getName());
    }

    executor.sendMessage(ChatColor.GREEN + "Teleported all online players to you.");
  }

}
