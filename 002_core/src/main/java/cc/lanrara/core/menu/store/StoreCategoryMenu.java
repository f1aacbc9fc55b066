/*
 * Shows one store category in a six-row menu: fixed Go Back, gold and help buttons, a
 * CategoryButton for each enabled subcategory and a ShopItemButton for each item. Subcategory
 * buttons get this menu as their back target, so nested categories form a chain that leads back to
 * the StoreMenu. ShopItemButton prices an item with the global or category discount, or else shows
 * an active sale. A left click checks canBuy and the player's gold before a ConfirmationMenu lets
 * Category.buyItem complete the purchase.
 */
package cc.lanrara.core.menu.store;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.store.item.ShopItem;
import cc.lanrara.core.store.sale.Sale;
import cc.lanrara.core.util.inventory.ItemBuilder;
import cc.lanrara.core.util.menu.Menu;
import cc.lanrara.core.util.menu.button.Button;
import cc.lanrara.core.util.menu.impl.ConfirmationMenu;

import com.google.common.collect.Maps;

import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class StoreCategoryMenu extends Menu {

	private final BattleAPI api;

	private final StoreManager storeManager;

	private final Category category;

	private final Menu backMenu;

	private final JavaPlugin javaPlugin;

	public StoreCategoryMenu(BattleAPI api, StoreManager storeManager, Category category, Menu backMenu, JavaPlugin javaPlugin) {
		this.api = api;
		this.storeManager = storeManager;
		this.category = category;
		this.backMenu = backMenu;
		this.javaPlugin = javaPlugin;
	}

	@Override
	public String getTitle(Player player) {
		return ChatColor.GOLD + ChatColor.BOLD.toString() + this.category.getName();
	}

	@Override
	public int getRows(Player player) {
		return 6;
	}

	@Override
	public Map<Integer, Button> getButtons(Player player) {
		Map<Integer, Button> buttons = Maps.newHashMap();

		this.fillEmpty(player, Button.fromItem(new ItemBuilder(Material.STAINED_GLASS_PANE).setDurability((short) 7).setName(" ").toItemStack()));
		final Profile profile = this.api.getProfileManager().getProfile(player);

		// x stays at 5 while y steps up by one, so the three fixed buttons sit at getSlot(5,3),
		// getSlot(5,4) and getSlot(5,5).
		int x = 5;
		int y = 3;
		buttons.put(this.getSlot(x, y), Button.fromItem(new ItemBuilder(Material.ARROW)
				.setName("&cGo Back")
				.addLore("", "&eClick to go back")
				.toItemStack(),
				this.backMenu::open
		));

		++y;
		buttons.put(this.getSlot(x, y), Button.fromItem(new ItemBuilder(Material.GOLD_BLOCK)
				.setName("&6&lGold Shop")
				.addLore("", "&7Gold: " + profile.getCurrencyData().getGold(), "", "&eYou wonder how can get &6&lGold&e?",
						"", "&ePurchase gold at &6&nstore.network.example"
				)
				.toItemStack()
		));

		++y;
		buttons.put(this.getSlot(x, y), Button.fromItem(new ItemBuilder(Material.PAPER)
				.setName("&6&lNeed Help?")
				.addLore("", "&7If you have a problem or questions,", "&7you are welcome to join our TeamSpeak.", "", "&6&nts.network.example")
				.toItemStack()
		));

		// Disabled subcategories get no button. Each subcategory uses its configured slot, so one
		// that shares a slot with a fixed button replaces it in the map.
		if (this.category.getSubCategories() != null) {
			this.category.getSubCategories()
					.stream()
					.filter(Category::isEnabled)
					.forEach(subCategory -> buttons.put(subCategory.getMenuSlot(), new CategoryButton(this.api, this.storeManager, subCategory, this, this.javaPlugin)));
		}

		// Items are put last, so an item slot that collides with a subcategory or fixed button
		// wins.
		this.category.getItems().forEach(item -> buttons.put(item.getSlot(), new ShopItemButton(item)));

		return buttons;
	}


	/**
	 * Inner class, so it reads the enclosing menu's storeManager, category and api for discounts,
	 * purchases and reopening.
	 */
	public class ShopItemButton extends Button {

		private final ShopItem shopItem;

		public ShopItemButton(ShopItem shopItem) {
			this.shopItem = shopItem;
		}

		@Override
		public ItemStack getDisplayItem(Player player) {
			ItemBuilder itemBuilder = new ItemBuilder(shopItem.getDisplayItem().clone());
			itemBuilder.setName(shopItem.getName());
			itemBuilder.setLore(shopItem.getDescription());

			// Same precedence as CategoryButton: a positive global discount replaces the category
			// discount. Sale text is only considered when neither discount applies.
			final int discount = StoreCategoryMenu.this.storeManager.getGlobalDiscount() > 0 ? StoreCategoryMenu.this.storeManager.getGlobalDiscount() : StoreCategoryMenu.this.category.getDiscount();

			if (discount > 0) {
				// Integer arithmetic truncates the discounted price. For price 150 and discount
				// 15, this computes 150*85 = 12750, then 12750/100 = 127.
				itemBuilder.addLore("&7Buy: "
						+ "&7&m" + shopItem.getPrice() + "&e"
						+ " " + (shopItem.getPrice() * (100 - discount) / 100)
						+ " " + "&a&lSAVE " + "-" + discount + "%");
			} else {
				// A sale whose type is neither of the two handled types adds no price line at all.
				if (StoreCategoryMenu.this.storeManager.getActiveSaleFor(shopItem.getType()).isPresent()) {
					final Sale sale = StoreCategoryMenu.this.storeManager.getActiveSaleFor(shopItem.getType()).get();
					if (sale.getSaleType() == Sale.SaleType.BUY_1_GET_X) {
						itemBuilder.addLore("&7Buy: " + "&e" + shopItem.getPrice()
								+ " " + "&b&lBuy 1 Get " + sale.getAmount() + " &eActive for this item");
					} else if (sale.getSaleType() == Sale.SaleType.BUY_1_RANK_GET_2) {
						itemBuilder.addLore("&7Buy: " + "&e" + shopItem.getPrice()
								+ " " + "&d&lBuy 1 Rank Get 2 &eActive for this rank");
					}
				} else {
					itemBuilder.addLore("&7Buy: " + "&e" + shopItem.getPrice());
				}
			}

			itemBuilder.addLore("");
			itemBuilder.addLore("&6Left click to purchase!");

			// The right-click hint appears only when the item has an action for it to run.
			if (shopItem.getOnClickInMenu() != null) {
				itemBuilder.addLore("&eRight click to view more info!");
			}

			return itemBuilder.toItemStack();
		}

		@Override
		public void onClick(Player player, ClickType clickType) {
			// Only a plain LEFT click starts a purchase. Every other click type, including
			// shift-left, falls through to the info action.
			if (clickType == ClickType.LEFT) {
				// A null canBuy means no restriction. A failed test only plays a bass note and
				// leaves the menu open.
				if (shopItem.getCanBuy() != null && !shopItem.getCanBuy().test(player)) {
					player.playSound(player.getLocation(), Sound.NOTE_BASS, 1.0f, 1.0f);
					return;
				}

				final int discount = StoreCategoryMenu.this.storeManager.getGlobalDiscount() > 0 ? StoreCategoryMenu.this.storeManager.getGlobalDiscount() : StoreCategoryMenu.this.category.getDiscount();
				// Uses the same formula as the display, so the checked price matches the shown
				// one. With discount 0 it equals the full price.
				final int productPrice = (shopItem.getPrice() * (100 - discount) / 100);
				final Profile profile = StoreCategoryMenu.this.api.getProfileManager().getProfile(player);
				final int gold = profile.getCurrencyData().getGold();

				// Gold is only compared here, not taken. Any deduction happens later, inside
				// buyItem after confirmation.
				if (gold < productPrice) {
					player.sendMessage(ChatColor.RED + "You do not have enough gold to buy this item.");
					return;
				}
				new ConfirmationMenu("&aConfirm buy?", confirm -> {
					if (confirm) {
						StoreCategoryMenu.this.category.buyItem(shopItem, player, StoreCategoryMenu.this.javaPlugin);
					} else {
						// Declining reopens this category fresh, with the same back target.
						new StoreCategoryMenu(StoreCategoryMenu.this.api, StoreCategoryMenu.this.storeManager, StoreCategoryMenu.this.category, StoreCategoryMenu.this.backMenu, StoreCategoryMenu.this.javaPlugin).open(player);
					}
				}, this).open(player);
			} else {
				if (shopItem.getOnClickInMenu() != null) {
					shopItem.getOnClickInMenu().accept(player);
				}
			}
		}
	}
}
