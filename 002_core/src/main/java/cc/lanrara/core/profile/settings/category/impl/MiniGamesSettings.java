/*
 * Groups four on/off minigame settings (custom tab, game announcements, a stats hologram and a
 * glass border) for the base class to save, load and find by name.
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

public class MiniGamesSettings extends SettingsCategory {

    /**
     * Built per instance. The glass pane icon passes 14 as the item's damage value, which selects
     * a variant of that material. The other icons use the plain one-item constructor.
     */
    private final List<Setting> settings = ImmutableList.of(
            new ToggleableSetting(
                    "Custom Tab",
                    SettingsLanguage.MINIGAMES_CUSTOM_TAB,
                    new ItemStack(Material.PAINTING),
                    10),
            new ToggleableSetting(
                    "Game Announces",
                    SettingsLanguage.MINIGAMES_GAMES_ANNOUNCES,
                    new ItemStack(Material.EMERALD),
                    11),
            new ToggleableSetting(
                    "Stats Hologram",
                    SettingsLanguage.MINIGAMES_STATS_HOLOGRAM,
                    new ItemStack(Material.SIGN),
                    12),
            new ToggleableSetting(
                    "Glass Border",
                    SettingsLanguage.MINIGAMES_GLASS_BORDER,
                    new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14),
                    13)
    );

    @Override
    public String getName() {
        return "MiniGames Options";
    }

    /**
     * Returns a fresh list on each call. Its first line differs from the text of getName.
     */
    @Override
    public List<String> getDescription() {
        return Lists.newArrayList(
                "Mini Games Settings",
                ""
        );
    }

    @Override
    public ItemStack getItem() {
        return new ItemStack(Material.COMMAND);
    }

    /**
     * Slot 29 in the category menu. Nothing here checks it against the slots of other categories.
     */
    @Override
    public int getMenuSlot() {
        return 29;
    }

    @Override
    public List<Setting> getSettings() {
        return settings;
    }

}
