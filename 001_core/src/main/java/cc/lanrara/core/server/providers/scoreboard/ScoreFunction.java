/*
 * Declares string formatters for scoreboard values, with two shared instances for counts of
 * seconds.
 */
package cc.lanrara.core.server.providers.scoreboard;

import cc.lanrara.core.util.TimeUtil;

import org.apache.commons.math3.util.FastMath;

public interface ScoreFunction<T> {
    ScoreFunction<Float> TIME_FANCY = value -> {
        if (value >= 60) {
            return TimeUtil.formatIntoMMSS(value.intValue());
        } else {
            // Rounds to one decimal: 12.34 gives round(123.4) = 123, then 12.3s.
            return (FastMath.round(10D * value) / 10D) + "s";
        }
    };
    /**
     * intValue truncates, so 59.9 is formatted as 59.
     */
    ScoreFunction<Float> TIME_SIMPLE = value -> TimeUtil.formatIntoMMSS(value.intValue());

    String apply(T value);
}
