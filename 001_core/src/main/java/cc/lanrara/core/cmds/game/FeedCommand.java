/*
 * Provides a command that restores the sender's food bar: 20 is the full hunger value, and
 * saturation is set to the same number.
 */
package cc.lanrara.core.cmds.game;

import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class FeedCommand {

  @Command(
      names = {"feed", "eat"},
      permission = "WARRIOR",
      requiresPlayer = true,
      async = false
  )
  public static void feed(Player sender) {

    sender.sendMessage(ChatColor.GOLD + "You now have full hunger.");

    sender.setFoodLevel(20);
    sender.setSaturation(20);
  }
}
