/*
 * Adds or removes an enchantment on the item in the sender's hand. Level 0 removes the
 * enchantment, and a positive level is applied unsafely, up to a per-player maximum from
 * Utilities.
 */
package cc.lanrara.core.cmds.game;

import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.util.Utilities;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class EnchantCommand {

  @Command(
      names = { "enchant" },
      permission = "ADMINISTRATOR",
      requiresPlayer = true
  )
  public static void enchant(Player player,@Param(name = "enchantment") String enchantmentName,@Param(name = "level") int level) {
    // The cap check runs first, so an over-limit level is rejected before the enchantment name or
    // the held item is looked at.
    if (level > Utilities.getMaxEnchantLevel(player)) {
      player.sendMessage(CC.translate("&cYou can enchant maximum to level " + Utilities.getMaxEnchantLevel(player)));
      return;
    }

    if (level < 0) {
      player.sendMessage(CC.translate("&cThe level cannot be negative."));
      return;
    }

    // A name that Utilities cannot resolve gives null, which ends the command with an error.
    Enchantment enchantment = Utilities.getEnchantmentByName(enchantmentName);

    if (enchantment == null) {
      player.sendMessage(CC.RED + "Invalid enchantment.");
      return;
    }

    ItemStack heldItem = player.getItemInHand();

    if (heldItem == null || heldItem.getType() == Material.AIR) {
      player.sendMessage(CC.translate("&cYou are holding nothing."));
      return;
    }

    // Level 0 means removal: for example, /enchant <name> 0 strips that enchantment if present and
    // reports an error if the item lacks it.
    if (level == 0) {
      if (!heldItem.containsEnchantment(enchantment)) {
        player.sendMessage(CC.translate("&cThe item you're holding does not have the enchantment you want remove."));
        return;
      }

      heldItem.removeEnchantment(enchantment);

      player.sendMessage(CC.translate("&aYou have removed &l" + enchantment.getName().toUpperCase().replace("_", " ") + " " + level + "&ato the item you're holding."));
    } else {
      // addUnsafeEnchantment skips Bukkit's item-type and level-range checks, so any resolved
      // enchantment can go on any held item at any level up to the cap.
      heldItem.addUnsafeEnchantment(enchantment, level);
      player.sendMessage(ChatColor.GOLD + "You have applied the enchantment.");
    }
  }
}
