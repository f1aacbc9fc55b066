/*
 * Describes the Crates Keys store subcategory: a fixed title, tripwire-hook icon and lore placed
 * at menu slot (3, 6), without registering shop items.
 */
package cc.lanrara.core.store.categories.impl.subcategories;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.util.item.InventoryUtils;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class CratesSubCategory extends Category {
    public CratesSubCategory(CorePlugin api, StoreManager storeManager) {
        super(api, storeManager);
    }

    @Override
    public String getName() {
        return "Crates Keys";
    }

    @Override
    public String getDisplayName() {
        return "&6&lCrates Keys";
    }

    @Override
    public List<String> getDescription() {
        // A fixed four-line list with no active-sale banners, so the lore never changes between
        // calls.
        return Lists.newArrayList(
                "&6This category contains:",
                "&7&l•&e ",
                "",
                "&6Click to see products!"
        );
    }

    @Override
    public ItemStack getDisplayIcon() {
        // Lore is taken from getDescription, and the name from getDisplayName, the same pattern as
        // the other categories.
        return new ItemBuilder(Material.TRIPWIRE_HOOK)
                .name(this.getDisplayName())
                .setLore(this.getDescription())
                .build();
    }

    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(3, 6);
    }
}
