/*
 * Builds a six-row menu for one category. Grey glass fills every slot, then come a back arrow, a
 * gold-balance display and a help button, then the enabled subcategories and the items at their
 * configured slots. Item buttons show a price reduced by the global or category discount, check
 * the player's gold and ask for confirmation before handing the purchase to Category.buyItem.
 * Subcategory buttons get this menu as their back target, so Go Back walks the chain up to the
 * menu that opened the first category.
 */
package cc.lanrara.core.store.menu;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.menu.menus.ConfirmMenu;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.store.item.ShopItem;
import cc.lanrara.core.store.sale.Sale;
import cc.lanrara.core.util.item.InventoryUtils;

import com.google.common.collect.Maps;

import java.util.Map;

import lombok.RequiredArgsConstructor;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

@RequiredArgsConstructor
public class StoreCategoryMenu extends Menu {

    private final CorePlugin api;
    private final StoreManager storeManager;
    private final Category category;
    /**
     * Opened by the Go Back arrow, and passed again when a declined purchase rebuilds this menu.
     */
    private final Menu backMenu;

    @Override
    public String getTitle(Player player) {
        return ChatColor.GOLD.toString() + ChatColor.BOLD.toString() + category.getName();
    }

    @Override
    public int size(Map<Integer, Button> buttons) {
        return 9 * 6;
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = Maps.newHashMap();

        // size ignores the map and returns 54, so slots 0 to 53 get filler, and each later put on
        // the same slot replaces it.
        for (int i = 0; i < size(buttons); i++) {
            buttons.put(i, Button.fromItem(new ItemBuilder(Material.STAINED_GLASS_PANE).setDurability(7).name(" ").build()));
        }

        // The gold balance is read when the menu is built, so the lore shows the amount held at
        // that moment.
        Profile profile = Profile.getByPlayer(player);

        // The three info buttons use getSlot with the same first argument and 3, 4 and 5, the same
        // layout as StoreMenu.
        buttons.put(InventoryUtils.getSlot(5, 3), Button.fromItem(new ItemBuilder(Material.ARROW).name("&cGo Back").addToLore("", "&eClick to go back").build(), backMenu::open));

        buttons.put(InventoryUtils.getSlot(5, 4), Button.fromItem(new ItemBuilder(Material.GOLD_BLOCK).name("&6&lGold Shop")
                .addToLore("",
                        "&7Gold: &e" + profile.getGoldcoins(),
                        "",
                        "&eYou wonder how can get &6&lGold&e?",
                        "",
                        "&ePurchase gold at &6&nstore.gameserver.example"
                ).build()));

        buttons.put(InventoryUtils.getSlot(5, 5), Button.fromItem(new ItemBuilder(Material.PAPER).name("&6&lNeed Help?")
                .addToLore("",
                        "&7If you have a problem or questions,",
                        "&7you are welcome to join our TeamSpeak.",
                        "",
                        "&6&nts.gameserver.example"
                ).build()));

        // Subcategories and items go in after the fixed buttons, so a configured slot that matches
        // one of them replaces it, and items go in last and win over a subcategory at the same
        // slot.
        if (category.getSubCategories() != null)
            category.getSubCategories().stream().filter(Category::isEnabled).forEach(subCategory -> {
                buttons.put(subCategory.getMenuSlot(), new CategoryButton(api, storeManager, subCategory, this));
            });

        category.getItems().forEach(item -> buttons.put(item.getSlot(), new ShopItemButton(item)));

        return buttons;
    }

    @RequiredArgsConstructor
    public class ShopItemButton extends Button {

        private final ShopItem shopItem;

        @Override
        public ItemStack getButtonItem(Player player) {
            ItemBuilder itemBuilder = new ItemBuilder(shopItem.getDisplayItem().clone());

            itemBuilder.name(shopItem.getName());
            // setLore replaces any lore on the cloned item, so the description lines come before
            // the price line.
            itemBuilder.setLore(shopItem.getDescription());

            int discount = storeManager.getGlobalDiscount() > 0 ? storeManager.getGlobalDiscount() : category.getDiscount();

            if (discount > 0) {
                // Integer division truncates: a price of 99 with a 33% discount gives 99*67/100 =
                // 6633/100 = 66, and a price of 250 at 20% gives 200.
                itemBuilder.addToLore("&7Buy: &7&m" + shopItem.getPrice() + "&e " + ((shopItem.getPrice() * (100 - discount)) / 100) + " &a&lSAVE -" + discount + "%");
            } else if (storeManager.getActiveSaleFor(shopItem.getType()).isPresent()) {
                Sale sale = storeManager.getActiveSaleFor(shopItem.getType()).get();
                // A FLASH sale matches neither inner branch, so no price line is added for it.
                if (sale.getSaleType() == Sale.SaleType.BUY_1_GET_X) {
                    itemBuilder.addToLore("&7Buy: &e" + shopItem.getPrice() + " &b&lBuy 1 Get " + sale.getAmount() + " &eActive for this item");
                } else if (sale.getSaleType() == Sale.SaleType.BUY_1_RANK_GET_2) {
                    itemBuilder.addToLore("&7Buy: &e" + shopItem.getPrice() + " &d&lBuy 1 Rank Get 2 &eActive for this rank");
                }
            } else {
                itemBuilder.addToLore("&7Buy: &e" + shopItem.getPrice());
            }

            itemBuilder.addToLore("");
            itemBuilder.addToLore("&6Left click to purchase!");

            // This hint is shown only when a handler exists, which matches the non-left-click
            // branch in clicked.
            if (shopItem.getOnClickInMenu() != null) {
                itemBuilder.addToLore("&eRight click to view more info!");
            }

            return itemBuilder.build();
        }

        @Override
        public void clicked(final Player player, final int slot, final ClickType clickType) {
            // Only a plain left click starts a purchase; every other click type goes to the info
            // handler.
            if (clickType == ClickType.LEFT) {
                // A null predicate means no restriction; a failing predicate plays a bass note and
                // stops the purchase.
                if (shopItem.getCanBuy() != null) {
                    if (!shopItem.getCanBuy().test(player)) {
                        player.playSound(player.getLocation(), Sound.NOTE_BASS, 1, 1);
                        return;
                    }
                }


                int discount = storeManager.getGlobalDiscount() > 0 ? storeManager.getGlobalDiscount() : category.getDiscount();

                // With no discount this is price*100/100, which is the price unchanged.
                int totalPrice = (shopItem.getPrice() * (100 - discount)) / 100;

                Profile profile = Profile.getByPlayer(player);

                int gold = profile.getGoldcoins();

                // Gold equal to the total passes; the balance is checked here, before the
                // confirmation menu opens.
                if (gold < totalPrice) {
                    player.sendMessage(ChatColor.RED + "You do not have enough gold to buy this item.");
                    return;
                }

                // No gold is deducted in this method; confirming passes the item and player to
                // category.buyItem.
                new ConfirmMenu("&aConfirm buy?", data -> {
                    if (data) {
                        category.buyItem(shopItem, player);
                    } else {
                        // Declining rebuilds this menu with the same back target, so Go Back still
                        // leads to the menu this one came from.
                        new StoreCategoryMenu(api, storeManager, category, backMenu).openMenu(player);
                    }
                }, true, this).openMenu(player);

            } else {
                // With no handler set, any other click does nothing.
                if (shopItem.getOnClickInMenu() != null) {
                    shopItem.getOnClickInMenu().accept(player);
                }
            }
        }
    }

}
