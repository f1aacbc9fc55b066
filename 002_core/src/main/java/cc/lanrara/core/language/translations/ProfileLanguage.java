/*
 * Holds, for each profile menu entry, a title and a list of lines in every supported language.
 * Each constant is built from Translation objects, which its constructor indexes by language into
 * a map. getTranslation then returns the entry for a given language.
 */
package cc.lanrara.core.language.translations;

import cc.lanrara.core.language.Language;

import com.google.common.collect.Maps;

import lombok.Getter;

import java.util.Map;

/**
 * Every constant supplies one Translation for each of the four Language values, so getTranslation
 * returns non-null for all of them. A Language value with no entry in a constant would make it
 * return null.
 */
public enum ProfileLanguage {
    QUESTS(
            new Translation(Language.ENGLISH, "Quests", new String[] { "", "", "" }),
            new Translation(Language.SPANISH, "FISHY FISHY", new String[] { "", "", "" }),
            new Translation(Language.GERMAN, "NIEN QUESTS JA", new String[] { "", "", "" }),
            new Translation(Language.FRENCH, "JEMAPPLE QUESTS", new String[] { "", "", "" })
    ),
    PUNISHMENT_HISTORY(
            new Translation(Language.ENGLISH, "Punishment History", new String[] { "", "", "" }),
            new Translation(Language.SPANISH, "FISHY FISHY", new String[] { "", "", "" }),
            new Translation(Language.GERMAN, "NIEN Punishment JA", new String[] { "", "", "" }),
            new Translation(Language.FRENCH, "JEMAPPLE Punishment History", new String[] { "", "", "" })
    ),
    MATCH_HISTORY(
            new Translation(Language.ENGLISH, "Match History", new String[] { "", "", "" }),
            new Translation(Language.SPANISH, "FISHY FISHY", new String[] { "", "", "" }),
            new Translation(Language.GERMAN, "NIEN Match History JA", new String[] { "", "", "" }),
            new Translation(Language.FRENCH, "JEMAPPLE Match History", new String[] { "", "", "" })
    ),
    STATISTICS(
            new Translation(Language.ENGLISH, "Statistics", new String[] { "", "", "" }),
            new Translation(Language.SPANISH, "FISHY Statistics", new String[] { "", "", "" }),
            new Translation(Language.GERMAN, "NIEN Statistics JA", new String[] { "", "", "" }),
            new Translation(Language.FRENCH, "JEMAPPLE Statistics", new String[] { "", "", "" })
    ),
    DISGUISE_HISTORY(
            new Translation(Language.ENGLISH, "Disguise History", new String[] { "", "", "" }),
            new Translation(Language.SPANISH, "Disguise FISHY", new String[] { "", "", "" }),
            new Translation(Language.GERMAN, "NIEN Disguise History JA", new String[] { "", "", "" }),
            new Translation(Language.FRENCH, "JEMAPPLE Disguise History", new String[] { "", "", "" })
    ),
    FRIENDS(
            new Translation(Language.ENGLISH, "Friends", new String[] { "", "", "" }),
            new Translation(Language.SPANISH, "Friends FISHY", new String[] { "", "", "" }),
            new Translation(Language.GERMAN, "NIEN Bob has no friends JA", new String[] { "", "", "" }),
            new Translation(Language.FRENCH, "JEMAPPLE Freidns", new String[] { "", "", "" })
    ),
    PARTY(
            new Translation(Language.ENGLISH, "Party", new String[] { "", "", "" }),
            new Translation(Language.SPANISH, "Disguise FISHY", new String[] { "", "", "" }),
            new Translation(Language.GERMAN, "NIEN Disguise History JA", new String[] { "", "", "" }),
            new Translation(Language.FRENCH, "JEMAPPLE Disguise History", new String[] { "", "", "" })
    ),
    /**
     * Line arrays differ in length between constants, and even between the languages of one
     * constant, so callers must not assume a fixed count. The English profile lines carry '&'
     * colour codes and %name% placeholders, which are stored here as written.
     */
    PROFILE(
            new Translation(Language.ENGLISH, "Profile", new String[] { "", "&e&lRank Information", "&7Rank: &f%rank%", "&7Expires: &f%rank_expire%", "", "&e&lGeneral Information", "&7First joined: &f%firstjoined%", "&7Coins: &f%coins%", "&7Tag: &f%tag%", "" }),
            new Translation(Language.SPANISH, "Disguise FISHY", new String[] { "&7Fishy Rank: &f%rank%", "&7CUNTS: &f%coins%", "&7nigger: &f%tag%" }),
            new Translation(Language.GERMAN, "NIEN Disguise History JA", new String[] { "", "", "" }),
            new Translation(Language.FRENCH, "JEMAPPLE Disguise History", new String[] { "", "", "" })
    ),
    CLAN(
            new Translation(Language.ENGLISH, "Clan", new String[] { "", "", "" }),
            new Translation(Language.SPANISH, "Disguise FISHY", new String[] { "", "", "" }),
            new Translation(Language.GERMAN, "NIEN Disguise History JA", new String[] { "", "", "" }),
            new Translation(Language.FRENCH, "JEMAPPLE Disguise History", new String[] { "", "", "" })
    ),
    NOTIFICATIONS(
            new Translation(Language.ENGLISH, "Notifications", new String[] { "", "", "" }),
            new Translation(Language.SPANISH, "Disguise FISHY", new String[] { "", "", "" }),
            new Translation(Language.GERMAN, "NIEN Disguise History JA", new String[] { "", "", "" }),
            new Translation(Language.FRENCH, "JEMAPPLE Disguise History", new String[] { "", "", "" })
    );



    /**
     * Each constant has its own map, filled once by the constructor when the enum class is
     * initialised.
     */
    private final Map<Language, Translation> valuesMap = Maps.newHashMap();

    ProfileLanguage(Translation... translations) {
        // If two translations share a language, the later one replaces the earlier, because put
        // overwrites the existing key.
        for (Translation translation : translations) this.valuesMap.put(translation.getLang(), translation);
    }

    public Translation getTranslation(Language language) {
        // Returns null for a language with no entry, since HashMap.get does so for a missing key.
        return valuesMap.get(language);
    }

    /**
     * Translation keeps the array it is given, and its getter returns that same array. Changing an
     * element through getValues therefore alters the shared enum data for every caller.
     */
    public static class Translation {

        @Getter private final Language lang;

        @Getter private final String title;

        @Getter private final String[] values;

        public Translation(Language lang, String title, String[] values) {
            this.lang = lang;
            this.title = title;
            this.values = values;
        }

    }

}
