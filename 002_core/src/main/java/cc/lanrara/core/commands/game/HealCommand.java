/*
 * A drink command under the root name "" that, for holders of core.cmd.heal, restores the sender's
 * health, hunger and saturation and puts out any fire.
 */
package cc.lanrara.core.commands.game;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class HealCommand {

  @Command(
      name = "",
      desc = "Allows you to heal yourself."
  )
  @Require("core.cmd.heal")
  public void heal(@Sender Player player) {
    // Full health, a full food bar and no fire.
    player.setHealth(player.getMaxHealth());
    // 20 is the top of the food bar.
    player.setFoodLevel(20);
    player.setSaturation(20);
    player.setFireTicks(0);
    player.sendMessage(ChatColor.GOLD + "You have been healed.");
  }

}
