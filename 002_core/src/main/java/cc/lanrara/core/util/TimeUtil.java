package cc.lanrara.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Time helpers. Times are epoch milliseconds; date-times are stored as text in DATE_TIME form.
 */
public final class TimeUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "dd/MM/yyyy HH:mm";

    private TimeUtil() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static String getCurrentDateTime() {
        return new SimpleDateFormat(DATE_TIME).format(new Date());
    }

    /**
     * Reads back the text written by getCurrentDateTime.
     */
    public static Date parseDateTime(String dateTime) {
        try {
            return new SimpleDateFormat(DATE_TIME).parse(dateTime);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date-time: " + dateTime, e);
        }
    }

    public static String getDate(long millis) {
        return new SimpleDateFormat(DATE).format(new Date(millis));
    }

    /**
     * Milliseconds from the second date to the first, never negative.
     */
    public static long difference(Date first, Date second) {
        return Math.abs(first.getTime() - second.getTime());
    }

    /**
     * Seconds as minutes and seconds, e.g. 65 gives "01:05".
     */
    public static String formatIntoMMSS(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A length in its largest whole unit, e.g. "3 minutes" for 200000 ms.
     */
    public static String millisToRoundedTime(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long[] sizes = {86400, 3600, 60, 1};
        String[] names = {"day", "hour", "minute", "second"};
        int unit = 0;
        while (unit < 3 && seconds < sizes[unit]) unit++;
        long amount = seconds / sizes[unit];
        return amount + " " + names[unit] + (amount == 1 ? "" : "s");
    }

    /**
     * A length such as "1d12h" or "30m" (see Duration) in milliseconds; -1 for "perm" and for
     * text that cannot be read.
     */
    public static long parseTimeLong(String text) {
        Duration duration = Duration.fromString(text);
        return duration == null ? -1L : duration.getValue();
    }

    /**
     * The same as parseTimeLong: a punishment length, where -1 ("perm") is permanent.
     */
    public static long parseLong(String text) {
        return parseTimeLong(text);
    }

    /**
     * parseTimeLong in whole seconds; -1 when unreadable.
     */
    public static int parseSeconds(String text) {
        long millis = parseTimeLong(text);
        return millis == -1L ? -1 : (int) (millis / 1000L);
    }

    /**
     * A length such as "1 day, 2 hours, 5 minutes, 3 seconds"; units that are zero are left out.
     */
    public static String getMoreDetailedTime(long millis) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(Math.max(0, millis));
        long[] amounts = {seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60};
        String[] names = {"day", "hour", "minute", "second"};
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < amounts.length; i++) {
            if (amounts[i] == 0) continue;
            if (builder.length() > 0) builder.append(", ");
            builder.append(amounts[i]).append(' ').append(names[i]).append(amounts[i] == 1 ? "" : "s");
        }

        return builder.length() == 0 ? "0 seconds" : builder.toString();
    }
}
