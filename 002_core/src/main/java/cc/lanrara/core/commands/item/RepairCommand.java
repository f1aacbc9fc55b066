/*
 * Handles a player's repair command in two stages: a first pass over the inventory refuses the
 * whole repair if any repairable item carries the red "Unrepairable" lore line, and only then are
 * the main slots and the armor slots reset to zero wear. isRepairable decides which items both
 * stages look at.
 */
package cc.lanrara.core.commands.item;

import cc.lanrara.core.util.chat.CC;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RepairCommand {

    @Command(name = "", desc = "Repairs every item in your inventory.")
    @Require("core.cmd.repair")
    public void repair(@Sender Player player) {
        for (ItemStack piece : player.getInventory().getContents()) {
            if (!isRepairable(piece)) continue;

            // One unrepairable item stops the command before any slot has been repaired.
            if (piece.hasItemMeta() && piece.getItemMeta().hasLore()
                    && piece.getItemMeta().getLore().contains(CC.translate("&cUnrepairable"))) {
                player.sendMessage(CC.translate("&cYou have an unrepairable item in your inventory."));
                return;
            }

        }

        for (ItemStack piece : player.getInventory().getContents()) {
            // Durability 0 means no wear, so this sets each item back to full condition.
            if (isRepairable(piece)) piece.setDurability((short) 0);
        }

        for (ItemStack piece : player.getInventory().getArmorContents()) {
            if (isRepairable(piece)) piece.setDurability((short) 0);
        }

        player.sendMessage(CC.translate("&aAll items in your inventory have been repaired."));
    }

    /**
     * Potions, golden apples and blocks keep a data value, not wear, in their durability.
     */
    private boolean isRepairable(ItemStack piece) {
        // Items whose maximum durability is 0 have no wear to reset, so they are skipped along
        // with empty slots.
        return piece != null && piece.getType() != Material.AIR && piece.getType() != Material.POTION
                && piece.getType() != Material.GOLDEN_APPLE && !piece.getType().isBlock()
                && piece.getType().getMaxDurability() >= 1;
    }
}
