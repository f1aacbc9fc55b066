/*
 * Base for a group of settings that turns its fixed list of Setting objects into one BSON
 * Document, with one entry per setting keyed by name, and fills them back from such a Document.
 * Subclasses supply the list, name, description, icon and menu slot.
 */
package cc.lanrara.core.profile.settings.category;

import cc.lanrara.core.profile.settings.Setting;

import java.util.List;

import org.bson.Document;
import org.bukkit.inventory.ItemStack;

public abstract class SettingsCategory {

    public abstract String getName();

    public abstract List<String> getDescription();

    public abstract ItemStack getItem();

    /**
     * A null Document skips loading and leaves every setting as it is. For each setting, a missing
     * key passes null to Setting.load, and a value that is not a Document throws
     * ClassCastException.
     */
    public void load(Document document) {
        if (document == null) {
            return;
        }

        for (Setting setting : this.getSettings()) {
            setting.load(document.get(setting.getName(), Document.class));
        }
    }

    public Document serialize() {
        Document document = new Document();

        this.getSettings().forEach(setting -> document.append(setting.getName(), setting.serialize()));

        return document;
    }

    public abstract int getMenuSlot();

    public abstract List<Setting> getSettings();

    /**
     * Searches by exact, case-sensitive name and returns the first match, or null when no setting
     * matches.
     */
    public Setting getSetting(String name) {
        for (Setting setting : this.getSettings()) {
            if (setting.getName().equals(name)) {
                return setting;
            }
        }

        return null;
    }

}
