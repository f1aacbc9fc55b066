/*
 * Builds the store's Ranks category entry: its title, lore and icon, plus the three rank
 * subcategories it opens into. getDescription starts from fixed lines and appends a banner for
 * every active BUY_1_RANK_GET_2 sale found in the StoreManager. getDisplayIcon reuses that
 * description as lore, so the icon shows the sales active at the moment it is built.
 */
package cc.lanrara.core.store.categories.impl;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.store.categories.impl.subcategories.ranks.BattleRankCategory;
import cc.lanrara.core.store.categories.impl.subcategories.ranks.LifetimeRanksCategory;
import cc.lanrara.core.store.categories.impl.subcategories.ranks.RankUpgradesCategory;
import cc.lanrara.core.store.sale.Sale;
import cc.lanrara.core.util.item.InventoryUtils;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class RanksCategory extends Category {
    public RanksCategory(CorePlugin api, StoreManager storeManager) {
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
        // Lists.newArrayList gives a mutable list, which the sale loop below needs in order to
        // append lines.
        List<String> description = Lists.newArrayList(
                "&6This category contains:",
                "&7&l•&e Battle Rank",
                "&7&l•&e LifeTime Ranks",
                "&7&l•&e Rank Upgrades",
                "",
                "&6Click to see products!"
        );

        // Each matching sale appends its own blank line and banner, so two such sales give two
        // banners. With none, the six base lines are returned unchanged.
        this.getStoreManager().getActiveSales().values().forEach(activeSale -> {
            if (activeSale.getSaleType() == Sale.SaleType.BUY_1_RANK_GET_2) {
                description.add("");
                description.add("&d&lBuy 1 Rank Get 2 &eActive for this category");
            }
        });

        return description;
    }

    @Override
    public ItemStack getDisplayIcon() {
        return new ItemBuilder(Material.BOOK_AND_QUILL)
                .name(this.getDisplayName())
                .setLore(this.getDescription())
                .build();
    }

    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(1, 4);
    }

    @Override
    public List<Category> getSubCategories() {
        // Builds fresh subcategory objects on every call, in the order Lifetime, Upgrades, Battle,
        // all sharing this category's plugin and StoreManager.
        return Lists.newArrayList(
                new LifetimeRanksCategory(this.getApi(), this.getStoreManager()),
                new RankUpgradesCategory(this.getApi(), this.getStoreManager()),
                new BattleRankCategory(this.getApi(), this.getStoreManager())
        );
    }
}
