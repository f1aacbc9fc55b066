/*
 * Builds the chat-colour section of the store: loadItems turns a fixed list of fourteen ChatColor
 * values into PERMISSION-type ShopItems, each shown as wool tinted through
 * InventoryUtils.fromChatColor. Slots are handed out in array order starting at 10, and any slot
 * that InventoryUtils.isBorder reports is skipped, so the array order sets the order on screen.
 * The other overrides give the category's name, its title, a hand-written colour lore, a dye icon
 * and its menu slot.
 */
package cc.lanrara.core.store.categories.impl.subcategories.cosmetics;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.store.item.ShopItem;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.inventory.InventoryUtils;
import cc.lanrara.core.util.inventory.ItemBuilder;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ColorsSubCategory extends Category {
    public ColorsSubCategory(final BattleAPI plugin, final StoreManager storeManager) {
        super(plugin, storeManager);
    }

    @Override
    public void loadItems() {
        // Only these colours are sold, so BLACK and the formatting codes are left out. Their order
        // here is the order in which they receive slots.
        ChatColor[] allowedColors = new ChatColor[]{
                ChatColor.DARK_GREEN,
                ChatColor.GREEN,
                ChatColor.DARK_RED,
                ChatColor.RED,
                ChatColor.DARK_BLUE,
                ChatColor.BLUE,
                ChatColor.AQUA,
                ChatColor.DARK_PURPLE,
                ChatColor.LIGHT_PURPLE,
                ChatColor.DARK_GRAY,
                ChatColor.GRAY,
                ChatColor.YELLOW,
                ChatColor.GOLD,
                ChatColor.WHITE
        };

        // Slot cursor shared by all iterations. It only moves forward, so each colour gets a
        // distinct slot of 10 or higher.
        int startSlot = 10;
        for (ChatColor color : allowedColors) {

            // skip the menu's border slots
            while (InventoryUtils.isBorder(startSlot)) {
                startSlot++;
            }

            // The post-increment gives the current free slot to this item and then moves the
            // cursor one past it. For example, if 10 is not a border slot, DARK_GREEN gets 10, and
            // GREEN gets 11 unless isBorder flags 11. The name begins with the colour's own code,
            // so the text after it is shown in that colour.
            this.getItems().add(new ShopItem(color + CC.getColorName(color) + " Color", ShopItem.ItemType.PERMISSION,
                    Lists.newArrayList(
                            "&eLive your life colourfully with this",
                            "&ecolour name, no more black and white!"
                    ),
                    new ItemBuilder(Material.WOOL).setWoolColour(InventoryUtils.fromChatColor(color)).toItemStack(),
                    250,
                    startSlot++,
                    player -> {

                    },
                    player -> {

                    }
            ));
        }


    }

    @Override
    public String getName() {
        return "Colors";
    }

    @Override
    public String getDisplayName() {
        return "&6&lColors";
    }

    /**
     * Hand-written list that follows allowedColors in order but uses its own labels. It is not
     * built from the array, so adding a colour means editing both places.
     */
    @Override
    public List<String> getDescription() {
        return Lists.newArrayList("&6This category contains:",
                "&7&l• &2Dark Green",
                "&7&l• &aGreen",
                "&7&l• &4Dark Red",
                "&7&l• &cRed",
                "&7&l• &1Dark Blue",
                "&7&l• &9Light Blue",
                "&7&l• &bAqua",
                "&7&l• &5Violet",
                "&7&l• &dPurple",
                "&7&l• &8Dark Gray",
                "&7&l• &7Gray",
                "&7&l• &eYellow",
                "&7&l• &6Gold",
                "&7&l• &fWhite",
                "",
                "&6Click to see products!");
    }

    /**
     * The icon combines the title with the fourteen-line colour lore above and is built again on
     * each call.
     */
    @Override
    public ItemStack getDisplayIcon() {
        return new ItemBuilder(Material.INK_SACK)
                .setDurability((short) 8)
                .setName(this.getDisplayName())
                .setLore(this.getDescription())
                .toItemStack();
    }

    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(1, 1);
    }
}
