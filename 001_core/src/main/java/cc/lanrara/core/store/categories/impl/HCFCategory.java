/*
 * Defines the HCF store category, whose description advertises any buy-one-get-X sale and whose
 * subcategories are gems, airdrops and lifetime kits. Active sales are read from StoreManager each
 * time the description is built, so the icon reflects the current sales.
 */
package cc.lanrara.core.store.categories.impl;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.store.categories.impl.subcategories.AirdropSubCategory;
import cc.lanrara.core.store.categories.impl.subcategories.GemsSubCategory;
import cc.lanrara.core.store.categories.impl.subcategories.hcf.LifeTimeKitsSubCategory;
import cc.lanrara.core.store.sale.Sale;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.item.InventoryUtils;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class HCFCategory extends Category {

    public HCFCategory(CorePlugin api, StoreManager manager) {
        super(api, manager);
    }

    @Override
    public String getName() {
        return "HCF";
    }

    @Override
    public String getDisplayName() {
        // Returns already-translated text, whereas most categories return raw '&' codes.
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
                "",
                "&6Click to see products!"
        );

        // Appends a blank line and a notice for each BUY_1_GET_X sale, whatever its active flag or
        // target type. Because sales are keyed by type, at most one notice is added. With amount 2
        // the line reads "Buy 1 Get 2".
        if (!getStoreManager().getActiveSales().isEmpty()) {
            getStoreManager().getActiveSales().values().forEach(activeSale -> {
                if (activeSale.getSaleType() == Sale.SaleType.BUY_1_GET_X) {
                    description.add("");
                    description.add("&b&lBuy 1 Get " + activeSale.getAmount() + " &eActive for this category");
                }
            });
        }

        // Translates the whole list, including the appended sale lines.
        return CC.translate(description);
    }

    @Override
    public ItemStack getDisplayIcon() {
        // Gold and bold are prefixed to the display name, which already carries its own translated
        // codes.
        return new ItemBuilder(Material.FISHING_ROD)
                .name(ChatColor.GOLD + (ChatColor.BOLD.toString()) + getDisplayName())
                .setLore(getDescription()).build();
    }

    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(3, 7);
    }

    /**
     * Creates new subcategory instances on every call, each running its own loadItems.
     */
    @Override
    public List<Category> getSubCategories() {
        return Lists.newArrayList(
                new GemsSubCategory(getApi(), getStoreManager()),
                new AirdropSubCategory(getApi(), getStoreManager()),
                new LifeTimeKitsSubCategory(getApi(), getStoreManager())
        );
    }
}
