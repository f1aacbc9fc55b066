/*
 * Defines the Kits store category: a fishing-rod icon whose lore advertises any buy-one-get-X
 * sale, and subcategories for premium kits, gems and airdrops. The description is rebuilt from
 * StoreManager's active sales on every call.
 */
package cc.lanrara.core.store.categories.impl;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.store.categories.impl.subcategories.AirdropSubCategory;
import cc.lanrara.core.store.categories.impl.subcategories.GemsSubCategory;
import cc.lanrara.core.store.categories.impl.subcategories.kits.PremiumKitsSubCategory;
import cc.lanrara.core.store.sale.Sale;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.item.InventoryUtils;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class KitsCategory extends Category {

    public KitsCategory(CorePlugin api, StoreManager storeManager) {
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
                "",
                "&6Click to see products!"
        );

        // As in HCFCategory, one notice is added per BUY_1_GET_X sale regardless of its active
        // flag or target type. Since sales are keyed by type, this means at most one.
        if (!getStoreManager().getActiveSales().isEmpty()) {

            getStoreManager().getActiveSales().values().forEach(activeSale -> {
                if (activeSale.getSaleType() == Sale.SaleType.BUY_1_GET_X) {
                    description.add("");
                    description.add("&b&lBuy 1 Get " + activeSale.getAmount() + " &eActive for this category");
                }
            });
        }

        // Unlike HCFCategory, the list is returned with its raw '&' codes.
        return description;
    }

    @Override
    public ItemStack getDisplayIcon() {
        return new ItemBuilder(Material.FISHING_ROD)
                .name(ChatColor.GOLD + (ChatColor.BOLD.toString()) + getDisplayName())
                .setLore(getDescription()).build();
    }

    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(3, 1);
    }

    /**
     * Builds fresh instances on every call. The gems and airdrop subcategories are also built by
     * HCFCategory.
     */
    @Override
    public List<Category> getSubCategories() {
        return Lists.newArrayList(
                new PremiumKitsSubCategory(getApi(), getStoreManager()),

                new GemsSubCategory(getApi(), getStoreManager()),
                new AirdropSubCategory(getApi(), getStoreManager())
        );
    }
}
