/*
 * Provides a command that opens a portable crafting grid for the sender.
 */
package cc.lanrara.core.cmds.game;

import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.entity.Player;

public class CraftCommand {

  @Command(
      names = {"craft", "workbench"},
      permission = "WARRIOR",
      requiresPlayer = true
  )
  public static void craft(Player sender) {
    // A null location means the player's own position, and force=true opens the grid even though
    // no workbench block is there.
    sender.openWorkbench(null, true);
  }
}
