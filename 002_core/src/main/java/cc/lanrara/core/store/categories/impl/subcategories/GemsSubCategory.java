/*
 * Builds the gem section of the store: loadItems appends six emerald-icon ShopItems of type OTHER,
 * one per gem amount, and gives each one a slot from InventoryUtils.getSlot and two per-player
 * callbacks. The other overrides supply the category's name, its colour-coded title, a
 * hand-written lore and its menu slot. getDisplayIcon turns the title and lore into an emerald
 * ItemStack for the parent menu.
 */
package cc.lanrara.core.store.categories.impl.subcategories;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.store.item.ShopItem;
import cc.lanrara.core.util.inventory.InventoryUtils;
import cc.lanrara.core.util.inventory.ItemBuilder;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class GemsSubCategory extends Category {

    public GemsSubCategory(final BattleAPI plugin, final StoreManager storeManager) {
        super(plugin, storeManager);
    }

    @Override
    public void loadItems() {
        // Amounts rise from 1000 to 6000, and the number after the icon rises from 500 to 3000.
        // The first three entries use getSlot row argument 1 and the last three use 3, with
        // columns 2, 4 and 6 in both groups.
        this.getItems().add(new ShopItem("&6&lGems &7(x1000)", ShopItem.ItemType.OTHER,
                Lists.newArrayList("&eBuy 1000 gems to trade them", "&ewith the Merchant."),
                new ItemStack(Material.EMERALD),
                500,
                InventoryUtils.getSlot(1, 2),
                player -> {

                },
                player -> {

                }
        ));
        this.getItems().add(new ShopItem("&6&lGems &7(x1500)", ShopItem.ItemType.OTHER,
                Lists.newArrayList("&eBuy 1500 gems to trade them", "&ewith the Merchant."),
                new ItemStack(Material.EMERALD),
                800,
                InventoryUtils.getSlot(1, 4),
                player -> {

                },
                player -> {

                }
        ));
        this.getItems().add(new ShopItem("&6&lGems &7(x2000)", ShopItem.ItemType.OTHER,
                Lists.newArrayList("&eBuy 2000 gems to trade them", "&ewith the Merchant."),
                new ItemStack(Material.EMERALD),
                1000,
                InventoryUtils.getSlot(1, 6),
                player -> {

                },
                player -> {

                }
        ));
        // From this entry on, the ratio of amount to the number after the icon changes: 2500
        // against 2000 gives 1.25, while the first entry, 1000 against 500, gives 2.
        this.getItems().add(new ShopItem("&6&lGems &7(x2500)", ShopItem.ItemType.OTHER,
                Lists.newArrayList("&eBuy 2500 gems to trade them", "&ewith the Merchant."),
                new ItemStack(Material.EMERALD),
                2000,
                InventoryUtils.getSlot(3, 2),
                player -> {

                },
                player -> {

                }
        ));
        this.getItems().add(new ShopItem("&6&lGems &7(x4000)", ShopItem.ItemType.OTHER,
                Lists.newArrayList("&eBuy 4000 gems to trade them", "&ewith the Merchant."),
                new ItemStack(Material.EMERALD),
                2600,
                InventoryUtils.getSlot(3, 4),
                player -> {

                },
                player -> {

                }
        ));
        // Last and largest entry: 6000 gems against 3000, which gives a ratio of 2 again.
        this.getItems().add(new ShopItem("&6&lGems &7(x6000)", ShopItem.ItemType.OTHER,
                Lists.newArrayList("&eBuy 6000 gems to trade them", "&ewith the Merchant."),
                new ItemStack(Material.EMERALD),
                3000,
                InventoryUtils.getSlot(3, 6),
                player -> {
                },
                player -> {

                }
        ));
    }

    @Override
    public String getName() {
        return "Gems";
    }

    @Override
    public String getDisplayName() {
        return "&6&lGems";
    }

    /**
     * These lines copy the amounts from loadItems by hand, so any change to an entry there must be
     * repeated here.
     */
    @Override
    public List<String> getDescription() {
        return Lists.newArrayList("&6This category contains:",
                "&7&l•&e Gems &7(x1000)",
                "&7&l•&e Gems &7(x1500)",
                "&7&l•&e Gems &7(x2000)",
                "&7&l•&e Gems &7(x2500)",
                "&7&l•&e Gems &7(x4000)",
                "&7&l•&e Gems &7(x6000)",
                "",
                "&6Click to see products!");
    }

    @Override
    public ItemStack getDisplayIcon() {
        return new ItemBuilder(Material.EMERALD)
                .setName(this.getDisplayName())
                .setLore(this.getDescription())
                .toItemStack();
    }

    /**
     * Passes the same getSlot arguments as the x4000 entry, but this value places the category
     * icon, not an item on the gem page.
     */
    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(3, 4);
    }
}
