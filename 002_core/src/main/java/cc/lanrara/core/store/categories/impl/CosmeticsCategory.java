/*
 * Describes the cosmetics store entry: a fixed name, an '&'-coded title and lore, a chest icon
 * built from that title and lore, a menu slot from InventoryUtils.getSlot(3, 3), and a list
 * holding one colors subcategory. It adds no items of its own, so its products are reached only
 * through that subcategory.
 */
package cc.lanrara.core.store.categories.impl;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.store.categories.impl.subcategories.cosmetics.ColorsSubCategory;
import cc.lanrara.core.util.inventory.InventoryUtils;
import cc.lanrara.core.util.inventory.ItemBuilder;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class CosmeticsCategory extends Category {

    public CosmeticsCategory(BattleAPI api, StoreManager storeManager) {
        super(api, storeManager);
    }

    /**
     * Left empty, so getItems() gets nothing from this class and everything buyable sits in the
     * subcategory.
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
                "", // Divider
                "&6Click to see products!"
        );
    }

    @Override
    public ItemStack getDisplayIcon() {
        // Name and lore come from getDisplayName and getDescription, so editing that text also
        // changes the icon.
        return new ItemBuilder(Material.CHEST).setName(getDisplayName()).setLore(getDescription()).toItemStack();
    }

    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(3, 3);
    }

    @Override
    public List<Category> getSubCategories() {
        // Each call builds a new list and a new subcategory instance that shares this category's
        // api and store manager, so callers get fresh objects every time.
        return Lists.newArrayList(
                new ColorsSubCategory(getApi(), getStoreManager())
        );
    }
}
