/*
 * Defines the Cosmetics store category: a chest icon whose lore lists the cosmetic kinds, plus a
 * single colors subcategory. The category has no items of its own.
 */
package cc.lanrara.core.store.categories.impl;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.store.categories.impl.subcategories.cosmetics.ColorsSubCategory;
import cc.lanrara.core.util.item.InventoryUtils;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class CosmeticsCategory extends Category {
    public CosmeticsCategory(CorePlugin api, StoreManager storeManager) {
        super(api, storeManager);
    }

    /**
     * Adds nothing, so the inherited item list stays empty.
     */
    @Override
    public void loadItems() {

    }

    @Override
    public String getName() {
        return "Cosmetics";
    }

    @Override
    public String getDisplayName() {
        return "&6&lCosmetics";
    }

    @Override
    public List<String> getDescription() {
        return Lists.newArrayList(
                "&6This category contains:",
                "&7&l•&e Tags",
                "&7&l•&e Colors",
                "&7&l•&e Pets",
                "&7&l•&e Suits",
                "&7&l•&e Fishing Rod Trails",
                "&7&l•&e Bow Trails",
                "&7&l•&e Kill Effects",
                "&7&l•&e Death Messages",
                "",
                "&6Click to see products!"
        );
    }

    @Override
    public ItemStack getDisplayIcon() {
        // Name and lore are passed with raw '&' colour codes, which this class does not translate.
        return new ItemBuilder(Material.CHEST).name(getDisplayName()).setLore(getDescription()).build();
    }

    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(3, 3);
    }

    /**
     * Builds a new ColorsSubCategory on every call, which runs that subcategory's loadItems again.
     * Callers get a fresh list each time.
     */
    @Override
    public List<Category> getSubCategories() {
        return Lists.newArrayList(
                new ColorsSubCategory(getApi(), getStoreManager())
        );
    }
}
