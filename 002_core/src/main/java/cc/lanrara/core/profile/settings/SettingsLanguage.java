/*
 * Holds the text lines shown for each profile setting, with one enum constant per setting, grouped
 * by game mode under the existing section comments. Each constant is built from Translation
 * objects, and each Translation pairs a Language with an ordered array of lines. The constructor
 * copies these into a map kept by that constant and keyed by Language, and getValue(Language)
 * reads the map back. All entries are fixed when the enum class initialises, and nothing in this
 * enum changes them afterwards. Lines keep their & codes exactly as written, and array length
 * varies by setting and by language, so a caller cannot rely on a fixed index for a given line.
 */
package cc.lanrara.core.profile.settings;

import cc.lanrara.core.language.Language;

import com.google.common.collect.Maps;

import lombok.Getter;

import java.util.Map;

import static cc.lanrara.core.language.Language.ENGLISH;
import static cc.lanrara.core.language.Language.FRENCH;
import static cc.lanrara.core.language.Language.GERMAN;
import static cc.lanrara.core.language.Language.SPANISH;

/**
 * Every constant passes exactly four Translations, for ENGLISH, SPANISH, GERMAN and FRENCH in that
 * order. The order has no effect on lookups because each Translation goes into a map keyed by its
 * language.
 */
public enum SettingsLanguage {

