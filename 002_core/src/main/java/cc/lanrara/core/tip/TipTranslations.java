/*
 * Holds the text of each tip in each language: every constant pairs a Tips entry with a Language
 * and an array of strings, so a caller picks a tip's text by matching both getTipId and
 * getLanguage. Constants come in groups of four, one per language, in the order English, German,
 * French, Spanish, marked by the suffixes A to D.
 */
package cc.lanrara.core.tip;

import cc.lanrara.core.language.Language;

public enum TipTranslations {
    TIP1A(Tips.GEN_TIP_1, Language.ENGLISH, new String[]{"", "", ""}),
    TIP1B(Tips.GEN_TIP_1, Language.GERMAN, new String[]{"", "", ""}),
    TIP1C(Tips.GEN_TIP_1, Language.FRENCH, new String[]{"", "", ""}),
    TIP1D(Tips.GEN_TIP_1, Language.SPANISH, new String[]{"", "", ""}),
    TIP2A(Tips.GEN_TIP_2, Language.ENGLISH, new String[]{"", "", ""}),
    TIP2B(Tips.GEN_TIP_2, Language.GERMAN, new String[]{"", "", ""}),
    TIP2C(Tips.GEN_TIP_2, Language.FRENCH, new String[]{"", "", ""}),
    TIP2D(Tips.GEN_TIP_2, Language.SPANISH, new String[]{"", "", ""}),
    TIP3A(Tips.GEN_TIP_3, Language.ENGLISH, new String[]{"", "", ""}),
    TIP3B(Tips.GEN_TIP_3, Language.GERMAN, new String[]{"", "", ""}),
    TIP3C(Tips.GEN_TIP_3, Language.FRENCH, new String[]{"", "", ""}),
    TIP3D(Tips.GEN_TIP_3, Language.SPANISH, new String[]{"", "", ""}),
    TIP4A(Tips.GEN_TIP_4, Language.ENGLISH, new String[]{"", "", ""}),
    TIP4B(Tips.GEN_TIP_4, Language.GERMAN, new String[]{"", "", ""}),
    TIP4C(Tips.GEN_TIP_4, Language.FRENCH, new String[]{"", "", ""}),
    TIP4D(Tips.GEN_TIP_4, Language.SPANISH, new String[]{"", "", ""}),
    TIP5A(Tips.GEN_TIP_1, Language.ENGLISH, new String[]{"", "", ""}),
    TIP5B(Tips.GEN_TIP_1, Language.GERMAN, new String[]{"", "", ""}),
    TIP5C(Tips.GEN_TIP_1, Language.FRENCH, new String[]{"", "", ""}),
    TIP5D(Tips.GEN_TIP_1, Language.SPANISH, new String[]{"", "", ""}),
    TIP6A(Tips.GEN_TIP_2, Language.ENGLISH, new String[]{"", "", ""}),
    TIP6B(Tips.GEN_TIP_2, Language.GERMAN, new String[]{"", "", ""}),
    TIP6C(Tips.GEN_TIP_2, Language.FRENCH, new String[]{"", "", ""}),
    TIP6D(Tips.GEN_TIP_2, Language.SPANISH, new String[]{"", "", ""}),
    TIP7A(Tips.GEN_TIP_3, Language.ENGLISH, new String[]{"", "", ""}),
    TIP7B(Tips.GEN_TIP_3, Language.GERMAN, new String[]{"", "", ""}),
    TIP7C(Tips.GEN_TIP_3, Language.FRENCH, new String[]{"", "", ""}),
    TIP7D(Tips.GEN_TIP_3, Language.SPANISH, new String[]{"", "", ""}),
    TIP8A(Tips.GEN_TIP_4, Language.ENGLISH, new String[]{"", "", ""}),
    TIP8B(Tips.GEN_TIP_4, Language.GERMAN, new String[]{"", "", ""}),
    TIP8C(Tips.GEN_TIP_4, Language.FRENCH, new String[]{"", "", ""}),
    TIP8D(Tips.GEN_TIP_4, Language.SPANISH, new String[]{"", "", ""});

    private final Tips tipId;
    private final Language language;
    /**
     * Set once per constant and shared by every caller; getTip returns this same array, so writing
     * into it changes the text for the whole program.
     */
    private final String[] tip;

    /**
     * Runs once per constant when the enum class loads; the array literal passed in becomes the
     * stored field without being copied.
     */
    TipTranslations(Tips tipId, Language language, String[] tip) {
        this.tipId = tipId;
        this.language = language;
        this.tip = tip;
    }

    public Tips getTipId() {
        return tipId;
    }

    public Language getLanguage() {
        return language;
    }

    public String[] getTip() {
        return tip;
    }
}
