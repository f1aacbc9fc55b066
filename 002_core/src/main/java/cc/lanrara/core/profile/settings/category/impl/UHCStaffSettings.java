/*
 * Defines six on/off alerts for UHC staff: a general X-ray alert, X-ray alerts for diamond, gold
 * and spawners, and PvP and nether alerts. All are stored and restored through the base class
 * under their names.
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

public class UHCStaffSettings extends SettingsCategory {

    /**
     * Created per instance, so alert choices live in each object separately. The ImmutableList
     * fixes these six entries, so adding a setting means changing this list, because the list
     * returned by getSettings rejects changes.
     */
    private final List<Setting> settings = ImmutableList.of(
            new ToggleableSetting(
                    "X-Ray Alerts",
                    SettingsLanguage.UHC_STAFF_X_RAY_ALERTS,
                    new ItemStack(Material.DIAMOND),
                    10),
            new ToggleableSetting(
                    "Diamond X-Ray Alerts",
                    SettingsLanguage.UHC_STAFF_DIAMOND_ALERTS,
                    new ItemStack(Material.DIAMOND_PICKAXE),
                    11),
            new ToggleableSetting(
                    "Gold X-Ray Alerts",
                    SettingsLanguage.UHC_STAFF_GOLD_ALERTS,
                    new ItemStack(Material.GOLD_PICKAXE),
                    12),
            new ToggleableSetting(
                    "Spawner X-Ray Alerts",
                    SettingsLanguage.UHC_STAFF_SPAWNER_ALERTS,
                    new ItemStack(Material.MOB_SPAWNER),
                    13),
            new ToggleableSetting(
                    "PvP Alerts",
                    SettingsLanguage.UHC_STAFF_PVP_ALERTS,
                    new ItemStack(Material.DIAMOND_SWORD),
                    14),
            new ToggleableSetting(
                    "Nether Alerts",
                    SettingsLanguage.UHC_STAFF_NETHER_ALERTS,
                    new ItemStack(Material.NETHERRACK),
                    15)
    );

    @Override
    public String getName() {
        return "UHC Staff Settings";
    }

    @Override
    public List<String> getDescription() {
        return Lists.newArrayList(
                "UHC Staff Settings",
                ""
        );
    }

    /**
     * Uses the same golden apple material as UHCSettings, so the two category icons differ only by
     * name and description.
     */
    @Override
    public ItemStack getItem() {
        return new ItemStack(Material.GOLDEN_APPLE);
    }

    /**
     * Slot 47 in the category menu, one below StaffSettings at 48.
     */
    @Override
    public int getMenuSlot() {
        return 47;
    }


    /**
     * Returns the field itself, not a copy.
     */
    @Override
    public List<Setting> getSettings() {
        return this.settings;
    }

}
