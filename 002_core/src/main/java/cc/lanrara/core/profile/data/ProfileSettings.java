/*
 * Holds a profile's settings in nine fixed categories, created fresh for each instance and kept in
 * an immutable list. getData and load use each category's name as the document key, and the lookup
 * methods scan the categories in list order.
 */
package cc.lanrara.core.profile.data;

import cc.lanrara.core.profile.settings.Setting;
import cc.lanrara.core.profile.settings.category.SettingsCategory;
import cc.lanrara.core.profile.settings.category.impl.ArenaPvPSettings;
import cc.lanrara.core.profile.settings.category.impl.ChatSettings;
import cc.lanrara.core.profile.settings.category.impl.GlobalSettings;
import cc.lanrara.core.profile.settings.category.impl.HCFSettings;
import cc.lanrara.core.profile.settings.category.impl.LunarClientSettings;
import cc.lanrara.core.profile.settings.category.impl.MiniGamesSettings;
import cc.lanrara.core.profile.settings.category.impl.StaffSettings;
import cc.lanrara.core.profile.settings.category.impl.UHCSettings;
import cc.lanrara.core.profile.settings.category.impl.UHCStaffSettings;
import cc.lanrara.core.profile.settings.impl.ToggleableSetting;

import com.google.common.collect.ImmutableList;

import java.util.List;

import org.bson.Document;

public class ProfileSettings {

    private final List<SettingsCategory> categories = ImmutableList.of(
            new ArenaPvPSettings(),
            new ChatSettings(),
            new GlobalSettings(),
            new HCFSettings(),
            new LunarClientSettings(),
            new MiniGamesSettings(),
            new StaffSettings(),
            new UHCSettings(),
            new UHCStaffSettings()
    );

    public Document getData() {
        Document document = new Document();
        // Each category adds its own serialised form under its name, so the layout inside each
        // sub-document is decided by that category.
        categories.forEach(category -> document.append(category.getName(), category.serialize()));
        return document;
    }

    public void load(Document document) {
        for(SettingsCategory category : categories) {
            // A category whose key is missing receives null, since Document.get returns null for
            // an absent key.
            category.load(document.get(category.getName(), Document.class));
        }
    }

    public Setting getSetting(String name) {
        // The first category holding the name wins, so a setting with the same name in a later
        // category is never returned.
        for (SettingsCategory category : categories) {
            Setting setting = category.getSetting(name);
            if (setting != null) {
                return setting;
            }
        }
        return null;
    }

    public ToggleableSetting getToggleableSetting(String name) {
        for (SettingsCategory category : categories) {
            Setting setting = category.getSetting(name);
            // Unlike getSetting, a same-named setting that is not toggleable is skipped and the
            // scan goes on to later categories; null means no toggleable setting matched.
            if (setting instanceof ToggleableSetting) {
                return (ToggleableSetting) setting;
            }
        }
        return null;
    }

    public List<SettingsCategory> getCategories() {
        return categories;
    }
}
