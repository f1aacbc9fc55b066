/*
 * Provides the cosmetics command and its alias, which build a CosmeticsMenu for the sending player
 * and open its inventory.
 */
package cc.lanrara.core.cmds.cosmetics;

import cc.lanrara.core.profile.menus.CosmeticsMenu;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.entity.Player;

public class CosmeticsCommand {

  @Command(
      names = {"cosmetics", "cosmetic"},
      permission = ""
  )
  public static void cosmetics(Player sender) {
    new CosmeticsMenu(sender).openInventory();
  }
}
