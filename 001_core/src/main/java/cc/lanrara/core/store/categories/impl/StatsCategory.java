/*
 * Describes the Stats Resets store category: a fixed title, lore and nether-star icon at menu slot
 * (1, 2), with no shop items of its own.
 */
package cc.lanrara.core.store.categories.impl;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.util.item.InventoryUtils;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class StatsCategory extends Category {
    public StatsCategory(CorePlugin api, StoreManager storeManager) {
        super(api, storeManager);
    }

    /**
     * Empty on purpose of the shown code: nothing is added to getItems(), unlike the airdrop and
     * gems subcategories.
     */
    @Override
    public void loadItems() {

    }

    @Override
    public String getName() {
        return "Stats";
    }

    @Override
    public String getDisplayName() {
        return "&6&lStats Resets";
    }

    @Override
    public List<String> getDescription() {
        // A fixed list with no active-sale lines, so the lore never changes.
        return Lists.newArrayList(
                "&6This category contains:",
                "&7&l•&e Global Stats Resets",
                "&7&l•&e Stats Resets Bundles",
                "&7&l•&e GameMode Stats Resets",
                "",
                "&6Click to see products!"
        );
    }

    @Override
    public ItemStack getDisplayIcon() {
        return new ItemBuilder(Material.NETHER_STAR)
                .name(this.getDisplayName())
                .setLore(this.getDescription())
                .build();
    }

    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(1, 2);
    }
}
