/*
 * Serves as the base for store categories: each subclass supplies its name, icon, description and
 * menu slot, fills the shared item list in loadItems, and may expose subcategories. buyItem prices
 * an item using the global or category discount, deducts gold, announces the purchase, applies any
 * matching active sale and then records a GoldLog.
 */
package cc.lanrara.core.store.categories;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.log.GoldLog;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.item.ShopItem;
import cc.lanrara.core.store.sale.Sale;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.TaskUtil;

import com.google.common.collect.Lists;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

@Setter
@Getter
public abstract class Category {

    private final CorePlugin api;
    private final StoreManager storeManager;

    private boolean enabled = true;
    private int discount = 0;
    private List<ShopItem> items = Lists.newArrayList();
    private Menu menu;

    /**
     * loadItems runs here, before any subclass field initializer or constructor body, so overrides
     * can rely only on state from this class. items is already initialized at that point.
     */
    public Category(CorePlugin api, StoreManager storeManager) {
        this.api = api;
        this.storeManager = storeManager;
        loadItems();
    }

    public void loadItems() {
    }

    public abstract String getName();

    public abstract String getDisplayName();

    public abstract List<String> getDescription();

    public abstract ItemStack getDisplayIcon();

    public abstract int getMenuSlot();

    /**
     * Null means no subcategories, and callers must check for it.
     */
    public List<Category> getSubCategories() {
        return null;
    }

    public void buyItem(ShopItem item, Player player) {
        Profile profile = Profile.getByPlayer(player);
        int gold = profile.getGoldcoins();
        int amount = item.getAmount();

        // The global discount replaces the category discount rather than adding to it.
        int discount = storeManager.getGlobalDiscount() > 0 ? storeManager.getGlobalDiscount() : this.discount;

        // Integer math truncates: 799 at 10% gives 799 * 90 / 100 = 719.
        int totalPrice = (item.getPrice() * (100 - discount)) / 100;

        if (gold < totalPrice) {
            player.sendMessage(CC.translate("&6&lBattleStore &7➥ &cYou don't have enough gold to buy this item."));
            return;
        }

        // Records the balances after and before the deduction.
        GoldLog goldLog = new GoldLog(player.getUniqueId(), gold - totalPrice, gold, System.currentTimeMillis(), GoldLog.Action.PURCHASED, item.getName());

        // Gold is set before the item is handed out. The profile save runs asynchronously.
        profile.setGoldcoins(gold - totalPrice);

        TaskUtil.runAsync(CorePlugin.getInstance(), profile::save);

        boolean hasAppliedSale = false;

        Bukkit.broadcastMessage(CC.translate(""));
        Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &ehas purchased " + item.getName() + "&r &epucharseable at &6/store&c " + CC.UNICODE_HEART));
        Bukkit.broadcastMessage(CC.translate(""));

        player.sendMessage(CC.translate("&6&lBattleStore &7➥ &eYou have bought &6x" + amount + " " + item.getName() + "&e for " + ChatColor.GOLD + totalPrice + "&e gold."));
        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

        // Only sales flagged active and targeting this item's type apply.
        for (Sale activeSale : storeManager.getActiveSales().values()) {
            if (!activeSale.isActive()) continue;
            if (activeSale.getApplyFortype() != item.getType()) continue;
            activeSale.broadcast(player, item.getName(), amount);

            // The item's onBuy runs amount times in place of the normal single run: with amount 3
            // the player receives it three times, not four.
            if (activeSale.getSaleType() == Sale.SaleType.BUY_1_GET_X) {
                for (int i = 0; i < activeSale.getAmount(); i++) {
                    item.getOnBuy().accept(player);
                }

                hasAppliedSale = true;

            } else if (activeSale.getSaleType() == Sale.SaleType.BUY_1_RANK_GET_2) {
                player.sendMessage("");
                player.sendMessage(CC.translate("&6&lBattleStore &7➥ &eYou have purchased during the &dx2 Rank Sale&e you can now give a rank to a friend using /ranksale"));
                player.sendMessage("");
                player.playSound(player.getLocation(), Sound.BAT_HURT, 1, 1);
            }
        }

        if (!hasAppliedSale) {
            item.getOnBuy().accept(player);
        }

        storeManager.storeGoldLog(goldLog);
    }


    /**
     * Checks only the category's own discount, not the global one.
     */
    public boolean hasDiscount() {
        return discount > 0;
    }
}
