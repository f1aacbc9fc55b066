/*
 * Teleports the sender to whole-number coordinates in their current world.
 */
package cc.lanrara.core.commands.staff.teleport;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class TeleportPositionCommand {

  @Command(name = "", desc = "", usage = "<x> <y> <z>")
  @Require("core.cmd.teleport")
  public void teleportPosition(@Sender Player executor, int x, int y, int z) {
    executor.sendMessage(ChatColor.YELLOW + "Teleporting to " + x + ", " + y + ", " + z + ".");
    // Adding 0.5 to x and z centres the player on the block, so 10 64 -3 lands at 10.5, 64, -2.5,
    // and the new Location has yaw and pitch 0.
    executor.teleport(new Location(executor.getWorld(), x, y, z).add(0.5, 0, 0.5));
  }

}
