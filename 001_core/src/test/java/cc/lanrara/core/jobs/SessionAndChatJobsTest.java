/*
 * Runs a kitmap server seeded with staff, banned accounts and a player whose stored address is
 * shared with an alt. It checks joins, chat formatting and filtering, staff 2FA, staff chat, chat
 * silencing and slowing, and private messages. The static staff and ban helpers write raw Mongo
 * documents and are reused by the other job tests to seed their own servers. Before start the
 * Redis key core:chat:kitmap-a1 is deleted so chat state from an earlier run does not leak in, and
 * Mod and Admin join in setup and stay online.
 */
package cc.lanrara.core.jobs;

import static cc.lanrara.core.jobs.CoreJobServer.has;
import static org.junit.jupiter.api.Assertions.*;

import cc.lanrara.core.mongo.CoreMongo;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.rank.grant.Grant;

import com.google.gson.JsonArray;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.Filters;
import com.warrenstrange.googleauth.GoogleAuthenticator;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.bson.Document;
import org.bukkit.standin.StandInConsole;
import org.bukkit.standin.StandInServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import redis.clients.jedis.Jedis;

/** Jobs A1, A2, A8, A10, A11 and A19 on a kitmap server: sessions, public chat, 2FA, staff chat, chat moderation, messages. */
class SessionAndChatJobsTest {

    static StandInConsole console;

    /** A stored player with a permanent rank and, with an ip, 2FA done from that address. */
    static void staff(MongoDatabase db, String name, Rank rank, String ip) {
        // The offline UUID for the name matches the one the other tests use to find a joined
        // player's stored document.
        UUID uuid = StandInServer.offlineUuid(name);
        JsonArray grants = new JsonArray();
        // The grant is serialised with Grant.SERIALIZER and stored as JSON text in the grants
        // field, the form the tests read back with getString.
        grants.add(Grant.SERIALIZER.serialize(new Grant(uuid, rank, null, 0L, "test", Integer.MAX_VALUE)));
        Document player = new Document("uuid", uuid.toString()).append("grants", grants.toString());
        // With an address, the 2FA record marks first auth done from it, so staff joining from
        // there chat freely; without one, as for Jr in a8, the join shows a new secret and chat
        // stays locked.
        if (ip != null) player.append("twoFactorAuth", new Document("secretKey", "JBFHX9CSUMMI2IFV").append("latestIp", ip).append("firstAuth", true));
        db.getCollection("players").insertOne(player);
    }

