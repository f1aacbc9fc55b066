/*
 * Checks Grant's JSON round trip through SERIALIZER and DESERIALIZER. It also checks the grant
 * procedure that GrantListener drives from the issuer's chat: first a reason, then a duration,
 * then a confirmation. The procedure test needs CoreTestServer and a cached name for the target,
 * which shows up in the confirmation prompt. It reads the saved rank back through a new Profile.
 */
package cc.lanrara.core.rank.grant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cc.lanrara.core.CoreTestServer;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.rank.grant.listener.GrantListener;
import cc.lanrara.core.rank.grant.procedure.GrantProcedure;
import cc.lanrara.core.rank.grant.procedure.GrantProcedureStage;
import cc.lanrara.core.rank.grant.procedure.GrantProcedureType;
import cc.lanrara.core.uuid.StormUUIDCache;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

import org.bukkit.standin.StandInPlayer;
import org.junit.jupiter.api.Test;

class GrantTest {

    @Test
    void jsonRoundTrip() {
        Grant grant = new Grant(UUID.randomUUID(), Rank.MOD, UUID.randomUUID(), 1_000L, "helper", 86_400_000L);
        grant.setRemoved(true);
        grant.setRemovedAt(5_000L);
        grant.setRemovedReason("Grant expired");
        JsonObject json = Grant.SERIALIZER.serialize(grant);
        Grant read = Grant.DESERIALIZER.deserialize(JsonParser.parseString(json.toString()).getAsJsonObject());
        assertEquals(Rank.MOD, read.getRank());
        assertEquals(grant.getAddedBy(), read.getAddedBy());
        // Serializing the read grant gives equal JSON, so every field the serializer writes
        // survives the round trip, the removal fields included.
        assertEquals(json, Grant.SERIALIZER.serialize(read));

        // A null adder, a null reason and a duration of Integer.MAX_VALUE. The nulls come back as
        // null, and isPermanent is true for that duration.
        Grant byConsole = new Grant(UUID.randomUUID(), Rank.DEFAULT, null, 0L, null, Integer.MAX_VALUE);
        // Fed the JsonObject directly, without the string parse the first case goes through.
        Grant readDefault = Grant.DESERIALIZER.deserialize(Grant.SERIALIZER.serialize(byConsole));
        assertNull(readDefault.getAddedBy());
        assertNull(readDefault.getReason());
        assertTrue(readDefault.isPermanent());
    }

    @Test
    void procedureTakesReasonDurationConfirmationFromChat() throws Exception {
        CoreTestServer.start();
        CoreTestServer.server.getPluginManager().registerEvents(new GrantListener(), CoreTestServer.plugin);
        StandInPlayer issuer = (StandInPlayer) CoreTestServer.server.join("GrantIssuer", "127.0.0.1");
        UUID target = UUID.randomUUID();
        // init runs only when no distributor exists, so a cache set up by an earlier test is kept.
        if (StormUUIDCache.getDistributor() == null) StormUUIDCache.init();
        try {
            // The name cache keeps the name before it writes to Redis, which needs the started CorePlugin.
            StormUUIDCache.update(target, "GrantTarget");
        } catch (NullPointerException ignored) {
        }
        // Starts at REQUIRE_TEXT with a MOD grant already attached, and the chat lines below move
        // it through the stages.
        GrantProcedure procedure = new GrantProcedure(issuer, new Profile(target, false), GrantProcedureType.GRANT, GrantProcedureStage.REQUIRE_TEXT);
        procedure.setGrant(new Grant(target, Rank.MOD, issuer.getUniqueId(), System.currentTimeMillis(), null, Integer.MAX_VALUE));

        CoreTestServer.server.chat(issuer, "Helping out");
        assertEquals(GrantProcedureStage.REQUIRE_TIME, procedure.getStage());
        assertEquals("Helping out", procedure.getGrant().getReason());
        // "soon" is not a duration, so the stage stays at REQUIRE_TIME and the next message is
        // tried as a duration.
        CoreTestServer.server.chat(issuer, "soon");
        assertEquals(GrantProcedureStage.REQUIRE_TIME, procedure.getStage());
        // "30d" gives 30 × 86,400,000 = 2,592,000,000 ms. That is more than Integer.MAX_VALUE,
        // hence the long arithmetic in the expected value.
        CoreTestServer.server.chat(issuer, "30d");
        assertEquals(GrantProcedureStage.REQUIRE_CONFIRMATION, procedure.getStage());
        assertEquals(30L * 86_400_000L, procedure.getGrant().getDuration());
        // The last message, the confirmation prompt, names the target by the name cached above.
        assertTrue(issuer.getMessages().get(issuer.getMessages().size() - 1).contains("GrantTarget"));
        CoreTestServer.server.chat(issuer, "yes");

        // "yes" ends the procedure, so getByPlayer no longer finds it, and a fresh Profile for the
        // target reads the MOD rank.
        assertNull(GrantProcedure.getByPlayer(issuer));
        assertEquals(Rank.MOD, new Profile(target, false).getRank());
        assertTrue(issuer.getMessages().stream().noneMatch(message -> message.contains("Helping out")));
    }
}
