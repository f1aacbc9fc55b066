/*
 * Tests how time text is parsed and formatted: parseDateDiff with false gives a time in the past,
 * or -5 for text it rejects; formatDateDiff writes at most three units; Duration.fromString gives
 * milliseconds.
 */
package cc.lanrara.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cc.lanrara.core.util.time.DateUtil;
import cc.lanrara.core.util.time.Duration;

import java.util.Calendar;

import org.junit.jupiter.api.Test;

class TimeParsingTest {

    @Test
    void dateDiffGoesBackByTheLengthOrGivesMinusFive() {
        long before = System.currentTimeMillis();
        // With false the result is in the past, so subtracting it from the current time gives the
        // length: 1d12h is 36 hours, or 129,600,000 ms, with 5 s allowed for drift.
        long ago = before - DateUtil.parseDateDiff("1d12h", false);
        assertTrue(Math.abs(ago - 36 * 3600_000L) < 5000, "length was " + ago);
        assertEquals(-5L, DateUtil.parseDateDiff("cheating", false));
        // A valid start does not help: one trailing character that is not a unit rejects the whole
        // text.
        assertEquals(-5L, DateUtil.parseDateDiff("7d!", false));
    }

    @Test
    void dateDiffIsWrittenInItsThreeLargestUnits() {
        Calendar from = Calendar.getInstance();
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DAY_OF_MONTH, 2);
        to.add(Calendar.HOUR_OF_DAY, 1);
        to.add(Calendar.MINUTE, 10);
        to.add(Calendar.SECOND, 5);
        // The 5 seconds are dropped because only the three largest units are written.
        assertEquals("2 days 1 hour 10 minutes", DateUtil.formatDateDiff(from, to));
        assertEquals("now", DateUtil.formatDateDiff(from, from));
    }

    @Test
    void durationIsMillisPermanentOrMinusOne() {
        // 1w2d30m is 9 days and 30 minutes: 777,600 + 1,800 = 779,400 s, or 779,400,000 ms.
        assertEquals((9 * 86400L + 30 * 60) * 1000L, Duration.fromString("1w2d30m").getValue());
        assertEquals(Integer.MAX_VALUE, Duration.fromString("perm").getValue());
        assertEquals(-1L, Duration.fromString("soon").getValue());
        assertEquals(-1L, Duration.fromString("5x").getValue());
    }
}
