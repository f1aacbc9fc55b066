/*
 * Moves the sender to the highest block in their current column, staying in the same world.
 */
package cc.lanrara.core.commands.staff.teleport;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class TeleportTopCommand {

  @Command(name = "", desc = "Allow you to teleport to the top of your current location")
  @Require("core.cmd.top")
  public void tpTopCommand(@Sender Player executor) {
    // The block's location has whole-number coordinates at the block's corner, with yaw and pitch
    // 0.
    executor.teleport(
        executor.getWorld().getHighestBlockAt(executor.getLocation()).getLocation());
    executor.sendMessage(ChatColor.GREEN + "Teleported to the top.");
  }

}
