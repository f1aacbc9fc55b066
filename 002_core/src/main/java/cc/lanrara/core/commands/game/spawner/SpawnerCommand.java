/*
 * Gives the sender one spawner item for a named entity type, using the same name lookup as the
 * give-spawner command.
 */
package cc.lanrara.core.commands.game.spawner;

import cc.lanrara.core.util.Utilities;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class SpawnerCommand {

  @Command(
      name = "",
      usage = "",
      desc = ""
  )
  @Require(value = "core.admin")
  public void spawner(@Sender Player player, String entity) {

    EntityType type;
    try {
      // An unknown name makes valueOf throw. The catch maps that to null, so the player gets an
      // error message instead of an exception.
      type = EntityType.valueOf(entity.toUpperCase());
    } catch (Exception ex) {
      type = null;
    }

    if (type == null) {
      player.sendMessage(ChatColor.RED + "Not an entity named '" + entity + "'.");
      return;
    }

    player.getInventory().addItem(Utilities.getSpawnerItem(1, type));

  }

}
