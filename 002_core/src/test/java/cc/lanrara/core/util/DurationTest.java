/*
 * Checks Duration.fromString for perm, summed units and text it must refuse.
 */
package cc.lanrara.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class DurationTest {

    @Test
    void permanentIsMinusOne() {
        assertEquals(-1L, Duration.fromString("Perm").getValue());
    }

    @Test
    void unitsAddUp() {
        // 1d12h30m gives 86400 + 43200 + 1800 = 131400 s, which is 131400000 ms.
        assertEquals((86400L + 12 * 3600L + 30 * 60L) * 1000L, Duration.fromString("1d12h30m").getValue());
        assertEquals(2629800000L, Duration.fromString("1mo").getValue());
    }

    @Test
    void otherTextIsRefused() {
        assertNull(Duration.fromString("1x"));
        assertNull(Duration.fromString("d1"));
        // A zero amount is refused rather than read as zero time.
        assertNull(Duration.fromString("0m"));
    }
}
