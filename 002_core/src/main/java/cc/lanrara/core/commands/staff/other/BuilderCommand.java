/*
 * Toggles a per-player "buildmode" metadata flag registered under the core plugin and tells the
 * player the new state, so other code can test the flag with hasMetadata.
 */
package cc.lanrara.core.commands.staff.other;

import cc.lanrara.core.BattleCore;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

public class BuilderCommand {

  private final BattleCore battleCore;

  public BuilderCommand(BattleCore battleCore) {
    this.battleCore = battleCore;
  }

  @Command(name = "", desc = "allows you to enter build mode")
  @Require("core.cmd.build")
  public void onCommand(@Sender Player player) {
    // hasMetadata is true if any plugin set this key, but the removal below clears only the value
    // owned by battleCore.
    if (player.hasMetadata("buildmode")) {
      player.removeMetadata("buildmode", battleCore);
      player.sendMessage(ChatColor.RED + "Build mode disabled.");
    } else {
      player.setMetadata("buildmode", new FixedMetadataValue(battleCore, true));
      player.sendMessage(ChatColor.GREEN + "Build mode enabled.");
    }
  }

}
