/*
 * Drives chat-related commands on one shared LOBBY BattleServer, where Alice holds Owner and Bob
 * joined at start-up, and asserts on the console's printed lines. Each test sends lines such as
 * "Alice: /mutechat" through run, or through runUntil where the reply arrives later, and uses has
 * to require a line containing the given text. All tests share one server and database, so state a
 * test leaves behind carries into the others. For that reason the mute-chat and private-message
 * tests undo their toggles before they end.
 */
package cc.lanrara.core.jobs;

import static cc.lanrara.core.jobs.BattleServer.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.clans.Clan;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import redis.clients.jedis.Jedis;

/** Jobs B2, B9, B10, B11, B17 and B21 on a LOBBY server; Alice holds the Owner group and Bob is online. */
class ChatJobsTest {

    static BattleServer s;

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        // The trailing "join Bob" runs after the constructor's own setup lines, which already
        // joined Alice.
        s = new BattleServer(dir, "LOBBY", "join Bob");
    }

    @AfterAll
    static void stop() {
        s.stop();
    }

    @Test
    void chatIsFormattedAndGlobalMuteSilencesNonStaff() {
        // The expected line carries the Owner group's prefix before Alice's name.
        has(s.run("Alice: hello"), "[console] [Owner] Alice: hello");
        has(s.run("Alice: /mutechat"), "[Bob] Global Chat has been disabled");
        // Bob is not staff, so while global chat is muted, no printed line may contain his
        // message.
        assertTrue(s.run("Bob: anyone?").stream().noneMatch(l -> l.contains("anyone?")));
        // A second /mutechat turns global chat back on, leaving the shared server unmuted for the
        // other tests.
        has(s.run("Alice: /mutechat"), "[Bob] Global Chat has been enabled");
    }

    @Test
    void aBannedPlayerMayJoinTheLobbyButNotChat() {
        // The tempban kicks Mia, yet on this LOBBY server she can join again; only her chat is
        // then refused.
        has(s.run("join Mia", "Alice: /tempban Mia 1d Spam"), "[Mia] kicked: You have been banned for: Spam");
        has(s.run("join Mia", "Mia: hi"), "[Mia] You are currently muted!");
    }

    @Test
    void staffChatGoesOverRedisUnlessNotificationsAreOff() throws Exception {
        // runUntil is used because the staff chat line arrives later; it names Lobby-1, the
        // server_name from the seeded server_data document.
        has(s.runUntil("Alice: /sc meeting", "[SC]"), "[Alice] [SC] [Lobby-1] [Owner]Alice: meeting");
        // With notifications off, /ac is refused; the /sn that follows turns them back on.
        has(s.run("Alice: /sn", "Alice: /ac hi"), "You have staff notifications disabled, enable them to send messages.");
        has(s.run("Alice: /sn"), "You have enabled staff notifications");
    }

    @Test
    void announceReachesEveryoneAndAnnounceUhcNeedsAUhcServer() throws Exception {
        has(s.runUntil("Alice: /announce Big news", "[Bob] [Alert]"), "[Bob] [Alert] Big news");
        // The server type is LOBBY, so /announceuhc is refused.
        has(s.run("Alice: /announceuhc"), "You cannot use this command when not on a UHC server");
    }

    @Test
    void helpopAndReportReachTheStaff() throws Exception {
        List<String> out = s.runUntil("Bob: /helpop stuck", "[Alice] [Helpop]");
        has(out, "[Bob] You have sent a helpop request to the staff team.");
        has(out, "[Alice] [Helpop] [Lobby-1] Bob requested help: stuck");
        has(s.runUntil("Bob: /report Alice flying", "[Alice] [Report]"), "[Alice] [Report] [Lobby-1] Bob reported Alice: flying");
        // Clicks on slots 48 and then 11 of the settings menu are expected to turn Helpop off for
        // Alice, so Bob's following helop must not reach anyone.
        has(s.run("Alice: /settings", "Alice click 48", "Alice click 11", "Bob: /helpop unheard"), "You have toggled Helpop to Disabled.");
        // The later report acts as a marker: once Alice sees it, the earlier helpop has had its
        // chance to print, so the absence check that follows means something.
        s.runUntil("Bob: /report Alice again", "[Alice] [Report]");
        // Searches the whole console history, not only the latest output.
        assertTrue(s.console.getLines().stream().noneMatch(l -> l.contains("unheard")));
    }

    @Test
    void privateMessagesRepliesPmToggleAndIgnore() {
        has(s.run("Bob: /msg Alice psst"), "[Alice] (From Bob) psst");
        has(s.run("Alice: /r yes?"), "[Bob] (From Alice) yes?");
        // Bob's ignore entry and pmtoggle state are reset by the last line of this test.
        has(s.run("Bob: /pmtoggle"), "You have set your private messages to: FRIENDS ONLY");
        has(s.run("Bob: /ignore add Alice"), "Added Alice to your ignore list.");
        has(s.run("Bob: /ignore list"), "Ignored Users: [Alice]");
        s.run("Bob: /ignore remove Alice", "Bob: /pmtoggle", "Bob: /pmtoggle");
    }

    @Test
    void battleApiLoadsProfilesAndTheRedisBusDeliversAlerts() throws Exception {
        BattleAPI api = BattleAPI.getBattleAPI((JavaPlugin) s.console.getPlugin());
        // The lookup is given the lowercase "bob" and must return the stored name "Bob".
        assertEquals("Bob", api.getOfflineProfileByLastName("bob").get().getUserName());
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            // Publishes a BROADCAST_ALERT on the server-messages channel, as if from a server
            // named Hub-2.
            jedis.publish("server-messages", "{\"type\":\"BROADCAST_ALERT\",\"data\":{\"message\":\"From afar\",\"server\":\"Hub-2\"}}");
        }
        // The alert arrives asynchronously, so runUntil polls until a line with the alert text
        // appears.
        has(s.runUntil("wait 1", "From afar"), "[Bob] [Alert] From afar");
        Clan clan = new Clan(api.getClanManager(), UUID.randomUUID(), UUID.randomUUID(), "Knights", "KN", new HashMap<>(), new ArrayList<>());
        clan.save(false);
        // The clan is loaded back, retagged and saved; the assertion then reads MongoDB directly
        // to confirm that the new tag was written.
        api.getClanManager().loadClan(clan.getUuid(), loaded -> { loaded.setClanTag("KT"); loaded.save(false); }, false);
        assertEquals("KT", s.first("clans", "uuid", clan.getUuid().toString()).getString("clanTag"));
    }
}
