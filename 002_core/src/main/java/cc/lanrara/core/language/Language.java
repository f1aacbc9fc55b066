/*
 * Lists the supported languages, each paired with the label shown in menus.
 */
package cc.lanrara.core.language;

public enum Language {

    ENGLISH("English"),
    FRENCH("French"),
    GERMAN("German"),
    SPANISH("Spanish");

    private final String lang;

    Language(String lang) {
        this.lang = lang;
    }

    /**
     * Matches on the constant name ignoring case, not on the label. Unknown or null input falls
     * back to ENGLISH.
     */
    public static Language getByName(String name) {
        for (Language lang : values()) {
            if (lang.name().equalsIgnoreCase(name)) {
                return lang;
            }
        }
        return ENGLISH;
    }

    public String getLang() {
        return lang;
    }
}
