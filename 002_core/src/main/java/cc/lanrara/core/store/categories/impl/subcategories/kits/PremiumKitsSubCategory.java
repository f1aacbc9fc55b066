/*
 * Sets up a store category of six permanent kit entries, all of type OTHER: one bundle for every
 * premium kit plus five single kits. loadItems appends them to the list inherited from Category.
 * The bundle sits alone on pair (1, 4), and the singles sit on consecutive pairs from (3, 2) to
 * (3, 6). The remaining overrides give the category's name, title, lore, icon and slot, and the
 * icon's lore comes from getDescription.
 */
package cc.lanrara.core.store.categories.impl.subcategories.kits;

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

public class PremiumKitsSubCategory extends Category {

    public PremiumKitsSubCategory(BattleAPI api, StoreManager storeManager) {
        super(api, storeManager);
    }

    /**
     * Only appends to getItems(). Both lambdas on every entry have empty bodies, so nothing in
     * this class runs per player for these items.
     */
    @Override
    public void loadItems() {
        // The bundle's amount is 3000, while the five singles add up to 2900 (800 + 500 + 500 +
        // 500 + 600). Its pair (1, 4) is not reused by any single kit.
        this.getItems().add(
                new ShopItem(
                        "&6&lAll Premium Kits",
                        ShopItem.ItemType.OTHER,
                        Lists.newArrayList("&7Access to &6All Premium Kits", "&7This kits are permanent and will not expire"),
                        new ItemStack(Material.ANVIL),
                        3000,
                        InventoryUtils.getSlot(1, 4),
                        player -> {},
                        player -> {}
                )
        );

        // The singles fill the lower row from column 2 to column 6 with no gaps. Placing another
        // single there means shifting these pairs or choosing (3, 7).
        this.getItems().add(
                new ShopItem(
                        "&2&lDonor Kit",
                        ShopItem.ItemType.OTHER,
                        Lists.newArrayList("&7Access to &2Donor Kit", "&7This kit is permanent and will not expire"),
                        new ItemStack(Material.DIAMOND_HELMET),
                        800,
                        InventoryUtils.getSlot(3,2),
                        player -> {},
                        player -> {}
                )
        );

        this.getItems().add(
                new ShopItem(
                        "&6&lBard Premium Kit",
                        ShopItem.ItemType.OTHER,
                        Lists.newArrayList("&7Access to &6Bard Premium Kit", "&7This kit is permanent and will not expire"),
                        new ItemStack(Material.GOLD_HELMET),
                        500,
                        InventoryUtils.getSlot(3,3),
                        player -> {},
                        player -> {}
                )
        );

        this.getItems().add(
                new ShopItem(
                        "&9&lRogue Premium Kit",
                        ShopItem.ItemType.OTHER,
                        Lists.newArrayList("&7Access to &9Rogue Premium Kit", "&7This kit is permanent and will not expire"),
                        new ItemStack(Material.CHAINMAIL_HELMET),
                        500,
                        InventoryUtils.getSlot(3,4),
                        player -> {},
                        player -> {}
                )
        );

        this.getItems().add(
                new ShopItem(
                        "&a&lArcher Premium Kit",
                        ShopItem.ItemType.OTHER,
                        Lists.newArrayList("&7Access to &aArcher Premium Kit", "&7This kit is permanent and will not expire"),
                        new ItemStack(Material.LEATHER_HELMET),
                        500,
                        InventoryUtils.getSlot(3,5),
                        player -> {},
                        player -> {}
                )
        );

        // Uses DIAMOND_HOE, the only icon besides the bundle's anvil that is not a helmet. It is
        // also the only single priced at 600.
        this.getItems().add(
                new ShopItem(
                        "&3&lDuelist Premium Kit",
                        ShopItem.ItemType.OTHER,
                        Lists.newArrayList("&7Access to &3&lDuelist Premium Kit", "&7This kit is permanent and will not expire"),
                        new ItemStack(Material.DIAMOND_HOE),
                        600,
                        InventoryUtils.getSlot(3,6),
                        player -> {},
                        player -> {}
                )
        );
    }

    @Override
    public String getName() {
        return "Premium Kits";
    }

    @Override
    public String getDisplayName() {
        return "&6&lPremium Kits";
    }

    /**
     * Lists the five single kits but not the bundle. This list is separate from loadItems and must
     * be edited alongside it.
     */
    @Override
    public List<String> getDescription() {
        return Lists.newArrayList(
                "&6This category contains:",
                "&7&l•&e Donor Kit",
                "&7&l•&e Bard Premium Kit",
                "&7&l•&e Archer Premium Kit",
                "&7&l•&e Rogue Premium Kit",
                "&7&l•&e Duelist Premium Kit",
                "",
                "&6Click to see products!"
        );
    }

    /**
     * Builds the same GOLD_HELMET icon that LifeTimeKitsSubCategory uses, with name and lore taken
     * from this class's own methods.
     */
    @Override
    public ItemStack getDisplayIcon() {
        return new ItemBuilder(Material.GOLD_HELMET)
                .setName(getDisplayName())
                .setLore(getDescription())
                .toItemStack();
    }

    /**
     * Returns the same (1, 4) pair as LifeTimeKitsSubCategory.getMenuSlot.
     */
    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(1, 4);
    }
}
