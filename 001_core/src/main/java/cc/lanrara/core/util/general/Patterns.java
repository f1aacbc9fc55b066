package cc.lanrara.core.util.general;

import java.util.regex.Pattern;

public final class Patterns {

    /**
     * A web address with or without scheme, e.g. "https://a.example/x", "www.a.example" or
     * "a.example:25565".
     */
    public static final Pattern WEB_URL = Pattern.compile(
            "(?i)((https?|ftp)://)?([a-z0-9-]+\\.)+[a-z]{2,}(:\\d{1,5})?([/?#]\\S*)?");

    private Patterns() {
    }
}
