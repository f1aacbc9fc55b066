/*
 * Sets the display name of the item in a player's hand, translating colour codes in the typed
 * text. Operators skip every check. Other players are stopped on hubs, by names of 40 characters
 * or more, by a list of blocked materials, and, outside creative mode, by any lore line equal to
 * the translated "&cUnrepairable" tag that the repair command also checks.
 */
package cc.lanrara.core.cmds.game;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RenameCommand {

    @Command(names = "rename", permission = "WARRIOR")
    public static void rename(Player player, @Param(name = "name", wildcard = true) String name) {
        // On hub servers only operators may rename. Everyone else is returned with no message.
        if (CorePlugin.getInstance().getServerType() == ServerType.HUB) {
            if (!player.isOp()) {
                return;
            }
        }

        ItemStack itemStack = player.getItemInHand();
        if (itemStack == null || itemStack.getType() == Material.AIR) {
            player.sendMessage(CC.RED + "You don't have any item in hand.");
            return;
        }

        // The length counts raw characters before colour translation, so "&a" codes count toward
        // the limit. A 39-character name passes; 40 is refused.
        if (!player.isOp() && name.length() >= 40) {
            player.sendMessage(CC.RED + "The maximum characters you can set to an rename is 40.");
            return;
        }

        Material material = player.getItemInHand().getType();

        // For non-operators, blocks containers, books, hoppers, dispensers, droppers, ink sacks,
        // tripwire hooks, beacons, anvils, furnaces and nether stars. The null and AIR tests
        // repeat the empty-hand check above.
        if (!player.isOp() && (player.getItemInHand() == null || material == null || material == Material.AIR ||
                material == Material.INK_SACK ||
                material == Material.TRIPWIRE_HOOK ||
                material == Material.ENDER_CHEST ||
                material == Material.TRAPPED_CHEST ||
                material == Material.CHEST ||
                material == Material.BEACON ||
                material == Material.ANVIL ||
                material == Material.HOPPER ||
                material == Material.HOPPER_MINECART ||
                material == Material.DISPENSER ||
                material == Material.DROPPER ||
                material == Material.STORAGE_MINECART ||
                material == Material.BOOK ||
                material == Material.BOOK_AND_QUILL ||
                material == Material.ENCHANTED_BOOK ||
                material == Material.WRITTEN_BOOK ||
                material == Material.NETHER_STAR ||
                material == Material.FURNACE)) {
            player.sendMessage(CC.translate("&cYou can't rename this item!"));
            return;
        }

        // Players in creative mode skip this lore scan, so the unrepairable tag blocks renaming
        // only in other game modes.
        if (!player.isOp() && player.getGameMode() != GameMode.CREATIVE) {
            if (itemStack.hasItemMeta() && itemStack.getItemMeta().hasLore()) {
                for (String lore : itemStack.getItemMeta().getLore()) {
                    if (lore.equals(CC.translate("&cUnrepairable"))) {
                        player.sendMessage(CC.translate("&cYou can't rename this item!"));
                        return;
                    }
                }
            }
        }

        // Bukkit hands out a copy of the item meta, so the changed meta must be written back with
        // setItemMeta for the held stack to change.
        ItemMeta meta = itemStack.getItemMeta();
        meta.setDisplayName(CC.translate(name));
        itemStack.setItemMeta(meta);

        player.sendMessage(CC.GREEN + "You renamed the item in your hand.");
    }
}
