/*
 * Defines the HCF group of four on/off settings (death messages, pearl cooldown, battle rank and a
 * custom tablist) and passes them to the base class for saving, loading and lookup by name.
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

public class HCFSettings extends SettingsCategory {

    /**
     * Each instance builds its own settings, so values are kept per instance. The icons use the
     * one-argument ItemStack constructor, which gives a stack of one with no damage value. The
     * names double as storage keys.
     */
    private final List<Setting> settings = ImmutableList.of(
            new ToggleableSetting(
                    "Death Messages",
                    SettingsLanguage.HCF_DEATHS_MESSAGES,
                    new ItemStack(Material.REDSTONE),
                    10),
            new ToggleableSetting(
                    "Pearl Cooldown",
                    SettingsLanguage.HCF_PEARL_COOLDOWN,
                    new ItemStack(Material.ENDER_PEARL),
                    11),
            new ToggleableSetting(
                    "Battle Rank",
                    SettingsLanguage.HCF_BATTLE_RANK,
                    new ItemStack(Material.GOLD_INGOT),
                    12),
            new ToggleableSetting(
                    "Custom Tablist",
                    SettingsLanguage.HCF_CUSTOM_TAB,
                    new ItemStack(Material.ITEM_FRAME),
                    13)
    );

    @Override
    public String getName() {
        return "HCF Settings";
    }

    /**
     * Returns a new list on each call, so callers may modify it.
     */
    @Override
    public List<String> getDescription() {
        return Lists.newArrayList(
                "HCF Settings",
                ""
        );
    }

    @Override
    public ItemStack getItem() {
        return new ItemStack(Material.DIAMOND_PICKAXE);
    }

    /**
     * Slot 33 in the category menu.
     */
    @Override
    public int getMenuSlot() {
        return 33;
    }

    @Override
    public List<Setting> getSettings() {
        return this.settings;
    }

}
