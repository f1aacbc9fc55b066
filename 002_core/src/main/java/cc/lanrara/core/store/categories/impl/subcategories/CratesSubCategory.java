/*
 * Describes the crate-key category to the store menu with a name, a colour-coded title, a short
 * lore and a tripwire-hook icon at a fixed slot. It does not override loadItems, so it adds no
 * ShopItem of its own.
 */
package cc.lanrara.core.store.categories.impl.subcategories;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.util.inventory.InventoryUtils;
import cc.lanrara.core.util.inventory.ItemBuilder;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class CratesSubCategory extends Category {
    public CratesSubCategory(final BattleAPI plugin, final StoreManager storeManager) {
        super(plugin, storeManager);
    }

    @Override
    public String getName() {
        return "Crates Keys";
    }

    @Override
    public String getDisplayName() {
        return "&6&lCrates Keys";
    }

    /**
     * The bullet line holds only format codes and a space, so the lore names no product.
     */
    @Override
    public List<String> getDescription() {
        return Lists.newArrayList("&6This category contains:",
                "&7&l•&e ",
                "",
                "&6Click to see products!");
    }

    /**
     * Builds a new icon on each call from the title and lore above.
     */
    @Override
    public ItemStack getDisplayIcon() {
        return new ItemBuilder(Material.TRIPWIRE_HOOK)
                .setName(this.getDisplayName())
                .setLore(this.getDescription())
                .toItemStack();
    }

    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(3, 6);
    }
}
