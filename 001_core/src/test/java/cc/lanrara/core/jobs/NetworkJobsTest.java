/*
 * Runs one meetup server, not a hub, and checks network features: announcing the game, stored
 * announcements, the language menu, Discord link codes, the plugin API for offline profiles,
 * commands sent to a named server, queue refusal and server-closing notices. Messages that another
 * program would send are injected by publishing straight to Redis on the local default port, and
 * the test then reads what the console printed. The console is started once for the class, so each
 * test joins its own player name to avoid clashing with the others.
 */
package cc.lanrara.core.jobs;

import static cc.lanrara.core.jobs.CoreJobServer.during;
import static cc.lanrara.core.jobs.CoreJobServer.has;
import static org.junit.jupiter.api.Assertions.*;

import cc.lanrara.core.CorePluginAPI;
import cc.lanrara.core.mongo.CoreMongo;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.redis.CoreRedisManager;

import com.mongodb.client.model.Filters;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.bson.Document;
import org.bukkit.standin.StandInConsole;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import redis.clients.jedis.Jedis;

/** Jobs A28–A31, A38 and A39 on a meetup server (not a hub): announces, broadcasts, info, Discord, the API, the Redis bus. */
class NetworkJobsTest {

    static StandInConsole console;

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        // The seed stores announcement id 0 before the server starts; a29 expects that line to be
        // broadcast, and it makes the next created announcement take id 1.
        console = CoreJobServer.start(dir, "UHC_MEETUP", "meetup-01", db -> db.getCollection("announcements")
                .insertOne(new Document("id", 0).append("lines", Collections.singletonList("&eSeeded line"))));
    }

    @AfterAll
    static void stop() {
        CoreJobServer.stop(console);
    }

    @Test
    void a28SoldierAnnouncesTheGameOnceEveryThirtySeconds() {
        CoreJobServer.join(console, "Sol", Rank.SOLDIER);
        List<String> out = console.run("Sol: /announce");
        assertTrue(has(out, "Sol is hosting a UHC game on meetup-01! [Click to join]"), out::toString);
        // The second /announce comes straight after the first with no wait, so it must hit the
        // cooldown.
        assertTrue(has(console.run("Sol: /announce"), "You must wait before this server can be announced again."));
    }

    @Test
    void a29StoredAnnouncementIsBroadcastAndANewOneIsSaved() {
        assertTrue(has(console.getLines(), "[console] [Alert] Seeded line"));
        CoreJobServer.join(console, "Ann", Rank.HEADADMINISTRATOR);
        assertTrue(has(console.run("Ann: /announce create &aNew line"), "Announcement created with id 1"));
        assertNotNull(CoreMongo.getInstance().getDatabase().getCollection("announcements").find(Filters.eq("id", 1)).first());
        // Ids keep growing past a deleted entry: with 0 seeded and 1 created, deleting 0 still
        // gives 2 to the next one, not 0.
        console.run("Ann: /announce delete 0");
        assertTrue(has(console.run("Ann: /announce create &aOther line"), "Announcement created with id 2"));
    }

    @Test
    void a30LanguageIsPickedFromTheMenu() {
        CoreJobServer.join(console, "Lena", Rank.DEFAULT);
        assertTrue(has(console.run("Lena: /lang"), "opens \"Select your Language\""));
        assertTrue(has(console.run("Lena click 12"), "You have selected Spanish as your language."));
    }

    @Test
    void a31DiscordBotConfirmsTheLinkCode() {
        CoreJobServer.join(console, "Dex", Rank.DEFAULT);
        String line = console.run("Dex: /discordlink").stream().filter(l -> l.contains("link code is")).findFirst().orElseThrow();
        // The code is the text after the last space in the line that mentions it.
        String code = line.substring(line.lastIndexOf(' ') + 1);
        // The assertion is made on what the console printed while the publish ran, which is where
        // the reply to Dex appears.
        assertTrue(has(during(console, () -> publish(CoreRedisManager.DISCORD_CHANNEL, "{\"type\":\"0x00\",\"code\":\"" + code + "\"}")),
                "[Dex] Your account has been linked to Discord."));
    }

    @Test
    void a38ApiLoadsAnOfflineProfileFromMongo() {
        CoreJobServer.join(console, "Cass", Rank.DEFAULT);
        UUID uuid = console.player("Cass").getUniqueId();
        console.run("coins give Cass 77");
        console.run("quit Cass");
        // With Cass gone, the available-profile lookup is null, so the 77 coins must come from
        // getProfile reading the stored profile, which also shows the quit saved them.
        assertNull(CorePluginAPI.getAvailableProfile(uuid));
        assertEquals(77, CorePluginAPI.getProfile(uuid).getCoins());
    }

    @Test
    void a39CommandSentOverRedisRunsOnTheNamedServer() {
        CoreJobServer.join(console, "Nia", Rank.DEFAULT);
        // The target id is this server's own, meetup-01, so the command is expected to run here
        // and message Nia.
        assertTrue(has(console.run("cmdto meetup-01 coins give Nia 7"), "[Nia] 7 coins have been added to your account."));
    }

    @Test
    void queueIsRefusedOutsideHubs() {
        CoreJobServer.join(console, "Otto", Rank.DEFAULT);
        assertTrue(has(console.run("Otto: /joinqueue hcf"), "You must be in hubs in order to join a queue."));
    }

    @Test
    void staffIsToldWhenAnotherServerCloses() {
        CoreJobServer.join(console, "Stan", Rank.TRIALMOD);
        // The notice names another server, and a trial mod counts as staff who is told of it.
        assertTrue(has(during(console, () -> publish(CoreRedisManager.CHANNEL, "{\"type\":\"SERVER_CLOSING\",\"server\":\"other-01\"}")),
                "[Stan] [Server] other-01 is closing."));
    }

    /** A message from another program on the network. */
    private static void publish(String channel, String message) {
        // A fresh connection is opened for each message and closed by try-with-resources, so none
        // is held between tests.
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            jedis.publish(channel, message);
        }
    }
}
