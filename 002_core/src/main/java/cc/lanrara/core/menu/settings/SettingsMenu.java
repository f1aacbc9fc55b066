/*
 * Lists the settings of one category in a six-row menu, each at its own slot, and changes a
 * setting when its button is clicked. The item shows the description in the profile's language, a
 * blank spacer line and the current state in the name. Toggleable settings show Enabled or
 * Disabled, and others show their value's toString. onClick calls toggle, plays a click sound and
 * sends a chat message built after the change.
 */
package cc.lanrara.core.menu.settings;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.settings.Setting;
import cc.lanrara.core.profile.settings.category.SettingsCategory;
import cc.lanrara.core.profile.settings.impl.ToggleableSetting;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.inventory.ItemBuilder;
import cc.lanrara.core.util.menu.Menu;
import cc.lanrara.core.util.menu.button.Button;

import com.google.common.collect.Maps;

import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SettingsMenu extends Menu {

    private final Profile profile;
    private final SettingsCategory settingsCategory;

    public SettingsMenu(Profile profile, SettingsCategory settingsCategory) {
        this.profile = profile;
        this.settingsCategory = settingsCategory;
    }

    @Override
    public String getTitle(Player player) {
        // The menu title is the category name exactly as stored.
        return settingsCategory.getName();
    }

    @Override
    public int getRows(Player player) {
        return 6;
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = Maps.newHashMap();

        // Settings that share a menu slot overwrite each other in the map, and the last one
        // iterated is the one shown.
        settingsCategory.getSettings().forEach(setting -> buttons.put(setting.getMenuSlot(), new SettingButton(setting)));

        return buttons;
    }

    public class SettingButton extends Button {

        private final Setting setting;

        @Override
        public ItemStack getDisplayItem(Player player) {
            ItemBuilder itemBuilder = new ItemBuilder(setting.getItem().clone());
            // The description language comes from the profile held by the menu, not from the
            // player viewing it.
            itemBuilder.setLore(setting.getDescription().getValue(profile.getLanguage()));

            // The blank line separates the description from the click hint added below.
            itemBuilder.addLore("");

            if (setting instanceof ToggleableSetting) {
                ToggleableSetting toggleableSetting = (ToggleableSetting) setting;
                // For an enabled setting named Chat, the name reads gold Chat followed by
                // &7(&aEnabled&7).
                itemBuilder.setName(ChatColor.GOLD + toggleableSetting.getName() + " &7(" + (toggleableSetting.isEnabled() ? "&aEnabled" : "&cDisabled") + "&7)");
                itemBuilder.addLore("&eClick to toggle");
            } else {
                // The value is shown through toString, so a null value throws here.
                itemBuilder.setName(ChatColor.GOLD + setting.getName() + " &7(" + setting.getValue().toString() + "&7)");
                itemBuilder.addLore("&eClick to change");
            }


            return itemBuilder.toItemStack();
        }

        @Override
        public void onClick(Player player) {
            // toggle runs before the message, so the message reports the state after the change.
            setting.toggle();

            // The click sound plays at the player's own location with volume 1 and pitch 1.
            player.playSound(player.getLocation(), Sound.CLICK, 1, 1);

            if (setting instanceof ToggleableSetting) {
                ToggleableSetting toggleableSetting = (ToggleableSetting) setting;
                player.sendMessage(CC.translate("&7You have toggled &a" + toggleableSetting.getName() + "&7 to &a" + (toggleableSetting.isEnabled() ? "&aEnabled" : "&cDisabled") + "&7."));
            } else {
                player.sendMessage(CC.translate("&7You have changed &a" + setting.getName() + "&7 to &a" + setting.getValue().toString() + "&7."));
            }
        }

        public SettingButton(Setting setting) {
            this.setting = setting;
        }
    }

}
