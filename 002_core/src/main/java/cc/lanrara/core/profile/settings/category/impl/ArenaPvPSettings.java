/*
 * Defines the ArenaPvP group of ten on/off settings, each built from a display name, a language
 * entry, an icon and an integer. The base class uses them for saving, loading and lookup by name.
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

public class ArenaPvPSettings extends SettingsCategory {

    /**
     * Each instance builds its own Setting objects, so separate ArenaPvPSettings instances hold
     * separate values. The ImmutableList fixes which settings exist, not their state. The name
     * strings are also the keys under which serialize stores each value, so renaming one leaves
     * data already saved under the old key unread by load.
     */
    private final List<Setting> settings = ImmutableList.of(
            new ToggleableSetting(
                    "Custom Tablist",
                    SettingsLanguage.ARENAPVP_CUSTOM_TAB,
                    new ItemStack(Material.PAINTING, 1),
                    10),
            new ToggleableSetting(
                    "Glass Border",
                    SettingsLanguage.ARENAPVP_GLASS_BORDER,
                    new ItemStack(Material.STAINED_GLASS, 1, (short) 14),
                    11),
            new ToggleableSetting(
                    "Match Scoreboard",
                    SettingsLanguage.ARENAPVP_MATCH_SCOREBOARD,
                    new ItemStack(Material.ITEM_FRAME, 1),
                    12),
            new ToggleableSetting(
                    "Spectator Join Messages",
                    SettingsLanguage.ARENAPVP_SPECTATOR_JOIN_MESSAGE,
                    new ItemStack(Material.SIGN, 1),
                    13),
            new ToggleableSetting(
                    "View Other Spectators",
                    SettingsLanguage.ARENAPVP_VIEW_OTHER_SPECTATORS,
                    new ItemStack(Material.GLASS_BOTTLE, 1),
                    14),
            new ToggleableSetting(
                    "Allow Spectating",
                    SettingsLanguage.ARENAPVP_ALLOW_SPECTATING,
                    new ItemStack(Material.POTION, 1),
                    15),
            new ToggleableSetting(
                    "Duel Requests",
                    SettingsLanguage.ARENAPVP_DUEL_REQUESTS,
                    new ItemStack(Material.DIAMOND_SWORD, 1),
                    16),
            new ToggleableSetting(
                    "Party Invites",
                    SettingsLanguage.ARENAPVP_PARTY_INVITES,
                    new ItemStack(Material.EYE_OF_ENDER, 1),
                    19),
            new ToggleableSetting(
                    "Flying Lobby",
                    SettingsLanguage.ARENAPVP_FLYING_LOBBY,
                    new ItemStack(Material.FEATHER, 1),
                    20),
            new ToggleableSetting(
                    "Player Visibility",
                    SettingsLanguage.ARENAPVP_PLAYER_VISIBILITY,
                    new ItemStack(Material.SKULL, 1),
                    21)
    );

    @Override
    public String getName() {
        return "ArenaPvP Options";
    }

    /**
     * Builds a fresh list on each call, so a caller may edit the returned lines without changing
     * later results. The & sequences are returned as written and nothing here translates them.
     */
    @Override
    public List<String> getDescription() {
        return Lists.newArrayList(
                " ",
                "&7Edit here your ArenaPvP Settings",
                " ",
                "&eClick to open!"
        );
    }

    /**
     * A new ItemStack on each call means callers never share one mutable icon.
     */
    @Override
    public ItemStack getItem() {
        return new ItemStack(Material.DIAMOND_SWORD);
    }

    /**
     * Slot 30 in the category menu. The base class does not check that slots differ between
     * categories.
     */
    @Override
    public int getMenuSlot() {
        return 30;
    }

    /**
     * Returns the immutable list itself, so adding or removing settings through it throws
     * UnsupportedOperationException.
     */
    @Override
    public List<Setting> getSettings() {
        return this.settings;
    }

}
