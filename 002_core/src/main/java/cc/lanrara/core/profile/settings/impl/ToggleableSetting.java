/*
 * Holds one on/off player setting with its display item, description and menu slot, and implements
 * the Setting contract. The flag starts true unless the five-argument constructor sets it, flips
 * with toggle, and round-trips through a BSON document holding the single key "enabled".
 */
package cc.lanrara.core.profile.settings.impl;

import cc.lanrara.core.profile.settings.Setting;
import cc.lanrara.core.profile.settings.SettingsLanguage;

import org.bson.Document;
import org.bukkit.inventory.ItemStack;

public class ToggleableSetting extends Setting {

    private final ItemStack item;
    private final String name;
    private final SettingsLanguage description;
    /**
     * Public and non-final, so callers can move the slot after construction; getMenuSlot returns
     * whatever value it holds at that moment.
     */
    public int menuSlot;
    /**
     * The four-argument constructor leaves this as set here, so a setting built with it starts
     * enabled.
     */
    private boolean enabled = true;

    public ToggleableSetting(String name, SettingsLanguage description, ItemStack item, int menuSlot) {
        this.name = name;
        this.description = description;
        this.item = item;
        this.menuSlot = menuSlot;
    }

    public ToggleableSetting(String name, SettingsLanguage description, ItemStack item, boolean enabled, int menuSlot) {
        this.name = name;
        this.description = description;
        this.item = item;
        this.enabled = enabled;
        this.menuSlot = menuSlot;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public SettingsLanguage getDescription() {
        return description;
    }

    @Override
    public ItemStack getItem() {
        return item;
    }

    @Override
    public void toggle() {
        enabled = !enabled;
    }

    @Override
    public Boolean getValue() {
        return enabled;
    }

    @Override
    public Document serialize() {
        return new Document("enabled", enabled);
    }

    @Override
    public void load(Document document) {
        // A null document, as when nothing was stored, leaves the current value in place, so the
        // constructor default or an earlier setEnabled stays.
        if (document == null)
            return;

        enabled = document.getBoolean("enabled");
    }

    @Override
    public int getMenuSlot() {
        return menuSlot;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
