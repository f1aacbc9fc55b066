/*
 * Describes the HCF store entry, whose lore lists the product kinds and gets a banner with the
 * sale's amount when the store manager reports an active buy-1-get-X sale for ITEM-type products.
 * The icon is a fishing rod named with gold and bold codes ahead of the display name. Its lore is
 * that sale-aware description, so the banner follows the sale state each time the icon is built.
 * Products come from four subcategories: gems, airdrops, lifetime kits and crates.
 */
package cc.lanrara.core.store.categories.impl;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.store.categories.impl.subcategories.AirdropSubCategory;
import cc.lanrara.core.store.categories.impl.subcategories.CratesSubCategory;
import cc.lanrara.core.store.categories.impl.subcategories.GemsSubCategory;
import cc.lanrara.core.store.categories.impl.subcategories.hcf.LifeTimeKitsSubCategory;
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

public class HCFCategory extends Category {

    public HCFCategory(BattleAPI api, StoreManager manager) {
        super(api, manager);
    }

    @Override
    public String getName() {
        return "HCF";
    }

    @Override
    public String getDisplayName() {
        // The title is passed through CC.translate here, while the other categories return raw '&'
        // titles.
        return CC.translate("&6&lHCF Store");
    }

    @Override
    public List<String> getDescription() {
        List<String> description = Lists.newArrayList(
                "&6This category contains:",
                "&7&l•&e Airdrops",
                "&7&l•&e Partner Packages",
                "&7&l•&e Gems",
                "&7&l•&e Kits",
                "&7&l•&e Season GKits",
                "&7&l•&e Crates Keys",
                "", // Divider
                "&6Click to see products!"
        );

        // Only a BUY_1_GET_X sale changes the lore. Any other active ITEM sale, or none, leaves
        // the nine base lines. For example, an amount of 2 adds a blank line and then 'Buy 1 Get 2
        // Active for this category'.
        if (getStoreManager().getActiveSaleFor(ShopItem.ItemType.ITEM).isPresent()) {
            Sale activeSale = getStoreManager().getActiveSaleFor(ShopItem.ItemType.ITEM).get();

            if (activeSale.getSaleType() == Sale.SaleType.BUY_1_GET_X) {
                description.add("");
                description.add("&b&lBuy 1 Get " + activeSale.getAmount() + " &eActive for this category");
            }
        }

        // The whole list, banner included, is translated in one call before it is returned.
        return CC.translate(description);
    }

    @Override
    public ItemStack getDisplayIcon() {
        // The gold and bold codes are joined in front of a title that has already been translated.
        return new ItemBuilder(Material.FISHING_ROD)
                .setName(ChatColor.GOLD + "" + ChatColor.BOLD.toString() + getDisplayName())
                .setLore(getDescription())
                .toItemStack();
    }

    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(3, 7);
    }

    @Override
    public List<Category> getSubCategories() {
        // Each call builds new instances of all four subcategories, each sharing this category's
        // api and store manager.
        return Lists.newArrayList(
                new GemsSubCategory(getApi(), getStoreManager()),
                new AirdropSubCategory(getApi(), getStoreManager()),
                new LifeTimeKitsSubCategory(getApi(), getStoreManager()),
                new CratesSubCategory(getApi(), getStoreManager())
        );
    }
}
