package cc.lanrara.core.util.scoreboard;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ScoreboardUtils {

    /**
     * Timers shown on the scoreboard: display name to end time in epoch milliseconds.
     */
    private static final Map<String, Long> CUSTOM_TIMERS = new ConcurrentHashMap<>();

    private ScoreboardUtils() {
    }

    public static Map<String, Long> getCustomTimers() {
        return CUSTOM_TIMERS;
    }
}
