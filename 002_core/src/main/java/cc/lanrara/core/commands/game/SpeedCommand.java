/*
 * Sets walk and fly speed for the sender or a named player from a level between 1 and 10. Levels
 * outside that range are refused before anything changes. Otherwise a switch maps the level to a
 * Bukkit speed value and applies that same value to both speeds.
 */
package cc.lanrara.core.commands.game;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.OptArg;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SpeedCommand {

  @Command(
      name = "",
      desc = "Allows you to heal yourself and others",
      usage = "<speed> [<player>]"
  )
  @Require("core.cmd.speed")
  public void speed(@Sender Player player, int speed, @OptArg Player target) {

    // The range check below ensures one of the switch cases always overwrites this value.
    float defSpeed = 0.2F;

    // With no target argument, the sender changes their own speed.
    if (target == null) {
      target = player;
    }

    if (speed > 10 || speed < 1) {
      player.sendMessage(ChatColor.RED + "Speed cannot be greater than 10 or less than 1");
      return;
    }

    switch (speed) {
      case 1: {
        defSpeed = 0.2F;
        break;
      }
      case 2: {
        defSpeed = 0.25F;
        break;
      }
      case 3: {
        defSpeed = 0.3F;
        break;
      }
      case 4: {
        defSpeed = 0.4F;
        break;
      }
      case 5: {
        defSpeed = 0.5F;
        break;
      }
      case 6: {
        defSpeed = 0.6F;
        break;
      }
      case 7: {
        defSpeed = 0.7F;
        break;
      }
      case 8: {
        defSpeed = 0.8F;
        break;
      }
      case 9: {
        defSpeed = 0.9F;
        break;
      }
      case 10: {
        // Level 10 stops at 0.99, inside the -1 to 1 range these setters accept. Level 5, for
        // example, sets both speeds to 0.5.
        defSpeed = 0.99F;
        break;
      }
    }

    player.sendMessage(ChatColor.GOLD + "You have set " + target.getName() + "'s speed to " + speed);

    target.setWalkSpeed(defSpeed);
    target.setFlySpeed(defSpeed);

    if (target != player) {
      target.sendMessage(ChatColor.GOLD + "Your player speed has been adjusted.");
    }

  }

}
