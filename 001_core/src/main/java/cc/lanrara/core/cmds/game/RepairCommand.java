/*
 * Resets durability to zero on damageable, non-block items in a player's inventory and armour
 * slots, skipping potions and golden apples. A first pass over the inventory contents looks for
 * the translated "&cUnrepairable" lore tag on every item that passes the filter. If any such item
 * carries the tag, the command returns before the two repair passes run.
 */
package cc.lanrara.core.cmds.game;

import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RepairCommand {

    @Command(names = {"fix", "repair"}, permission = "WARRIOR", requiresPlayer = true)
    public static void fix(Player player) {
        for (ItemStack piece : player.getInventory().getContents()) {
            // A max durability below 1 means the item cannot wear. Together with the block, potion
            // and golden apple exclusions, only wearable items reach the lore check.
            if (piece == null || piece.getType() == Material.AIR || piece.getType() == Material.POTION || piece.getType() == Material.GOLDEN_APPLE || piece.getType().isBlock() || piece.getType().getMaxDurability() < 1) {
                continue;
            }

            // One unrepairable item stops the command before any slot has been repaired.
            if (piece.hasItemMeta() && piece.getItemMeta().hasLore()) {
                for (String lore : piece.getItemMeta().getLore()) {
                    if (lore.equals(CC.translate("&cUnrepairable"))) {
                        player.sendMessage(CC.translate("&cYou have an unrepairable item in your inventory."));
                        return;
                    }
                }
            }
        }

        for (ItemStack piece : player.getInventory().getContents()) {
            if (piece == null || piece.getType() == Material.AIR || piece.getType() == Material.POTION || piece.getType() == Material.GOLDEN_APPLE || piece.getType().isBlock() || piece.getType().getMaxDurability() < 1) {
                continue;
            }

            // Durability counts damage taken, so 0 is a fully repaired item.
            piece.setDurability((short) 0);
        }

        // Armour slots use the same filter as the inventory pass.
        for (ItemStack piece : player.getInventory().getArmorContents()) {
            if (piece == null || piece.getType() == Material.AIR || piece.getType() == Material.POTION || piece.getType() == Material.GOLDEN_APPLE || piece.getType().isBlock() || piece.getType().getMaxDurability() < 1) {
                continue;
            }

            piece.setDurability((short) 0);
        }

        player.sendMessage(CC.translate("&aAll items in your inventory has been repaired."));
    }
}
