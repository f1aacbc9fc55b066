/*
 * Defines a player setting that appears in a menu slot with an item and description, can be
 * toggled, and saves and loads its value through BSON documents.
 */
package cc.lanrara.core.profile.settings;

import org.bson.Document;
import org.bukkit.inventory.ItemStack;

public abstract class Setting {

    public abstract String getName();
    public abstract SettingsLanguage getDescription();
    public abstract ItemStack getItem();
    public abstract void toggle();
    public abstract Object getValue();
    public abstract Document serialize();
    public abstract void load(Document document);
    public abstract int getMenuSlot();

}
