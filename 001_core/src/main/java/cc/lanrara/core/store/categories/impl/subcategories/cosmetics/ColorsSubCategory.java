/*
 * Builds the store category for chat-color cosmetics. loadItems turns each of fourteen ChatColor
 * values into a dyed wool shop item and places each one in the next non-border slot from 10
 * onward. Buying an item makes the console run addperm, which grants a permission for that one
 * color. The other overrides give the fixed name, title, lore and icon that the store menu shows
 * for the category entry.
 */
package cc.lanrara.core.store.categories.impl.subcategories.cosmetics;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.store.item.ShopItem;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.item.InventoryUtils;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ColorsSubCategory extends Category {
    public ColorsSubCategory(CorePlugin api, StoreManager storeManager) {
        super(api, storeManager);

    }

    @Override
    public void loadItems() {
        // The array order sets both the slot order and the order that getDescription lists the
        // colors in, so a color added here also needs a matching lore line there.
        ChatColor[] allowedColors = new ChatColor[]{ChatColor.DARK_GREEN, ChatColor.GREEN,
                ChatColor.DARK_RED, ChatColor.RED, ChatColor.DARK_BLUE, ChatColor.BLUE, ChatColor.AQUA, ChatColor.DARK_PURPLE,
                ChatColor.LIGHT_PURPLE, ChatColor.DARK_GRAY, ChatColor.GRAY, ChatColor.YELLOW, ChatColor.GOLD, ChatColor.WHITE};

        // Slot cursor shared by every pass of the loop; it only moves forward, so no two colors
        // get the same slot.
        int startSlot = 10;

        for (ChatColor color : allowedColors) {
            // if is border, we should go to the next slot until isn't a border
            while (InventoryUtils.isBorder(startSlot))
                startSlot++;

            // The name starts with the color's own formatting code. startSlot++ gives this item
            // the current slot and then advances: if isBorder(10) is false, the first color takes
            // 10 and the search for the next one starts at 11.
            getItems().add(new ShopItem(color + CC.getColorName(color) + " Color",
                    ShopItem.ItemType.PERMISSION,
                    Lists.newArrayList("&eLive your life colourfully with this", "&ecolour name, no more black and white!"),
                    new ItemBuilder(Material.WOOL)
                            .setWoolColour(InventoryUtils.fromChatColor(color)).build(), 250, startSlot++, player -> {
                // The loop variable is captured fresh for each item, so each action builds its own
                // node; for example, DARK_GREEN gives "cosmetics.colors.dark_green".
                final String permission = "cosmetics.colors." + color.name().toLowerCase();

                // Sent as the console, so the grant does not depend on the buyer's own
                // permissions; the command result is not checked.
                Bukkit.getServer().dispatchCommand(
                        Bukkit.getServer().getConsoleSender(),
                        "addperm " + player.getName() + " " + permission + " true perm true true"
                );
            }, null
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

    @Override
    public List<String> getDescription() {
        return Lists.newArrayList(
                "&6This category contains:",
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

    @Override
    public ItemStack getDisplayIcon() {
        return new ItemBuilder(Material.INK_SACK)
                .setDurability(8)
                .name(getDisplayName())
                .setLore(getDescription()).build();
    }

    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(1, 1);
    }
}
