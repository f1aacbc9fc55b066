/*
 * Builds the airdrop section of the store: loadItems appends seven dropper-icon ShopItems of type
 * ITEM, one per bundle size, and gives each one a slot from InventoryUtils.getSlot and two
 * per-player callbacks. The other overrides describe the category to the parent store menu through
 * a plain name, a colour-coded title, a lore list and a menu slot. getDisplayIcon combines the
 * title and the lore into one dropper ItemStack.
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

public class AirdropSubCategory extends Category {
    public AirdropSubCategory(final BattleAPI plugin, final StoreManager storeManager) {
        super(plugin, storeManager);
    }

    @Override
    public void loadItems() {
        // Bundles are added in ascending size, and the number after the icon rises with them, from
        // 100 for x1 to 1200 for x20. The first getSlot argument is 1 for x1 to x5 and 3 for x7 to
        // x20, so the two groups of entries sit apart.
        this.getItems().add(new ShopItem("&6&lAirdrop &7(x1)", ShopItem.ItemType.ITEM,
                Lists.newArrayList("&eBuy 1 airdrop to", "&eget an OP loot."),
                new ItemStack(Material.DROPPER), 100, InventoryUtils.getSlot(1, 2),
                player -> {

                },
                player -> {

                }
        ));
        this.getItems().add(new ShopItem("&6&lAirdrop &7(x3)", ShopItem.ItemType.ITEM,
                Lists.newArrayList("&eBuy 3 airdrop to", "&eget an OP loot."),
                new ItemStack(Material.DROPPER), 250, InventoryUtils.getSlot(1, 4),
                player -> {

                },
                player -> {

                }
        ));
        this.getItems().add(new ShopItem("&6&lAirdrop &7(x5)", ShopItem.ItemType.ITEM,
                Lists.newArrayList("&eBuy 5 airdrop to", "&eget an OP loot."),
                new ItemStack(Material.DROPPER), 500, InventoryUtils.getSlot(1, 6),
                player -> {

                },
                player -> {

                }
        ));
        this.getItems().add(new ShopItem("&6&lAirdrop &7(x7)", ShopItem.ItemType.ITEM,
                Lists.newArrayList("&eBuy 7 airdrop to", "&eget an OP loot."),
                new ItemStack(Material.DROPPER), 650, InventoryUtils.getSlot(3, 1),
                player -> {

                },
                player -> {

                }
        ));
        this.getItems().add(new ShopItem("&6&lAirdrop &7(x9)", ShopItem.ItemType.ITEM,
                Lists.newArrayList("&eBuy 9 airdrop to", "&eget an OP loot."),
                new ItemStack(Material.DROPPER), 800, InventoryUtils.getSlot(3, 3),
                player -> {

                },
                player -> {

                }
        ));
        this.getItems().add(new ShopItem("&6&lAirdrop &7(x12)", ShopItem.ItemType.ITEM,
                Lists.newArrayList("&eBuy 12 airdrop to", "&eget an OP loot."),
                new ItemStack(Material.DROPPER), 950, InventoryUtils.getSlot(3, 5),
                player -> {

                },
                player -> {

                }
        ));
        // Largest bundle: the number after the icon is 1200, which is twelve times the x1 value of
        // 100 for twenty times the quantity.
        this.getItems().add(new ShopItem("&6&lAirdrop &7(x20)", ShopItem.ItemType.ITEM,
                Lists.newArrayList("&eBuy 20 airdrop to", "&eget an OP loot."),
                new ItemStack(Material.DROPPER), 1200, InventoryUtils.getSlot(3, 7),
                player -> {

                },
                player -> {

                }
        ));
    }

    @Override
    public String getName() {
        return "Airdrops";
    }

    @Override
    public String getDisplayName() {
        return "&6&lAirdrop";
    }

    /**
     * Returns a new list on each call. The bullet lines are written by hand and are not read from
     * the entries added in loadItems, so adding or removing a bundle there needs a matching change
     * here.
     */
    @Override
    public List<String> getDescription() {
        return Lists.newArrayList("&6This category contains:",
                "&7&l•&e x1 Airdrop",
                "&7&l•&e x3 Airdrops",
                "&7&l•&e x5 Airdrops",
                "&7&l•&e x7 Airdrops",
                "&7&l•&e x9 Airdrops",
                "&7&l•&e x12 Airdrops",
                "&7&l•&e x20 Airdrops",
                "",
                "&6Click to see products!");
    }

    /**
     * Built again on every call from getDisplayName and getDescription, so edits to those two
     * methods show in the icon without any change here.
     */
    @Override
    public ItemStack getDisplayIcon() {
        return new ItemBuilder(Material.DROPPER)
                .setName(this.getDisplayName())
                .setLore(this.getDescription())
                .toItemStack();
    }

    /**
     * Slot for this category's own icon, which is separate from the item slots set in loadItems.
     */
    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(3, 2);
    }

}