    // ARENAPVP SETTINGS
    ARENAPVP_CUSTOM_TAB(
            new Translation(ENGLISH, " ", "&7Would you like to have", "&7the tablist we have provided?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    /**
     * ENGLISH here is five lines: a single-space line, two question lines, an empty spacer and the
     * Status line. So getValue(ENGLISH).length is 5.
     */
    ARENAPVP_GLASS_BORDER(
            new Translation(ENGLISH, " ", "&7Would you like to see the", "&7glass border in UHC Ladder Matches?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    /**
     * Has the same five-line ENGLISH shape as the two constants above; only the question wording
     * differs.
     */
    ARENAPVP_MATCH_SCOREBOARD(
            new Translation(ENGLISH, " ", "&7Would you like to have", "&7a scoreboard for a match?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    /**
     * ENGLISH splits the question over three lines, giving six entries in total.
     */
    ARENAPVP_SPECTATOR_JOIN_MESSAGE(
            new Translation(ENGLISH, " ", "&7Do you want to see", "&7someone spectate your", "&7match?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    /**
     * With four question lines, ENGLISH reaches seven entries, which is the longest array in this
     * enum.
     */
    ARENAPVP_VIEW_OTHER_SPECTATORS(
            new Translation(ENGLISH, " ", "&7Do you want to be able", "&7to see other spectators", "&7while you are spectating", "&7a match?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    ARENAPVP_ALLOW_SPECTATING(
            new Translation(ENGLISH, " ", "&7Do you want to allow other", "&7players to spectate your", "&7matches?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    ARENAPVP_DUEL_REQUESTS(
            new Translation(ENGLISH, " ", "&7Do you want to allow other", "&7players to send you a", "&7duel request?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    ARENAPVP_PARTY_INVITES(
            new Translation(ENGLISH, " ", "&7Would you like to allow other", "&7players to send you an invitation", "&7to their party?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    ARENAPVP_FLYING_LOBBY(
            new Translation(ENGLISH, " ", "&7Would you like to be able", "&7to fly in the arenapvp lobby?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    ARENAPVP_PLAYER_VISIBILITY(
            new Translation(ENGLISH, " ", "&7Would you like to be able", "&7to see other players in the", "&7arenapvp lobby?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    // CHAT SETTINGS
    CHAT_PUBLIC_CHAT(
            new Translation(ENGLISH, " ", "&7Would you like to see", "&7the public chat?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    /**
     * As in every constant, SPANISH and FRENCH hold three empty strings. getValue therefore
     * returns a non-null three-element array for them, not null.
     */
    CHAT_PRIVATE_MESSAGES(
            new Translation(ENGLISH, " ", "&7Would you like to receive", "&7direct messages?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    CHAT_PRIVATE_MESSAGES_SOUNDS(
            new Translation(ENGLISH, " ", "&7Do you want to hear a", "&7sound when you receive", "&7a Direct message?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    CHAT_TAG_SOUNDS(
            new Translation(ENGLISH, " ", "&7Do you want to hear a", "&7sound when you are", "&7mentioned in public chat?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    CHAT_TIPS(
            new Translation(ENGLISH, " ", "&7Would you like to see", "&7tips in chat?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    // GLOBAL SETTINGS

    GLOBAL_SCOREBOARD(
            new Translation(ENGLISH, " ", "&7Would you like to see", "&7the scoreboard?", "", "&7Status: "),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    /**
     * GERMAN carries real text here, five lines matching ENGLISH in shape. The first ENGLISH entry
     * is an empty string rather than the single space used by most earlier constants.
     */
    GLOBAL_PRIVATE_MESSAGES_FROM(
            new Translation(ENGLISH, "", "&7Would you like to be able", " &7to receive private messages?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "&7Möchten Du private", "&7Nachrichten empfangen können?", "", "&7Status:"),
            new Translation(FRENCH, "", "", "")
    ),

    /**
     * GERMAN mirrors ENGLISH line for line, with five entries each, both ending with the same
     * Status line.
     */
    GLOBAL_TIME(
            new Translation(ENGLISH, "", "&7Would you rather have", "&7it day or night?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "&7Hättest du es lieber ", "&7Tag oder Nacht?", "", "&7Status:"),
            new Translation(FRENCH, "", "", "")
    ),

    // HCF SETTINGS

    HCF_DEATHS_MESSAGES(
            new Translation(ENGLISH, " ", "&7Would you like to be", "&7able to see deathmessages", "&7in chat?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "&7Möchtest Du deathmessages", "&7im chat sehen können?", "", "&7Status:"),
            new Translation(FRENCH, "", "", "")
    ),

    /**
     * Both languages split the question over three lines, so each gives six entries.
     */
    HCF_PEARL_COOLDOWN(
            new Translation(ENGLISH, " ", "&7Would you like to see", "&7the Pearl Cooldown on", "&7the scoreboard?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "&7Möchtest Du den Pearl ", "&7Cooldown im Scoreboard", "&7sehen können?", "", "&7Status:"),
            new Translation(FRENCH, "", "", "")
    ),

    HCF_BATTLE_RANK(
            new Translation(ENGLISH, " ", "&7Would you like to be", "&7able to see the Battle", "&7Rang particles?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "&7Möchtest Du die Battle Rang", "&7Partikel sehen können?", "", "&7Status:"),
            new Translation(FRENCH, "", "", "")

    ),

    /**
     * GERMAN has six entries and ENGLISH has five. Lengths for one setting need not match across
     * languages.
     */
    HCF_CUSTOM_TAB(
            new Translation(ENGLISH, " ", "&7Would you like to have", "&7the tablist we have provided?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "&7Möchten Sie die von uns zur ", "&7Verfügung gestellte Tabelliste", "&7haben?", "", "&7Status:"),
            new Translation(FRENCH, "", "", "")
    ),

    // LUNAR SETTINGS
    LUNAR_CLIENT_SHOW_BORDER(
            new Translation(ENGLISH, "", "&7Would you like to be", "&7able to see the", "&7Lunar Client border?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "&7Möchtest Du die Lunar", "&7Border sehen können?", "", "&7Status:"),
            new Translation(FRENCH, "", "", "")

    ),

    /**
     * The ENGLISH array has six entries here, and the GERMAN array has five.
     */
    LUNAR_CLIENT_NAMETAGS(
            new Translation(ENGLISH, "", "&7Would you like to be", "&7able to see the", "&7Lunar Name Tags?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "&7Möchtest Du das Lunar", "&7Name Tag sehen?", "", "&7Status:"),
            new Translation(FRENCH, "", "", "")
    ),

    LUNAR_CLIENT_TEAMMATES(
            new Translation(ENGLISH, "", "&7Would you like to be", "&7able to see the", "&7Lunar Team display?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "&7Möchtest Du die Lunar", "&7Teams anzeige sehen?", "", "&7Status:"),
            new Translation(FRENCH, "", "", "")
    ),

    LUNAR_CLIENT_TITLE(
            new Translation(ENGLISH, "", "&7Would you like to be", "&7able to see Lunar Titles?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "&7Möchtest Du die Lunar Titel", "&7sehen können", "", "&7Status:"),
            new Translation(FRENCH, "", "", "")

    ),

    /**
     * GERMAN has only three entries: the whole question as one line with no & code, between two
     * empty strings. Its last element is therefore empty rather than a Status line.
     */
    LUNAR_CLIENT_WAYPOINTS(
            new Translation(ENGLISH, "", "&7Would you like to be", "&7able to see", "&7Lunar Waypoints?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "Möchtest Du Lunar Waypoints sehen können?", ""),
            new Translation(FRENCH, "", "", "")

    ),

    // MINIGAME SETTINGS

    MINIGAMES_CUSTOM_TAB(
            new Translation(ENGLISH, " ", "&7Would you like to have", "&7the tablist we have provided?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "&7Möchten Sie die von uns zur ", "&7Verfügung gestellte Tabelliste", "&7haben?", "", "&7Status:"),
            new Translation(FRENCH, "", "", "")
    ),

    /**
     * Both languages give five entries: a first line, two question lines, a spacer and the Status
     * line.
     */
    MINIGAMES_GAMES_ANNOUNCES(
            new Translation(ENGLISH, " ", "&7Would you like to see", "&7minigames start alerts in chat?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "&7Möchtest du minigames", "&7start alerts im chat sehen?", "", "&7Status:"),
            new Translation(FRENCH, "", "", "")
    ),

    MINIGAMES_STATS_HOLOGRAM(
            new Translation(ENGLISH, " ", "&7Would you like to see", "&7your stats hologram during", "&7the scatter?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "&7Möchten Sie während des Scatters", "&7deine Statistiken als Hologramm", "&7sehen?", "", "&7Status:"),
            new Translation(FRENCH, "", "", "")
    ),

    MINIGAMES_GLASS_BORDER(
            new Translation(ENGLISH, " ", "&7Do you want to have", "&7a Glass Border in", "&7minigames?", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "&7Willst du eine Glass Border", "&7in Minigames haben?", "", "&7Status:"),
            new Translation(FRENCH, "", "", "")
    ),

    // STAFF SETTINGS
    STAFF_REPORTS(
            new Translation(ENGLISH, " ", "Show staff reports", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")

    ),

    /**
     * STAFF constants use four ENGLISH entries: a single space, one plain line with no & code, an
     * empty spacer and the Status line.
     */
    STAFF_HELPOPS(
            new Translation(ENGLISH, " ", "Show staff helpops", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")

    ),

    STAFF_STAFF_CHAT(
            new Translation(ENGLISH, " ", "Show staff staffchat", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    STAFF_ADMIN_CHAT(
            new Translation(ENGLISH, " ", "Show staff adminchat", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    STAFF_JOIN_MESSAGES(
            new Translation(ENGLISH, " ", "Show staff join messages", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    STAFF_SOCIAL_SPY(
            new Translation(ENGLISH, " ", "Show player private messages", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")

    ),

    STAFF_NOTIFICATIONS(
            new Translation(ENGLISH, " ", "Show staff notifications", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    // UHC SETTINGS

    UHC_LOOKING_FOR_FIGHTING(
            new Translation(ENGLISH, " ", "Show looking for fight", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "Du suchst nach einem Kampf? Dann benutze /fight und stellle hier ein, was im chat gezeigt werden soll!", ""),
            new Translation(FRENCH, "", "", "")
    ),

    /**
     * GERMAN has the same three-entry shape as the waypoints setting: a single sentence between
     * two empty strings.
     */
    UHC_GLASS_BORDER(
            new Translation(ENGLISH, " ", "Show glass border", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "Möchtest du eine glass border in UHC haben?", ""),
            new Translation(FRENCH, "", "", "")
    ),

    /**
     * The GERMAN sentence is stored as one long line; nothing in this enum wraps it to a width.
     */
    UHC_GAME_STYLE(
            new Translation(ENGLISH, " ", "Show game style", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "Möchtest du dein Game Sytle ändern? Dann kannst du hier zwischen Battle Style, Badlion Style und dem Ultra Style switchen!", ""),
            new Translation(FRENCH, "", "", "")

    ),

    UHC_CUSTOM_TAB(
            new Translation(ENGLISH, " ", "Show custom tab", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "Möchtest du unsere Custom Tablist oder lieber die vanilla tablist?", ""),
            new Translation(FRENCH, "", "", "")
    ),

    UHC_STAFF_X_RAY_ALERTS(
            new Translation(ENGLISH, " ", "Show staff x-ray alerts", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    UHC_STAFF_DIAMOND_ALERTS(
            new Translation(ENGLISH, " ", "Show diamond alerts", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    UHC_STAFF_GOLD_ALERTS(
            new Translation(ENGLISH, " ", "Show gold alerts", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    UHC_STAFF_SPAWNER_ALERTS(
            new Translation(ENGLISH, " ", "Show spawner alerts", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    UHC_STAFF_PVP_ALERTS(
            new Translation(ENGLISH, " ", "Show pvp alerts", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    ),

    /**
     * The semicolon after this last constant ends the constant list. Java needs it here because
     * the constructor, the nested class and the field follow in the same body.
     */
    UHC_STAFF_NETHER_ALERTS(
            new Translation(ENGLISH, " ", "Show nether alerts", "", "&7Status:"),
            new Translation(SPANISH, "", "", ""),
            new Translation(GERMAN, "", "", ""),
            new Translation(FRENCH, "", "", "")
    );

    /**
     * An enum constructor is implicitly private and runs once per constant while the enum class
     * initialises. That means 47 runs, each receiving its own Translation varargs array.
     */
    SettingsLanguage(Translation... translations) {
        // Copies each Translation into valuesMap; the Translation objects are not kept after this
        // loop.
        for (Translation translation : translations) {
            // If two Translations share a language, the later put replaces the earlier one. The
            // map stores the values array by reference, the same array the Translation holds.
            valuesMap.put(translation.getLang(), translation.getValues());
        }
    }

    @Getter
    public static class Translation {
        /**
         * The key under which this translation's lines are stored in the owning constant's map.
         */
        private final Language lang;
        /**
         * This is the varargs array itself. When strings are passed one by one, Java builds a
         * fresh array per call; when an existing String[] is passed, that same array is stored.
         */
        private final String[] values;

        /**
         * Takes the lines in display order. A call with only a language would yield an empty
         * array, not null.
         */
        public Translation(Language lang, String... values) {
            this.lang = lang;
            this.values = values;
        }
    }

    /**
     * Declared after the constructor, but instance field initialisers run before the constructor
     * body. The map therefore exists when the loop above fills it, and each constant gets its own
     * separate map.
     */
    private final Map<Language, String[]> valuesMap = Maps.newHashMap();

    /**
     * Returns the lines stored for lang, the same array instance the constructor put in, not a
     * copy. There is no fallback to ENGLISH when a language is absent.
     */
    public String[] getValue(Language lang) {
        // HashMap.get returns null for any language with no Translation in this constant, and null
        // for a null argument, since no entry is keyed by null.
        return valuesMap.get(lang);
    }
}
