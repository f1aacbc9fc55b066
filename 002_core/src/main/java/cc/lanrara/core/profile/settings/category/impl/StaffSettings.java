/*
 * Defines seven on/off settings for staff notices (reports, helpop, staff and admin chat, join
 * messages, social spy and notifications) and exposes them to the base class for saving, loading
 * and lookup by name.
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

public class StaffSettings extends SettingsCategory {

    /**
     * Each instance owns its own settings. Staff Chat and Admin Chat use the same icon material,
     * so only their names and language entries tell them apart. Because names are the storage
     * keys, each must stay unique in this list. Otherwise serialize would overwrite one entry with
     * the other, and getSetting would only ever find the first.
     */
    private final List<Setting> settings = ImmutableList.of(
            new ToggleableSetting(
                    "Reports",
                    SettingsLanguage.STAFF_REPORTS,
                    new ItemStack(Material.BOOK_AND_QUILL),
                    10),
            new ToggleableSetting(
                    "Helpop",
                    SettingsLanguage.STAFF_HELPOPS,
                    new ItemStack(Material.WRITTEN_BOOK),
                    11),
            new ToggleableSetting(
                    "Staff Chat",
                    SettingsLanguage.STAFF_STAFF_CHAT,
                    new ItemStack(Material.SIGN),
                    12),
            new ToggleableSetting(
                    "Admin Chat",
                    SettingsLanguage.STAFF_ADMIN_CHAT,
                    new ItemStack(Material.SIGN),
                    13),
            new ToggleableSetting(
                    "Staff Join Messages",
                    SettingsLanguage.STAFF_JOIN_MESSAGES,
                    new ItemStack(Material.PAINTING),
                    14),
            new ToggleableSetting(
                    "Social Spy",
                    SettingsLanguage.STAFF_SOCIAL_SPY,
                    new ItemStack(Material.ENDER_PEARL),
                    15),
            new ToggleableSetting(
                    "Staff Notifications",
                    SettingsLanguage.STAFF_NOTIFICATIONS,
                    new ItemStack(Material.BEACON),
                    16)
    );

    /**
     * The menu title is "Staff Messages" while the description's first line reads "Staff
     * Settings". Neither affects storage keys.
     */
    @Override
    public String getName() {
        return "Staff Messages";
    }

    @Override
    public List<String> getDescription() {
        return Lists.newArrayList(
                "Staff Settings",
                ""
        );
    }

    @Override
    public ItemStack getItem() {
        return new ItemStack(Material.CARPET);
    }

    /**
     * Slot 48 in the category menu.
     */
    @Override
    public int getMenuSlot() {
        return 48;
    }

    @Override
    public List<Setting> getSettings() {
        return this.settings;
    }

}