    /** A stored permanent ban of name. */
    static void ban(MongoDatabase db, String name) {
        // A duration of -1 gives the "permanently banned" kick seen in a1; the id and added_by are
        // random UUIDs, so each call adds a separate record.
        db.getCollection("punishments").insertOne(new Document("type", "BAN").append("id", UUID.randomUUID().toString())
                .append("uuid", StandInServer.offlineUuid(name).toString()).append("added_by", UUID.randomUUID().toString())
                .append("added_at", 1L).append("reason", "Cheating").append("serverid", "x").append("duration", -1L)
                .append("durationstring", "").append("silent", true).append("valueId", -1));
    }

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            jedis.del("core:chat:kitmap-a1");
        }
        console = CoreJobServer.start(dir, "KITMAP", "kitmap-a1", db -> {
            staff(db, "Mod", Rank.MOD, "10.0.0.2");
            staff(db, "Admin", Rank.OWNER, "10.0.0.3");
            staff(db, "Jr", Rank.JUNIORADMINISTRATOR, null);
            db.getCollection("players").insertOne(new Document("uuid", StandInServer.offlineUuid("Cheater").toString()).append("latestaddress", "10.0.0.66"));
            ban(db, "Cheater");
            // BadMod is both staff and banned, to check that a refused staff login is not
            // announced.
            staff(db, "BadMod", Rank.MOD, null);
            ban(db, "BadMod");
        });
        console.run("join Mod 10.0.0.2");
        console.run("join Admin 10.0.0.3");
    }

    @AfterAll
    static void stop() {
        CoreJobServer.stop(console);
    }

    @Test
    void a1SessionIsStoredBannedAccountRefusedAndItsAltReported() {
        assertTrue(has(console.run("join Cheater 10.0.0.66"), "[Cheater] kicked: You are permanently banned from the network."));
        List<String> out = console.run("join BadMod 10.0.0.67");
        assertFalse(has(out, "BadMod joined"), out::toString); // a refused staff login is not announced
        // Alt holds no ban and gets in, but online staff are told about the banned account that
        // shares its address.
        assertTrue(has(console.run("join Alt 10.0.0.66"), "[Mod] Alt is banned from the following alts:"));
        console.run("quit Alt");
        // The wait comes before reading Mongo, so the quit has been saved; the document then holds
        // the last address, this server's id and online false.
        console.run("wait 10");
        Document doc = CoreMongo.getPlayers().find(Filters.eq("uuid", StandInServer.offlineUuid("Alt").toString())).first();
        assertEquals("10.0.0.66", doc.getString("latestaddress"));
        assertEquals("kitmap-a1", doc.getString("lastServer"));
        assertFalse(doc.getBoolean("online"));
    }

    @Test
    void a2ChatIsFormattedLoggedAndAFilteredLineGoesOnlyToStaffMode() {
        console.run("join Pat 10.0.0.7");
        // Mod sees Pat's plain line, and the line is also logged to chat_logs under its text.
        assertTrue(has(console.run("Pat: hello all"), "[Mod] Pat: hello all"));
        assertNotNull(CoreMongo.getInstance().getDatabase().getCollection("chat_logs").find(Filters.eq("text", "hello all")).first());

        console.run("Mod: /staffmode");
        console.run("wait 61"); // a player's lines are 3 s apart
        // This line trips the filter: Pat still sees it, Mod in staff mode sees it tagged
        // Filtered, and Admin, not in staff mode, does not see it.
        List<String> out = console.run("Pat: you skid");
        // Staff mode is turned off again so it does not carry into other tests.
        console.run("Mod: /staffmode");
        assertTrue(has(out, "[Mod] [Filtered] Pat: you skid"), out::toString);
        assertTrue(has(out, "[Pat] Pat: you skid"));
        assertFalse(has(out, "[Admin] Pat"));
    }

    @Test
    void a8StaffWithout2faGetsASecretAndOnlyTheRightCodeUnlocksChat() {
        // Jr was seeded with no address, so the join makes a secret and shows it, and chat stays
        // locked until /2fa succeeds.
        assertTrue(has(console.run("join Jr 10.0.0.9"), "[Jr] Secret Code:"));
        assertTrue(has(console.run("Jr: hi"), "You need to authenticate your account before continue."));
        assertTrue(has(console.run("Jr: /2fa 1"), "[Jr] Invalid code."));

        // The secret is read from the in-memory profile, and the current code is computed with the
        // same TOTP library, so the right code is known.
        String secret = Profile.getByUuidIfAvailable(StandInServer.offlineUuid("Jr")).getTwoFactorAuth().getSecretKey();
        assertTrue(has(console.run("Jr: /2fa " + new GoogleAuthenticator().getTotpPassword(secret)), "You have successfully authenticated your account."));
        // Once authenticated, Jr's line reaches Mod with the Junior Admin prefix.
        assertTrue(has(console.run("Jr: hi"), "[Mod] [Junior Admin] Jr: hi"));
    }

    @Test
    void a10StaffChatReachesStaffOverRedisOnly() {
        console.run("join Quinn 10.0.0.8");
        // /sc toggles, so the first call routes Mod's plain line to staff chat and the second
        // takes Mod out again for later tests.
        assertTrue(has(console.run("Mod: /sc"), "You have been added to the staff chat."));
        List<String> out = console.run("Mod: plan");
        console.run("Mod: /sc");
        // Admin gets the line tagged with this server's id, while the default player Quinn gets
        // nothing.
        assertTrue(has(out, "[Admin] [Staff] [kitmap-a1] Mod: plan"), out::toString);
        assertFalse(has(out, "[Quinn] [Staff]"));
    }

    @Test
    void a11SilencedChatRefusesPlayersButNotStaffAndSlowChatSpacesLines() {
        console.run("join Sam 10.0.0.10");
        // /mutechat toggles, so the same command is sent twice, first to silence and then to
        // unsilence.
        assertTrue(has(console.run("Admin: /mutechat"), "[Sam] Public chat has been silenced."));
        assertTrue(has(console.run("Sam: anyone?"), "[Sam] Chat is currently muted."));
        // Staff may still talk while public chat is silenced.
        assertTrue(has(console.run("Mod: staff talk"), "[Sam] [Mod] Mod: staff talk"));
        assertTrue(has(console.run("Admin: /mutechat"), "[Sam] Public chat has been unsilenced."));

        // With a 10 s slow chat, "one" passes and "two" straight after is refused; /slowchat 0
        // turns it off for the other tests.
        assertTrue(has(console.run("Admin: /slowchat 10"), "[Sam] Chat has been slowed for 10s."));
        console.run("Sam: one");
        List<String> out = console.run("Sam: two");
        console.run("Admin: /slowchat 0");
        assertTrue(has(out, "[Sam] Chat is currently slowed."), out::toString);
    }

    @Test
    void a19MessageReachesTargetAndSpyUntilTheTargetIgnores() {
        console.run("join Ann 10.0.0.11");
        console.run("join Bob 10.0.0.12");
        // /spy is toggled on just for this message and off straight after.
        console.run("Admin: /spy");
        List<String> out = console.run("Ann: /msg Bob hey");
        console.run("Admin: /spy");
        assertTrue(has(out, "[Ann] (To Bob) hey") && has(out, "[Bob] (From Ann) hey") && has(out, "[Admin] (Ann -> Bob) hey"), out::toString);

        // Once Bob ignores Ann, her next message is refused with a notice to her.
        assertTrue(has(console.run("Bob: /ignore Ann"), "You have ignored Ann"));
        assertTrue(has(console.run("Ann: /msg Bob hey"), "That player has ignored you."));
    }
}
