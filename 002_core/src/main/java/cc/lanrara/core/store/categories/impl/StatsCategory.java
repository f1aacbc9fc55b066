/*
 * Defines the stats-reset store entry as fixed data: a name, an '&'-coded title, lore listing
 * global, bundled and per-gamemode resets, a nether star icon and a slot from
 * InventoryUtils.getSlot(1, 2). It adds no items and declares no subcategories in this class.
 */
package cc.lanrara.core.store.categories.impl;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.util.inventory.InventoryUtils;
import cc.lanrara.core.util.inventory.ItemBuilder;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class StatsCategory extends Category {

  public StatsCategory(BattleAPI api, StoreManager storeManager) {
    super(api, storeManager);
  }

  /**
   * Adds nothing, so this category holds no products of its own.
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
    return Lists.newArrayList(
        "&6This category contains:",
        "&7&l•&e Global Stats Resets",
        "&7&l•&e Stats Resets Bundles",
        "&7&l•&e GameMode Stats Resets",
        "", // Divider
        "&6Click to see products!"
    );
  }

  @Override
  public ItemStack getDisplayIcon() {
    // Icon name and lore come from the two getters above, unchanged.
    return new ItemBuilder(Material.NETHER_STAR).setName(getDisplayName()).setLore(getDescription()).toItemStack();
  }

  @Override
  public int getMenuSlot() {
    return InventoryUtils.getSlot(1, 2);
  }
}
