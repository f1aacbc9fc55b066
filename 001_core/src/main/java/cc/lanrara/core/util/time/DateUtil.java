package cc.lanrara.core.util.time;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DateUtil {

    /**
     * One amount with its unit, e.g. "7d", "2h", "3mo", "1year"; units y, mo, w, d, h, m, s, and
     * longer words starting with them.
     */
    private static final Pattern PART = Pattern.compile("(\\d+)(y|mo|w|d|h|m|s)[a-z]*", Pattern.CASE_INSENSITIVE);
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.WEEK_OF_YEAR, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final List<String> UNITS = Arrays.asList("y", "mo", "w", "d", "h", "m", "s");

    private DateUtil() {
    }

    /**
     * The time that lies the given length ahead of now (future) or back from now, in epoch
     * milliseconds, e.g. "1d12h" with future false gives now minus 36 hours. Returns -5 when the
     * text is not such a length; an amount too large for an int throws NumberFormatException.
     */
    public static long parseDateDiff(String time, boolean future) {
        Matcher matcher = PART.matcher(time);
        Calendar calendar = new GregorianCalendar();
        int end = 0;
        while (matcher.find() && matcher.start() == end) {
            int field = FIELDS[UNITS.indexOf(matcher.group(2).toLowerCase())];
            int amount = Integer.parseInt(matcher.group(1));
            calendar.add(field, future ? amount : -amount);
            end = matcher.end();
        }
        return end == 0 || end != time.length() ? -5L : calendar.getTimeInMillis();
    }

    /**
     * The time between the two dates in its three largest units, e.g. "2 days 3 hours 10 minutes";
     * "now" when less than a second apart.
     */
    public static String formatDateDiff(Calendar from, Calendar to) {
        Calendar start = (Calendar) (from.before(to) ? from : to).clone();
        Calendar stop = from.before(to) ? to : from;
        String[] names = {"year", "month", "", "day", "hour", "minute", "second"};
        StringBuilder text = new StringBuilder();
        int shown = 0;
        for (int i = 0; i < FIELDS.length && shown < 3; i++) {
            if (names[i].isEmpty()) continue;
            int count = 0;
            while (true) {
                start.add(FIELDS[i], 1);
                if (start.after(stop)) {
                    start.add(FIELDS[i], -1);
                    break;
                }
                count++;
            }
            if (count > 0) {
                text.append(shown++ > 0 ? " " : "").append(count).append(' ').append(names[i]).append(count == 1 ? "" : "s");
            }
        }
        return shown == 0 ? "now" : text.toString();
    }
}
