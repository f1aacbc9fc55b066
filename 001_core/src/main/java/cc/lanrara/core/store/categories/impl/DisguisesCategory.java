/*
 * Defines the Disguises store category: its name, name-tag icon, description and menu slot. It
 * adds no items and keeps the inherited null subcategory list.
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

public class DisguisesCategory extends Category {

    public DisguisesCategory(CorePlugin api, StoreManager storeManager) {
        super(api, storeManager);
    }

    /**
     * Leaves the item list empty.
     */
    @Override
    public void loadItems() {
    }

    @Override
    public String getName() {
        return "Disguises";
    }

    @Override
    public String getDisplayName() {
        return "&6&lDisguises";
    }

    @Override
    public List<String> getDescription() {
        return Lists.newArrayList(
                "&6This category contains:",
                "&7&l•&e Disguises Packages",
                "&7&l•&e Temporary Disguises Permissions",
                "&7&l•&e Permanent Disguises Permissions",
                "",
                "&6Click to see products!"
        );
    }

    @Override
    public ItemStack getDisplayIcon() {
        // The icon's lore is the same description list, with its colour codes left untranslated
        // here.
        return new ItemBuilder(Material.NAME_TAG).name(getDisplayName()).setLore(getDescription()).build();
    }

    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(1, 7);
    }
}
