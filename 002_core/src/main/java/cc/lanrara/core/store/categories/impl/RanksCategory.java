/*
 * Describes the ranks store entry, whose lore lists battle rank, lifetime ranks and rank upgrades.
 * It gains a fixed 'Buy 1 Rank Get 2' banner while a BUY_1_RANK_GET_2 sale is active for RANK-type
 * products. The book-and-quill icon takes that sale-aware lore, the slot comes from
 * InventoryUtils.getSlot(1, 4), and products are reached through three rank subcategories.
 */
package cc.lanrara.core.store.categories.impl;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.store.categories.impl.subcategories.ranks.BattleRankCategory;
import cc.lanrara.core.store.categories.impl.subcategories.ranks.LifetimeRanksCategory;
import cc.lanrara.core.store.categories.impl.subcategories.ranks.RankUpgradesCategory;
import cc.lanrara.core.store.item.ShopItem;
import cc.lanrara.core.store.sale.Sale;
import cc.lanrara.core.util.inventory.InventoryUtils;
import cc.lanrara.core.util.inventory.ItemBuilder;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class RanksCategory extends Category {

    public RanksCategory(BattleAPI api, StoreManager storeManager) {
        super(api, storeManager);
    }

    @Override
    public String getName() {
        return "Ranks";
    }

    @Override
    public String getDisplayName() {
        return "&6&lRanks";
    }

    @Override
    public List<String> getDescription() {
        List<String> description = Lists.newArrayList(
                "&6This category contains:",
                "&7&l•&e Battle Rank",
                "&7&l•&e LifeTime Ranks",
                "&7&l•&e Rank Upgrades",
                "", // Divider
                "&6Click to see products!"
        );

        // This checks RANK sales, not ITEM sales. The banner text is fixed and never reads the
        // sale's amount, and any other sale type, or no sale, leaves the six base lines unchanged.
        if (getStoreManager().getActiveSaleFor(ShopItem.ItemType.RANK).isPresent()) {
            Sale activeSale = getStoreManager().getActiveSaleFor(ShopItem.ItemType.RANK).get();

            if (activeSale.getSaleType() == Sale.SaleType.BUY_1_RANK_GET_2) {
                description.add("");
                description.add("&d&lBuy 1 Rank Get 2 &eActive for this category");
            }
        }

        return description;
    }

    @Override
    public ItemStack getDisplayIcon() {
        // The lore is rebuilt each time the icon is built, so the banner appears or disappears
        // with the sale state.
        return new ItemBuilder(Material.BOOK_AND_QUILL).setName(getDisplayName()).setLore(getDescription()).toItemStack();
    }

    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(1, 4);
    }
    @Override
    public List<Category> getSubCategories() {
        // Each call creates new lifetime, upgrade and battle rank subcategory instances, all
        // sharing this category's api and store manager.
        return Lists.newArrayList(
                new LifetimeRanksCategory(getApi(), getStoreManager()),
                new RankUpgradesCategory(getApi(), getStoreManager()),
                new BattleRankCategory(getApi(), getStoreManager())
        );
    }
}
