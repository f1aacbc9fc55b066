package cc.lanrara.core.util;

/**
 * Time units for punishment lengths; the multiplier is the unit's length in seconds. PERMANENT
 * counts as one year, and twice that marks a length as permanent.
 */
public enum TimeStamp {

    MINUTE("minute", 60L),
    HOUR("hour", 3600L),
    DAY("day", 86400L),
    WEEK("week", 604800L),
    MONTH("month", 2629800L),
    YEAR("year", 31557600L),
    PERMANENT("perm", 31557600L);

    private final String identifier;
    private final long multiplier;

    TimeStamp(String identifier, long multiplier) {
        this.identifier = identifier;
        this.multiplier = multiplier;
    }

    public long getMultiplier() {
        return multiplier;
    }

    /**
     * Matches the identifier or the constant name, ignoring case; null when nothing matches.
     */
    public static TimeStamp getTimeStamp(String name) {
        for (TimeStamp timeStamp : values()) {
            if (timeStamp.identifier.equalsIgnoreCase(name) || timeStamp.name().equalsIgnoreCase(name)) return timeStamp;
        }
        return null;
    }
}
