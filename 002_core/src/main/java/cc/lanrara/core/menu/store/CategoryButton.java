/*
 * Shows a store category as a clickable icon whose name carries any discount, and on click opens a
 * StoreCategoryMenu for that category. A positive global discount on the StoreManager overrides
 * the category's own discount. The back menu passed in is handed on unchanged, so the opened
 * category menu's Go Back returns to whichever menu created this button. A category with no
 * subcategories and no items closes the inventory instead of opening a menu.
 */
package cc.lanrara.core.menu.store;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.util.inventory.ItemBuilder;
import cc.lanrara.core.util.menu.Menu;
import cc.lanrara.core.util.menu.button.Button;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class CategoryButton extends Button {

	private final BattleAPI api;

	private final StoreManager storeManager;

	private final Category category;

	private final Menu back;

	private final JavaPlugin javaPlugin;

	public CategoryButton(BattleAPI api, StoreManager storeManager, Category category, Menu back, JavaPlugin javaPlugin) {
		this.api = api;
		this.storeManager = storeManager;
		this.category = category;
		this.back = back;
		this.javaPlugin = javaPlugin;
	}

	@Override
	public ItemStack getDisplayItem(Player player) {

		// Builds from a clone of the icon, so renaming the item leaves the category's shared icon
		// stack untouched.
		final ItemBuilder itemBuilder = new ItemBuilder(this.category.getDisplayIcon().clone());

		// The global discount wins whenever it is above zero. With global 10 and category 25 the
		// name shows -10%. With global 0 and category 25 it shows -25%.
		final int discount = this.storeManager.globalDiscount > 0 ? this.storeManager.globalDiscount : this.category.getDiscount();

		if (discount > 0) {
			itemBuilder.setName(this.category.getDisplayName() + " " + "&e&lCurrently discount of " + "&a-" + discount + "%");
		} else {
			itemBuilder.setName(this.category.getDisplayName());
		}

		return itemBuilder.toItemStack();
	}

	@Override
	public void onClick(Player player) {
		// A null subcategory list counts as empty, but the item list is used without a null check.
		// Only when both are empty does the click end in the "In development" message.
		if ((this.category.getSubCategories() == null || this.category.getSubCategories().isEmpty())
				&& this.category.getItems().isEmpty()) {
			player.closeInventory();
			player.sendMessage(ChatColor.RED + "In development");
		} else new StoreCategoryMenu(this.api, this.storeManager, this.category, this.back, this.javaPlugin).open(player);
	}
}
