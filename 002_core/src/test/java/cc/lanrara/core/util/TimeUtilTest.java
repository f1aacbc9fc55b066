/*
 * Checks TimeUtil's stored date round trip and its detailed duration text.
 */
package cc.lanrara.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

class TimeUtilTest {

    @Test
    void storedDateTimeReadsBack() {
        Date parsed = TimeUtil.parseDateTime(TimeUtil.getCurrentDateTime());
        // The parsed time may differ from now by less than 2 s.
        assertTrue(TimeUtil.difference(new Date(), parsed) < 2000L);
    }

    @Test
    void detailedTimeLeavesOutZeroUnits() {
        // 93601000 ms is 1 day, 2 hours, 0 minutes and 1 second, and the minutes are left out.
        assertEquals("1 day, 2 hours, 1 second", TimeUtil.getMoreDetailedTime((86400L + 7200L + 1L) * 1000L));
    }
}
