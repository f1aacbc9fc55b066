/*
 * Defines the disguises store entry as fixed data: a plain name, an '&'-coded title, lore listing
 * the three kinds of disguise products, a name-tag icon and a menu slot from
 * InventoryUtils.getSlot(1, 7). It adds no items and declares no subcategories in this class.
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

public class DisguisesCategory extends Category {

  public DisguisesCategory(BattleAPI api, StoreManager storeManager) {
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
        "", // Divider
        "&6Click to see products!"
    );
  }

  @Override
  public ItemStack getDisplayIcon() {
    // Icon text is taken from the two getters above and passed to ItemBuilder as it is.
    return new ItemBuilder(Material.NAME_TAG).setName(getDisplayName()).setLore(getDescription()).toItemStack();
  }

  @Override
  public int getMenuSlot() {
    return InventoryUtils.getSlot(1, 7);
  }
}
