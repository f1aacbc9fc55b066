/*
 * Fills the invoking player's hunger after the core.cmd.feed permission check, setting both food
 * level and saturation to 20, the normal maximum food level.
 */
package cc.lanrara.core.commands.game;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class FeedCommand {

  @Command(
      name = "",
      desc = "Allows you to feed yourself."
  )
  @Require("core.cmd.feed")
  public void feed(@Sender Player player) {
    player.sendMessage(ChatColor.GOLD + "You now have full hunger.");
    player.setFoodLevel(20);
    player.setSaturation(20);
  }

}
