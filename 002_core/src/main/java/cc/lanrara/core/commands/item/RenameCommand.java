/*
 * Sets the display name of the item in the sender's hand, on lobby servers only. Checks run in
 * order: server type, empty hand, name length, barred materials, then the Unrepairable lore line.
 * Any failed check sends a red message and leaves the item untouched, except the server check,
 * which returns silently. Operators skip the length and material checks, and creative-mode players
 * skip the lore check.
 */
package cc.lanrara.core.commands.item;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.util.chat.CC;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;
import com.jonahseguin.drink.annotation.Text;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RenameCommand {

    private final BattleAPI battleAPI;

    @Command(name = "", desc = "", usage = "<item name>")
    @Require("core.cmd.rename")
    public void renameCommand(@Sender Player player, @Text String name) {
        if (battleAPI.getCurrentServerData().getServerType() != ServerType.LOBBY) {
            return;
        }

        ItemStack itemStack = player.getItemInHand();
        if (itemStack == null) {
            player.sendMessage(ChatColor.RED + "You don't have any item in hand.");
            return;
        }

        // Non-operators are held to names under 40 characters, so a 39-character name passes and a
        // 40-character one is refused.
        if (!player.isOp() && name.length() >= 40) {
            player.sendMessage(ChatColor.RED + "The maximum characters you can set to an rename is 40.");
            return;
        }

        Material material = player.getItemInHand().getType();
        if (!player.isOp()) {
            // For non-operators, air and this set of container, book, utility and other listed
            // materials cannot be renamed.
            if (player.getItemInHand() == null || (material == null || material == Material.AIR || material == Material.INK_SACK || material == Material.TRIPWIRE_HOOK || material == Material.ENDER_CHEST || material == Material.TRAPPED_CHEST || material == Material.CHEST || material == Material.BEACON || material == Material.ANVIL || material == Material.HOPPER || material == Material.HOPPER_MINECART || material == Material.DISPENSER || material == Material.DROPPER || material == Material.STORAGE_MINECART || material == Material.BOOK || material == Material.BOOK_AND_QUILL || material == Material.ENCHANTED_BOOK || material == Material.WRITTEN_BOOK || material == Material.NETHER_STAR || material == Material.FURNACE)) {
                player.sendMessage(ChatColor.RED + "You cannot rename this item!");
                return;
            }
        }

        // In creative mode the lore scan is skipped, so any item may be renamed regardless of its
        // lore.
        if (player.getGameMode() != GameMode.CREATIVE) {
            if (itemStack.hasItemMeta()) {
                if (itemStack.getItemMeta().hasLore()) {
                    for (String lore : itemStack.getItemMeta().getLore()) {
                        // An item carrying a lore line equal to the translated &cUnrepairable text
                        // is refused.
                        if (lore.equals(CC.translate("&cUnrepairable"))) {
                            player.sendMessage(ChatColor.RED + "You cannot rename this item!");
                            return;
                        }
                    }
                }
            }
        }

        ItemMeta meta = itemStack.getItemMeta();
        if (meta == null) {
            player.sendMessage(ChatColor.RED + "You don't have any item in hand.");
            return;
        }
        // The name goes through CC.translate before it is stored, and setItemMeta is needed to
        // apply the edited meta to the stack.
        meta.setDisplayName(CC.translate(name));
        itemStack.setItemMeta(meta);

        player.sendMessage(ChatColor.GREEN + "Item has been renamed.");
    }

    public RenameCommand(BattleAPI battleAPI) {
        this.battleAPI = battleAPI;
    }
}
