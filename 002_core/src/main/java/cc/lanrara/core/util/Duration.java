package cc.lanrara.core.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A length of time in milliseconds, where -1 means permanent.
 */
public class Duration {

    public static final long PERMANENT = -1L;

    private static final Pattern PART = Pattern.compile("(\\d+)(mo|[smhdwy])");

    private final long value;

    public Duration(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    /**
     * Parses "perm"/"permanent" or amounts with units joined together, e.g. "1d12h" or "30m"
     * (s, m, h, d, w, mo, y). Returns null for anything else, including a zero length.
     */
    public static Duration fromString(String text) {
        String input = text.toLowerCase();
        if (input.equals("perm") || input.equals("permanent")) return new Duration(PERMANENT);

        Matcher matcher = PART.matcher(input);
        long total = 0;
        int end = 0;

        while (matcher.find() && matcher.start() == end && matcher.group(1).length() < 10) {
            long unit;
            switch (matcher.group(2)) {
                case "s": unit = 1L; break;
                case "m": unit = TimeStamp.MINUTE.getMultiplier(); break;
                case "h": unit = TimeStamp.HOUR.getMultiplier(); break;
                case "d": unit = TimeStamp.DAY.getMultiplier(); break;
                case "w": unit = TimeStamp.WEEK.getMultiplier(); break;
                case "mo": unit = TimeStamp.MONTH.getMultiplier(); break;
                default: unit = TimeStamp.YEAR.getMultiplier();
            }
            total += Long.parseLong(matcher.group(1)) * unit * 1000L;
            end = matcher.end();
        }

        return end != input.length() || total <= 0 ? null : new Duration(total);
    }
}
