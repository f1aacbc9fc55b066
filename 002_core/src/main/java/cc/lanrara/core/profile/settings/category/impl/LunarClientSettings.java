/*
 * Defines five on/off settings for Lunar Client features: border, nametags, teammates, titles and
 * waypoints. They are exposed through the base class, which saves each value in a BSON Document
 * under the setting's name and restores it the same way.
 */
package cc.lanrara.core.profile.settings.category.impl;

import cc.lanrara.core.profile.settings.Setting;
import cc.lanrara.core.profile.settings.SettingsLanguage;
import cc.lanrara.core.profile.settings.category.SettingsCategory;
import cc.lanrara.core.profile.settings.impl.ToggleableSetting;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class LunarClientSettings extends SettingsCategory {

    /**
     * Created per instance, so each LunarClientSettings carries its own values. The ImmutableList
     * fixes membership and order. Serialize writes the entries in this order, and getSetting
     * returns the first setting whose name matches.
     */
    private final List<Setting> settings = ImmutableList.of(
            new ToggleableSetting(
                    "Border",
                    SettingsLanguage.LUNAR_CLIENT_SHOW_BORDER,
                    new ItemStack(Material.BEDROCK),
                    10),
            new ToggleableSetting(
                    "Nametags",
                    SettingsLanguage.LUNAR_CLIENT_NAMETAGS,
                    new ItemStack(Material.NAME_TAG),
                    11),
            new ToggleableSetting(
                    "Teammates",
                    SettingsLanguage.LUNAR_CLIENT_TEAMMATES,
                    new ItemStack(Material.DIAMOND_CHESTPLATE),
                    12),
            new ToggleableSetting(
                    "Titles",
                    SettingsLanguage.LUNAR_CLIENT_TITLE,
                    new ItemStack(Material.PAPER),
                    13),
            new ToggleableSetting(
                    "Waypoints",
                    SettingsLanguage.LUNAR_CLIENT_WAYPOINTS,
                    new ItemStack(Material.BEACON),
                    14)
    );

    @Override
    public String getName() {
        return "Lunar Client Settings";
    }

    /**
     * Returns a new list on each call, with the title line followed by an empty line.
     */
    @Override
    public List<String> getDescription() {
        return Lists.newArrayList(
                "Lunar Client Settings",
                ""
        );
    }

    @Override
    public ItemStack getItem() {
        return new ItemStack(Material.BOOK_AND_QUILL);
    }

    /**
     * Slot 13 in the category menu, set apart from the per-setting integers above.
     */
    @Override
    public int getMenuSlot() {
        return 13;
    }

    @Override
    public List<Setting> getSettings() {
        return this.settings;
    }

}
