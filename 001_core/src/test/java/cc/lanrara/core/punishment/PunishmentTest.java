/*
 * Checks when a Punishment counts as active and what getTimeLeft reports. It also checks that a
 * punishment written with updatePunishment is read back by a new Profile for the same uuid. Times
 * are milliseconds, and the storage test needs CoreTestServer started.
 */
package cc.lanrara.core.punishment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cc.lanrara.core.CoreTestServer;
import cc.lanrara.core.profile.Profile;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class PunishmentTest {

    /**
     * Gives each punishment a random id and player uuid, with the start time and duration the case
     * needs.
     */
    static Punishment punishment(PunishmentType type, long addedAt, long duration) {
        Punishment punishment = new Punishment(type);
        punishment.setId(UUID.randomUUID());
        punishment.setUuid(UUID.randomUUID());
        punishment.setAddedAt(addedAt);
        punishment.setDuration(duration);
        return punishment;
    }

    @Test
    void activeUntilItsTimeRunsOutOrItIsRemoved() {
        long now = System.currentTimeMillis();
        // A duration of -1 is permanent: active however long ago it was added, and time left is
        // "Permanent".
        Punishment ban = punishment(PunishmentType.BAN, now - 60_000, -1L);
        assertTrue(ban.isActive());
        assertEquals("Permanent", ban.getTimeLeft());

        // Added 30 seconds ago for one hour, about 59 minutes 30 seconds remain, so the text
        // starts with "59 minutes".
        Punishment tempban = punishment(PunishmentType.TEMPBAN, now - 30_000, 3_600_000L);
        assertTrue(tempban.isActive());
        assertTrue(tempban.getTimeLeft().startsWith("59 minutes"), tempban.getTimeLeft());

        // Added 2 seconds ago for 1 second, it ran out a second ago: inactive and "Expired".
        Punishment mute = punishment(PunishmentType.MUTE, now - 2_000, 1_000L);
        assertFalse(mute.isActive());
        assertEquals("Expired", mute.getTimeLeft());

        // A removal time ends a punishment that has not yet run out.
        tempban.setRemovedAt(now);
        assertFalse(tempban.isActive());
    }

    @Test
    void storedInTheFieldsProfileLoads() throws Exception {
        CoreTestServer.start();
        Punishment mute = punishment(PunishmentType.MUTE, System.currentTimeMillis(), 3_600_000L);
        mute.setAddedReason("spam");
        mute.setSilent(true);
        mute.setValueId(2);
        // Written with false here, and with true after the removal below.
        Punishment.updatePunishment(mute, false);

        // The new Profile loads the mute as its muted punishment. addedBy was never set and comes
        // back null.
        Punishment loaded = new Profile(mute.getUuid(), false).getMutedPunishment();
        assertEquals(mute.getId(), loaded.getId());
        assertEquals("spam", loaded.getAddedReason());
        assertNull(loaded.getAddedBy());
        assertEquals(2, loaded.getValueId());
        assertTrue(loaded.isSilent());

        loaded.setRemovedAt(System.currentTimeMillis());
        loaded.setRemovedReason("appealed");
        Punishment.updatePunishment(loaded, true);
        Profile reloaded = new Profile(mute.getUuid(), false);
        // With removedAt set, the profile is no longer muted, but the punishment stays in its list
        // together with the removal reason.
        assertFalse(reloaded.isMuted());
        assertEquals("appealed", reloaded.getPunishments().iterator().next().getRemovedReason());
    }
}
