/*
 * Checks Clan roles and its save-string round trip, and TwoFactorAuth's code checks, try counting
 * and serialization, all without a server. A clan saved with saveString(true) is loaded into a new
 * Clan, and the two are compared by their saveString(false) output. The two-factor part uses a
 * GoogleAuthenticator secret and its current TOTP code.
 */
package cc.lanrara.core.profile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cc.lanrara.core.profile.clan.Clan;
import cc.lanrara.core.profile.tfa.TwoFactorAuth;

import com.warrenstrange.googleauth.GoogleAuthenticator;

import java.util.UUID;

import org.bson.types.ObjectId;
import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;

class ClanAndTwoFactorTest {

    @Test
    void clanRolesAndRedisRoundTrip() {
        UUID owner = UUID.randomUUID(), coLeader = UUID.randomUUID(), captain = UUID.randomUUID();
        Clan clan = new Clan("Alpha");
        clan.setUniqueId(new ObjectId());
        clan.setOwner(owner);
        clan.addMember(coLeader);
        clan.addMember(captain);
        // Both are added as members before being given roles, and the role checks below rely on
        // that.
        clan.addCoLeader(coLeader);
        clan.addCaptain(captain);
        clan.getInvitations().add(UUID.randomUUID());
        clan.setOpen(true);
        clan.setColor(ChatColor.AQUA);
        clan.setAnnouncement("War at: 8pm");

        assertTrue(clan.isOwner(owner) && clan.isMember(owner) && clan.isCoLeader(coLeader) && clan.isCaptain(captain));
        assertFalse(clan.isCaptain(coLeader));
        // The setters leave needsSave on. saveString(true) below turns it off, while
        // saveString(false) is used only for comparing.
        assertTrue(clan.isNeedsSave());

        // Created with a lower-case name, yet getName returns "Alpha" after load, so load takes
        // the name from the saved string.
        Clan loaded = new Clan("alpha");
        loaded.load(clan.saveString(true));
        assertFalse(clan.isNeedsSave());
        assertEquals(clan.saveString(false), loaded.saveString(false));
        assertEquals("Alpha", loaded.getName());
        assertEquals("War at: 8pm", loaded.getAnnouncement());
        // toJSON puts the ObjectId under "_id", the key MongoDB uses for document ids.
        assertEquals(clan.getUniqueId(), loaded.toJSON().get("_id"));

        // Removing members drops their roles; the last one out empties the clan.
        assertFalse(loaded.removeMember(captain));
        assertFalse(loaded.isCaptain(captain));
        assertFalse(loaded.removeMember(coLeader));
        // removeMember returns false while members remain. Removing the owner, the last member,
        // returns true and leaves no owner.
        assertTrue(loaded.removeMember(owner));
        assertNull(loaded.getOwner());
    }

    @Test
    void twoFactorCodesAndTries() {
        GoogleAuthenticator authenticator = new GoogleAuthenticator();
        String secret = authenticator.createCredentials().getKey();
        TwoFactorAuth auth = new TwoFactorAuth(secret);
        int code = authenticator.getTotpPassword(secret);

        // (code + 1) % 1_000_000 is always a different six-digit code, for example 999999 wraps to
        // 0. Each wrong try raises getTries by one, to 3 after the loop.
        for (int i = 1; i <= 3; i++) {
            assertFalse(auth.isValid((code + 1) % 1_000_000));
            assertEquals(i, auth.getTries());
        }
        // A correct code passes and resets the tries to 0.
        assertTrue(auth.isValid(code));
        assertEquals(0, auth.getTries());

        auth.setFirstAuth(true);
        auth.setLatestIp("127.0.0.1");
        // The same String constructor takes a bare secret above and serialize's output here. The
        // secret and the first-auth flag come back.
        TwoFactorAuth stored = new TwoFactorAuth(auth.serialize());
        assertEquals(secret, stored.getSecretKey());
        assertTrue(stored.isFirstAuth());
    }
}
