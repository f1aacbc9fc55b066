/*
 * Pairs a language with its array of text values; getValues returns the stored array itself, not a
 * copy.
 */
package cc.lanrara.core.util;

import cc.lanrara.core.language.Language;

public class Translation {

    private final Language lang;
    private final String[] values;

    public Language getLang() {
        return lang;
    }

    public String[] getValues() {
        return values;
    }

    public Translation(Language lang, String[] values) {
        this.lang = lang;
        this.values = values;
    }

}
