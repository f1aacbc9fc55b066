/*
 * Shows a six-row settings menu with one button for each settings category of a profile, each
 * placed at the category's own slot. Clicking a category button opens a SettingsMenu for the same
 * profile and category. The Profile passed in here therefore reaches the second menu as well.
 */
package cc.lanrara.core.menu.settings;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.data.ProfileSettings;
import cc.lanrara.core.profile.settings.category.SettingsCategory;
import cc.lanrara.core.util.inventory.ItemBuilder;
import cc.lanrara.core.util.menu.Menu;
import cc.lanrara.core.util.menu.button.Button;

import com.google.common.collect.Maps;

import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CategorySettingsMenu extends Menu {

    private final Profile profile;

    @Override
    public String getTitle(Player player) {
        return "Settings";
    }

    @Override
    public int getRows(Player player) {
        return 6;
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = Maps.newHashMap();

        ProfileSettings settings = profile.getProfileSettings();

        // Two categories with the same menu slot overwrite each other in the map, and the later
        // one in iteration order wins.
        settings.getCategories().forEach(category -> buttons.put(category.getMenuSlot(), new CategoryButton(category)));

        return buttons;
    }

    public CategorySettingsMenu(Profile profile) {
        this.profile = profile;
    }

    public class CategoryButton extends Button {

        private final SettingsCategory category;

        @Override
        public ItemStack getDisplayItem(Player player) {
            // The item is built from the category's item, with a gold category name and the
            // category description as lore.
            ItemBuilder builder = new ItemBuilder(category.getItem());
            builder.setName(ChatColor.GOLD + category.getName());
            builder.setLore(category.getDescription());
            return builder.toItemStack();
        }

        @Override
        public void onClick(Player player) {
            // Builds a new SettingsMenu on each click from the outer menu's profile and this
            // button's category.
            new SettingsMenu(profile, category).open(player);
        }

        public CategoryButton(SettingsCategory category) {
            this.category = category;
        }
    }
}
