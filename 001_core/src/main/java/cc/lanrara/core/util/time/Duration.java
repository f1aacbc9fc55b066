package cc.lanrara.core.util.time;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * A length of time in milliseconds parsed from text such as "1y2mo1w3d12h30m10s" (units y, mo,
 * w, d, h, m, s; a month is 30 days, a year 365). "perm"/"permanent" gives Integer.MAX_VALUE, the
 * length of the default (permanent) grant; text that cannot be read gives -1.
 */
@Getter
@RequiredArgsConstructor
public class Duration {

    private static final Pattern PART = Pattern.compile("(\\d{1,9})(mo|[ywdhms])");
    private static final long[] SECONDS = {365 * 86400L, 30 * 86400L, 7 * 86400L, 86400L, 3600L, 60L, 1L};
    private static final List<String> UNITS = Arrays.asList("y", "mo", "w", "d", "h", "m", "s");

    private final long value;

    public static Duration fromString(String text) {
        String input = text.toLowerCase();
        if (input.equals("perm") || input.equals("permanent")) {
            return new Duration(Integer.MAX_VALUE);
        }
        Matcher matcher = PART.matcher(input);
        long total = 0;
        int end = 0;
        while (matcher.find() && matcher.start() == end) {
            int unit = UNITS.indexOf(matcher.group(2));
            total += Long.parseLong(matcher.group(1)) * SECONDS[unit] * 1000L;
            end = matcher.end();
        }
        return new Duration(end == 0 || end != input.length() ? -1L : total);
    }
}
