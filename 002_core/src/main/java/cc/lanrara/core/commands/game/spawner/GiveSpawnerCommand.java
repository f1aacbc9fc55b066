/*
 * Gives a target player spawner items for a named entity type, built by Utilities.getSpawnerItem
 * with the requested amount.
 */
package cc.lanrara.core.commands.game.spawner;

import cc.lanrara.core.util.Utilities;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class GiveSpawnerCommand {

  @Command(
      name = "",
      usage = "",
      desc = ""
  )
  @Require(value = "core.admin")
  public void giveSpawner(@Sender Player player, Player target, String entity, int amount) {

    EntityType type;
    try {
      // Upper-casing lets "zombie" match ZOMBIE. valueOf throws for an unknown name, which becomes
      // null so a single check reports it.
      type = EntityType.valueOf(entity.toUpperCase());
    } catch (Exception ex) {
      type = null;
    }

    if (type == null) {
      player.sendMessage(ChatColor.RED + "Not an entity named '" + entity + "'.");
      return;
    }

    target.getInventory().addItem(Utilities.getSpawnerItem(amount, type));

  }

}
