/*
 * Describes the kits store entry with the same pattern as the HCF category. It has fixed lore of
 * product kinds, plus a banner when an ITEM-type BUY_1_GET_X sale is active. The icon is a fishing
 * rod titled with gold and bold codes and the translated display name. Its slot comes from
 * InventoryUtils.getSlot(3, 1), and its four subcategories are premium kits, gems, airdrops and
 * crates. loadItems is empty, so purchases go only through those subcategories.
 */
package cc.lanrara.core.store.categories.impl;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.store.categories.impl.subcategories.AirdropSubCategory;
import cc.lanrara.core.store.categories.impl.subcategories.CratesSubCategory;
import cc.lanrara.core.store.categories.impl.subcategories.GemsSubCategory;
import cc.lanrara.core.store.categories.impl.subcategories.kits.PremiumKitsSubCategory;
import cc.lanrara.core.store.item.ShopItem;
import cc.lanrara.core.store.sale.Sale;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.inventory.InventoryUtils;
import cc.lanrara.core.util.inventory.ItemBuilder;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class KitsCategory extends Category {

  public KitsCategory(BattleAPI api, StoreManager storeManager) {
    super(api, storeManager);
  }

  @Override
  public void loadItems() {
  }

  @Override
  public String getName() {
    return "Kits";
  }

  @Override
  public String getDisplayName() {
    return CC.translate("&6&lKits Store");
  }

  @Override
  public List<String> getDescription() {
    List<String> description = Lists.newArrayList(
        "&6This category contains:",
        "&7&l•&e Airdrops",
        "&7&l•&e Crates Keys",
        "&7&l•&e Gems",
        "&7&l•&e LifeTime Kits",
        "&7&l•&e Kits",
        "&7&l•&e Season GKits",
        "", // Divider
        "&6Click to see products!"
    );

    // The sale is looked up on each call, so the lore reflects whatever sale the store manager
    // reports at that moment. Only BUY_1_GET_X appends the blank line and the banner with its
    // amount, and other sale types leave the nine base lines.
    if (getStoreManager().getActiveSaleFor(ShopItem.ItemType.ITEM).isPresent()) {
      Sale activeSale = getStoreManager().getActiveSaleFor(ShopItem.ItemType.ITEM).get();

      if (activeSale.getSaleType() == Sale.SaleType.BUY_1_GET_X) {
        description.add("");
        description.add("&b&lBuy 1 Get " + activeSale.getAmount() + " &eActive for this category");
      }
    }

    // Returned as built, with the '&' codes still in the strings.
    return description;
  }

  @Override
  public ItemStack getDisplayIcon() {
    // getDescription runs again on every icon build, so a rebuilt icon picks up sale changes.
    return new ItemBuilder(Material.FISHING_ROD)
        .setName(ChatColor.GOLD + "" + ChatColor.BOLD.toString() + getDisplayName())
        .setLore(getDescription())
        .toItemStack();
  }

  @Override
  public int getMenuSlot() {
    return InventoryUtils.getSlot(3, 1);
  }

  @Override
  public List<Category> getSubCategories() {
    // A new list of new subcategory instances is made per call, all sharing this category's api
    // and store manager.
    return Lists.newArrayList(
            new PremiumKitsSubCategory(getApi(), getStoreManager()),
            new GemsSubCategory(getApi(), getStoreManager()),
            new AirdropSubCategory(getApi(), getStoreManager()),
            new CratesSubCategory(getApi(), getStoreManager())
    );
  }
}
