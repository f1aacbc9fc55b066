/*
 * Languages a profile can use, each with a display name; getByName matches that name ignoring
 * case, so "english" gives ENGLISH, and returns null if nothing matches.
 */
package cc.lanrara.core.profile;

public enum Lang {
    SPANISH("Spanish"),
    ENGLISH("English"),
    GERMAN("German"),
    FRENCH("French");

    private final String name;

    public static Lang getByName(String name) {
        for (Lang lang : values()) {
            if (lang.getName().equalsIgnoreCase(name))
                return lang;
        }
        return null;
    }

    Lang(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
