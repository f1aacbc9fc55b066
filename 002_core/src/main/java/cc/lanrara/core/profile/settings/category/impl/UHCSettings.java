/*
 * Groups four on/off UHC settings (looking for a fight, glass border, game style and custom tab)
 * and hands them to the base class for BSON saving, loading and lookup by name.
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

public class UHCSettings extends SettingsCategory {

    /**
     * Built per instance, so values belong to each object. The names serve as the keys in the
     * serialized Document, so changing one leaves saved data under the old key unread.
     */
    private final List<Setting> settings = ImmutableList.of(
            new ToggleableSetting(
                    "Looking for Fight",
                    SettingsLanguage.UHC_LOOKING_FOR_FIGHTING,
                    new ItemStack(Material.DIAMOND_SWORD),
                    10),
            new ToggleableSetting(
                    "Glass Border",
                    SettingsLanguage.UHC_GLASS_BORDER,
                    new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14),
                    11),
            new ToggleableSetting(
                    "Game Style",
                    SettingsLanguage.UHC_GAME_STYLE,
                    new ItemStack(Material.SULPHUR),
                    12),
            new ToggleableSetting(
                    "Custom Tab",
                    SettingsLanguage.UHC_CUSTOM_TAB,
                    new ItemStack(Material.PAINTING),
                    13)
    );

    @Override
    public String getName() {
        return "UHC Settings";
    }

    @Override
    public List<String> getDescription() {
        return Lists.newArrayList(
                "UHC Settings",
                ""
        );
    }

    /**
     * Returns a new golden apple stack on each call. UHCStaffSettings uses the same material for
     * its icon.
     */
    @Override
    public ItemStack getItem() {
        return new ItemStack(Material.GOLDEN_APPLE);
    }

    /**
     * Slot 32 in the category menu.
     */
    @Override
    public int getMenuSlot() {
        return 32;
    }

    @Override
    public List<Setting> getSettings() {
        return this.settings;
    }

}
