/*
 * Base for store categories that sell ShopItems for gold. Subclasses supply the name, icon, slot
 * and description, and can fill the item list in loadItems, which the constructor calls. buyItem
 * prices an item using the global or category discount, deducts the gold, and announces the
 * purchase. It then lets active sales for the item's type change what is granted, runs the item's
 * purchase action, and stores a GoldLog last.
 */
package cc.lanrara.core.store.categories;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.logs.GoldLog;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.item.ShopItem;
import cc.lanrara.core.store.sale.Sale;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.menu.Menu;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class Category {

    private final BattleAPI api;
    private final StoreManager storeManager;

    private boolean enabled = true;
    /**
     * Percent off each item price, 10 unless changed; ignored while the store manager has a
     * positive global discount.
     */
    private int discount = 10;
    private List<ShopItem> items = Lists.newArrayList();
    private Menu menu;

    public Category(BattleAPI api, StoreManager storeManager) {
        this.api = api;
        this.storeManager = storeManager;
        // loadItems is overridable and runs here, before a subclass constructor body, so fields
        // that a subclass assigns in its own constructor are not yet set inside its override.
        loadItems();
    }

    public void loadItems() {
    }

    /**
     * @return name of the category
     */
    public abstract String getName();

    /**
     * @return display name of the category
     */
    public abstract String getDisplayName();

    /**
     * @return description of the category
     */
    public abstract List<String> getDescription();

    /**
     * @return itemstack displayed in the menu
     */
    public abstract ItemStack getDisplayIcon();

    /**
     * @return slot where the category will be shown in the menu
     */
    public abstract int getMenuSlot();

    /**
     * @return sub categories
     */
    public List<Category> getSubCategories() {
        // null rather than an empty list means no sub categories, so callers must check for it.
        return null;
    }

    public void buyItem(ShopItem item, Player player, JavaPlugin javaPlugin) {
        Profile profile = api.getProfileManager().getProfile(player.getUniqueId());

        int gold = profile.getCurrencyData().getGold();
        int amount = item.getAmount();
        int discount = storeManager.getGlobalDiscount() > 0 ? storeManager.getGlobalDiscount() : this.discount;
        // Integer math truncates: a price of 99 at 10% gives 99 * 90 / 100 = 89, and a 100%
        // discount makes the item free.
        int totalPrice = item.getPrice() * (100 - discount) / 100;

        // A balance exactly equal to the price is enough.
        if (gold < totalPrice) {
            player.sendMessage(CC.translate("&6&lBattleStore &7➥ &cYou do not have enough gold to buy this item."));
            return;
        }

        // The log records the balance before and after the deduction.
        GoldLog goldLog = new GoldLog(player.getUniqueId(), gold, gold - totalPrice, System.currentTimeMillis(),
                GoldLog.Action.PURCHASED, item.getName());

        profile.getCurrencyData().decreaseGold(totalPrice);


        // Tracks whether a BUY_1_GET_X sale has already granted the item, so the single grant at
        // the end is skipped.
        boolean hasAppliedSale = false;
        Bukkit.broadcastMessage(CC.translate(""));
        Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &ehas purchased " +
                item.getName() + "&r &epucharseable at &6/store&c " + "❤"));
        Bukkit.broadcastMessage(CC.translate(""));

        player.sendMessage(CC.translate("&6&lBattleStore &7➥ &eYou have bought &6x" + amount + " " + item.getName() + "&e for "
                + ChatColor.GOLD + totalPrice + "&e gold."));
        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

        for (Sale activeSale : storeManager.getActiveSales().values()) {
            if (!activeSale.isActive()) continue;
            if (activeSale.getApplyFortype() != item.getType()) continue;

            activeSale.broadcast(player, item.getName(), amount, javaPlugin);

            // The purchase action runs the sale amount times in place of the normal single run, so
            // an amount of 2 grants two copies and an amount of 0 grants none.
            if (activeSale.getSaleType() == Sale.SaleType.BUY_1_GET_X && activeSale.isActive()) {
                for (int i = 0; i < activeSale.getAmount(); i++) {
                    item.getOnBuy().accept(player);
                }
                hasAppliedSale = true;
            } else if (activeSale.getSaleType() == Sale.SaleType.BUY_1_RANK_GET_2 && activeSale.isActive()) {
                player.sendMessage("");
                player.sendMessage(CC.translate("&6&lBattleStore &7➥ &eYou have purchased during the " +
                        "&dx2 Rank Sale&e you can now give a rank to a friend using /ranksale"));
                player.sendMessage("");
                player.playSound(player.getLocation(), Sound.BAT_HURT, 1, 1);
            }
        }

        if (!hasAppliedSale) {
            item.getOnBuy().accept(player);
        }

        // The log is stored only after the gold is taken and the item granted, and it is skipped
        // along with everything else when gold is short.
        api.storeGoldLog(goldLog);
    }

    public boolean hasDiscount() {
        // Checks only the category discount, not the store-wide one.
        return discount > 0;
    }

    public BattleAPI getApi() {
        return api;
    }

    public StoreManager getStoreManager() {
        return storeManager;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getDiscount() {
        return discount;
    }

    public List<ShopItem> getItems() {
        return items;
    }

    public Menu getMenu() {
        return menu;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setItems(List<ShopItem> items) {
        this.items = items;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }
}
