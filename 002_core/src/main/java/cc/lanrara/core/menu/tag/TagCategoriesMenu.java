/*
 * Lists every tag category from the TagManager in a three-row menu, each at its configured slot.
 * Clicking one opens a TagsByCategoryMenu for that category. Categories are not filtered.
 */
package cc.lanrara.core.menu.tag;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.cosmetics.tags.TagManager;
import cc.lanrara.core.profile.cosmetics.tags.categories.TagCategory;
import cc.lanrara.core.util.inventory.ItemBuilder;
import cc.lanrara.core.util.menu.Menu;
import cc.lanrara.core.util.menu.button.Button;

import com.google.common.collect.Maps;

import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class TagCategoriesMenu extends Menu {

	private final BattleAPI api;
	private final TagManager tagManager;

	public TagCategoriesMenu(BattleAPI api) {
		this.api = api;
		this.tagManager = api.getTagManager();
	}

	@Override
	public String getTitle(Player player) {
		return "Tags Categories";
	}

	@Override
	public int getRows(Player player) {
		return 3;
	}

	@Override
	public Map<Integer, Button> getButtons(Player player) {
		final Map<Integer, Button> buttons = Maps.newHashMap();

		this.tagManager.getCategories().values().forEach(category -> {
			// If two categories share a menu slot, only the one iterated later keeps its button.
			buttons.put(category.getMenuSlot(), new CategoryButton(category));
		});

		return buttons;
	}

	/**
	 * Inner class, so it uses the enclosing menu's api when opening the category's tag list.
	 */
	public class CategoryButton extends Button {

		private final TagCategory category;

		public CategoryButton(TagCategory category) {
			this.category = category;
		}

		@Override
		public ItemStack getDisplayItem(Player player) {
			final ItemBuilder builder = new ItemBuilder(this.category.getDisplayItem().clone());
			builder.setName(ChatColor.GOLD + this.category.getName());
			builder.addLore("", "&7Click to view tags in this category.");
			return builder.toItemStack();
		}

		@Override
		public void onClick(Player player) {
			// Opens a fresh menu with no reference back to this one, so there is no back button
			// path to the category list.
			new TagsByCategoryMenu(api, this.category).open(player);
		}
	}
}
