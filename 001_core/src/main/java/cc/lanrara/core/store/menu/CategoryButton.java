/*
 * Renders a store category as a clickable icon in a parent menu. Its name gets a discount tag,
 * where a global discount above zero overrides the category's own. Clicking opens a
 * StoreCategoryMenu for the category only when it has subcategories or items; otherwise the player
 * gets a notice.
 */
package cc.lanrara.core.store.menu;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;

import lombok.RequiredArgsConstructor;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

@RequiredArgsConstructor
public class CategoryButton extends Button {

    private final CorePlugin api;
    private final StoreManager storeManager;
    private final Category category;

    private final Menu back;

    @Override
    public ItemStack getButtonItem(Player player) {

        // The icon is cloned so the builder edits its own copy and not the stack the category
        // keeps.
        ItemBuilder itemBuilder = new ItemBuilder(category.getDisplayIcon().clone());

        // A global discount takes precedence over the category's own discount
        int discount = storeManager.getGlobalDiscount() > 0 ? storeManager.getGlobalDiscount() : category.getDiscount();

        if (discount > 0) {
            // Example: display name "Ranks" with a 20% discount becomes "Ranks &e&lCurrently
            // discount of &a-20%".
            itemBuilder.name(category.getDisplayName() + " &e&lCurrently discount of &a-" + discount + "%");
        } else {
            itemBuilder.name(category.getDisplayName());
        }

        return itemBuilder.build();
    }

    @Override
    public void clicked(final Player player, final int slot, final ClickType clickType) {
        // A null subcategory list counts as empty, but getItems() is dereferenced directly, so it
        // must return a list.
        if ((category.getSubCategories() != null && (!category.getSubCategories().isEmpty())) || !category.getItems().isEmpty()) {
            // The back menu is passed on, so Go Back in the new menu returns to the menu that
            // holds this button.
            new StoreCategoryMenu(api, storeManager, category, back).open(player);
        } else {
            player.closeInventory();
            player.sendMessage(ChatColor.RED + "In development");
        }
    }
}
