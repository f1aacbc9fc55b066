/*
 * Holds the global settings: one on/off scoreboard toggle plus two settings that each cycle
 * through three enum values, the time and who may send private messages. Each nested class keeps
 * its value in a field and moves it forward in a fixed cycle on toggle. It stores the value as the
 * enum constant's name under one key and reads it back with valueOf. The base class then nests
 * each of these per-setting Documents under the setting's name.
 */
package cc.lanrara.core.profile.settings.category.impl;

import cc.lanrara.core.profile.settings.Setting;
import cc.lanrara.core.profile.settings.SettingsLanguage;
import cc.lanrara.core.profile.settings.category.SettingsCategory;
import cc.lanrara.core.profile.settings.impl.ToggleableSetting;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bson.Document;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class GlobalSettings extends SettingsCategory {

    /**
     * Built per instance. The nested settings start at their defaults, DAY and PUBLIC, until load
     * replaces them.
     */
    private final List<Setting> settings = ImmutableList.of(
            new ToggleableSetting(
                    "Scoreboard",
                    SettingsLanguage.GLOBAL_SCOREBOARD,
                    new ItemStack(Material.SIGN, 1, (short) 0),
                    1),
            new PrivateMessagesFromSetting(),
            new TimeSetting()
    );

    @Override
    public String getName() {
        return "Global Settings";
    }

    @Override
    public List<String> getDescription() {
        return Lists.newArrayList(
                "Global Settings",
                ""
        );
    }

    @Override
    public ItemStack getItem() {
        return new ItemStack(Material.PAINTING);
    }

    @Override
    public int getMenuSlot() {
        return 17;
    }

    @Override
    public List<Setting> getSettings() {
        return this.settings;
    }

    public static class TimeSetting extends Setting {

        private Time time = Time.DAY;

        public enum Time {
            DAY, NIGHT, SUNSET;

            /**
             * Keeps only the first letter upper case: SUNSET becomes "sunset" and then "Sunset".
             * Serialize uses name() and not this text, so the display form never reaches storage.
             */
            @Override
            public String toString() {
                return StringUtils.capitalize(this.name().toLowerCase());
            }
        }

        @Override
        public String getName() {
            return "Time";
        }

        @Override
        public SettingsLanguage getDescription() {
            return SettingsLanguage.GLOBAL_TIME;
        }

        @Override
        public ItemStack getItem() {
            return new ItemStack(Material.WATCH);
        }

        /**
         * Cycles DAY to SUNSET to NIGHT and back to DAY, which is not the enum's declaration
         * order. Any value other than DAY or SUNSET lands on DAY.
         */
        @Override
        public void toggle() {
            if (this.time == Time.DAY) {
                this.time = Time.SUNSET;
            } else if (this.time == Time.SUNSET) {
                this.time = Time.NIGHT;
            } else {
                this.time = Time.DAY;
            }
        }

        @Override
        public Time getValue() {
            return time;
        }


        @Override
        public Document serialize() {
            return new Document("time", this.time.name());
        }

        /**
         * A null Document keeps the current value. A missing "time" key makes valueOf throw
         * NullPointerException, and an unknown name throws IllegalArgumentException, so renaming a
         * constant breaks loading of data saved under the old name.
         */
        @Override
        public void load(Document document) {
            if (document == null) {
                return;
            }

            this.time = Time.valueOf(document.getString("time"));
        }

        @Override
        public int getMenuSlot() {
            return 8;
        }

    }

    public static class PrivateMessagesFromSetting extends Setting {

        private PrivateMessageFrom privateMessageFrom = PrivateMessageFrom.PUBLIC;

        public enum PrivateMessageFrom {
            PUBLIC, FRIENDS_ONLY, STAFF_ONLY;

            /**
             * Turns underscores into spaces before capitalizing, so FRIENDS_ONLY displays as
             * "Friends only".
             */
            @Override
            public String toString() {
                return StringUtils.capitalize(this.name().replace("_", " ").toLowerCase());
            }
        }

        @Override
        public String getName() {
            return "Private Messages From";
        }

        @Override
        public SettingsLanguage getDescription() {
            return SettingsLanguage.GLOBAL_PRIVATE_MESSAGES_FROM;
        }

        @Override
        public ItemStack getItem() {
            return new ItemStack(Material.INK_SACK, 1, (short) 10);
        }

        /**
         * Cycles PUBLIC to FRIENDS_ONLY to STAFF_ONLY and back to PUBLIC.
         */
        @Override
        public void toggle() {
            if (this.privateMessageFrom == PrivateMessageFrom.PUBLIC) {
                this.privateMessageFrom = PrivateMessageFrom.FRIENDS_ONLY;
            } else if (this.privateMessageFrom == PrivateMessageFrom.FRIENDS_ONLY) {
                this.privateMessageFrom = PrivateMessageFrom.STAFF_ONLY;
            } else {
                this.privateMessageFrom = PrivateMessageFrom.PUBLIC;
            }
        }

        @Override
        public PrivateMessageFrom getValue() {
            return this.privateMessageFrom;
        }

        /**
         * Sets the value directly and skips the toggle cycle. Passing null here makes serialize
         * throw NullPointerException on name().
         */
        public void setPrivateMessageFrom(PrivateMessageFrom privateMessageFrom) {
            this.privateMessageFrom = privateMessageFrom;
        }

        @Override
        public Document serialize() {
            return new Document("privateMessageFrom", this.privateMessageFrom.name());
        }

        /**
         * Same null and bad-name handling as TimeSetting.load, read from the "privateMessageFrom"
         * key.
         */
        @Override
        public void load(Document document) {
            if (document == null) {
                return;
            }

            this.privateMessageFrom = PrivateMessageFrom.valueOf(document.getString("privateMessageFrom"));
        }

        @Override
        public int getMenuSlot() {
            return 7;
        }

    }

}
