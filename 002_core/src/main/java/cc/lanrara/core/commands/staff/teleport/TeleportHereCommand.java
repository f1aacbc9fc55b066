/*
 * Teleports one named online player to the sender's current spot, tells the target who moved them
 * and confirms to the sender.
 */
package cc.lanrara.core.commands.staff.teleport;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class TeleportHereCommand {

  @Command(name = "", desc = "Allow you to teleport player to your location", usage = "<player>")
  @Require("core.cmd.teleport")
  public void onCommand(@Sender Player executor, Player target) {
    // Teleporting to an entity uses that entity's current location, including the direction it
    // faces.
    target.teleport(executor);
    target.sendMessage(
        ChatColor.GREEN + "You have been teleported to: " + ChatColor.WHITE + executor.getName());
    executor.sendMessage(ChatColor.GREEN + "You have teleported " + ChatColor.WHITE
        + target.getName() + ChatColor.GREEN + " to you!");
  }

}
