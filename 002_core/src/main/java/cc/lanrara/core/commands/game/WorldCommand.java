/*
 * Moves the player to another loaded world by name, keeping their x, y, z, yaw and pitch. The name
 * is matched without regard to case. Unknown names, and the world the player is already in, are
 * refused with a message.
 */
package cc.lanrara.core.commands.game;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;

public class WorldCommand {

  @Command(
      name = "",
      desc = "Allows you to change world"
  )
  @Require("core.cmd.world")
  public void world(@Sender Player player, String worldName) {

    World world = null;

    // The loop does not stop at the first match, so if several worlds match ignoring case, the
    // last one in Bukkit's list wins.
    for (World worlds : Bukkit.getWorlds()) {
      if (worlds.getName().equalsIgnoreCase(worldName)) {
        world = worlds;
      }
    }

    if (world == null) {
      player.sendMessage(ChatColor.RED + "World does not exist...");
      return;
    }

    if (player.getWorld().equals(world)) {
      player.sendMessage(ChatColor.RED + "You are already in that world.");
      return;
    }

    Location origin = player.getLocation();
    // Only the world changes; position and facing are copied from the current location.
    Location location = new Location(world, origin.getX(), origin.getY(), origin.getZ(), origin.getYaw(), origin.getPitch());

    player.sendMessage(ChatColor.YELLOW + "Teleporting to " + world.getName());
    player.teleport(location, PlayerTeleportEvent.TeleportCause.COMMAND);

  }

}
