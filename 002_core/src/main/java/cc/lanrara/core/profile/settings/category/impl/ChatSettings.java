/*
 * Groups five on/off chat settings (public chat, private messages and their sounds, tag sounds and
 * tips) and hands them to the base class for BSON saving, loading and lookup by name.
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

public class ChatSettings extends SettingsCategory {

    /**
     * Built per instance, so each ChatSettings keeps its own setting values. The name strings are
     * also the stored keys, so changing one orphans values already saved under it.
     */
    private final List<Setting> settings = ImmutableList.of(
            new ToggleableSetting(
                    "Public Chat",
                    SettingsLanguage.CHAT_PUBLIC_CHAT,
                    new ItemStack(Material.BOOK, 1),
                    10),
            new ToggleableSetting(
                    "Private Messages",
                    SettingsLanguage.CHAT_PRIVATE_MESSAGES,
                    new ItemStack(Material.PAPER, 1),
                    11),
            new ToggleableSetting(
                    "Private Messages Sounds",
                    SettingsLanguage.CHAT_PRIVATE_MESSAGES_SOUNDS,
                    new ItemStack(Material.RECORD_5, 1),
                    12),
            new ToggleableSetting(
                    "Tag Sounds",
                    SettingsLanguage.CHAT_TAG_SOUNDS,
                    new ItemStack(Material.RECORD_4, 1),
                    13),
            new ToggleableSetting(
                    "Tips",
                    SettingsLanguage.CHAT_TIPS,
                    new ItemStack(Material.SIGN, 1),
                    14)
    );

    @Override
    public String getName() {
        return "Chat Settings";
    }

    /**
     * Returns a new list on each call. The single-space entries give spacing lines, and the &
     * codes are left untranslated here.
     */
    @Override
    public List<String> getDescription() {
        return Lists.newArrayList(
                " ",
                "&7Edit your chat settings(messages, sounds, global chat)",
                " ",
                "&eClick to open!"
        );
    }

    /**
     * Returns a fresh icon on each call, so callers can change it freely.
     */
    @Override
    public ItemStack getItem() {
        return new ItemStack(Material.SIGN);
    }

    /**
     * Slot 10 in the category menu.
     */
    @Override
    public int getMenuSlot() {
        return 10;
    }

    @Override
    public List<Setting> getSettings() {
        return settings;
    }

}
