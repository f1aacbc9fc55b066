/*
 * Covers staff commands on a shared LOBBY BattleServer: menu grants, promotion, wiping grants and
 * alts, group creation, lookups and currency. Each test sends lines as Alice, who holds the seeded
 * Owner group. It then checks the printed lines plus the profile, permission and log documents
 * read back from MongoDB. State is shared between tests, so the group test re-ops Alice after
 * /cop.
 */
package cc.lanrara.core.jobs;

import static cc.lanrara.core.jobs.BattleServer.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import org.bson.Document;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs B6, B7, B8, B12 and B13 on a LOBBY server; Alice holds the Owner group and Bob is online. */
class StaffJobsTest {

    static BattleServer s;

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        s = new BattleServer(dir, "LOBBY", "join Bob");
    }

    @AfterAll
    static void stop() {
        s.stop();
    }

    @Test
    void grantMenuGrantsTheChosenRankForTheChosenTime() {
        // "Helper", given after the name, becomes the grant's add reason, which is checked below.
        has(s.run("join Gus", "Alice: /grant Gus Helper"), "Creating grant for player: Gus");
        List<String> out = s.run("Alice click 20", "Alice click 10", "Alice click 0", "Alice click 19", "Alice click 19"); // 0 is a pane
        has(out, "[Gus] You have been granted with the rank Owner");
        has(out, "[Alice] You have granted Gus with the rank Owner");
        // Reads the grant stored under key "1" of the profile's grantedGroups document.
        Document grant = s.first("profiles", "lastName", "Gus").get("grantedGroups", Document.class).get("1", Document.class);
        assertEquals("Helper", grant.getString("grantAddReason"));
        // The clicked duration must come to 3 days: 3 × 86400000 = 259200000 ms between grantStart
        // and grantEnd.
        assertEquals(3 * 86400000L, grant.getLong("grantEnd") - grant.getLong("grantStart"));
    }

    @Test
    void promoteGivesTheNextStaffRank() {
        // Pam starts in default, and Owner is the only seeded staff group, so the promotion lands
        // there.
        has(s.run("join Pam", "Alice: /promote Pam"), "Promoted : Pam from default > Owner");
    }

    @Test
    void wipeGrantsAndAltsClearTheProfile() {
        // Wes is granted Owner and then rejoins, so there is a stored grant for the wipe to clear.
        has(s.run("join Wes", "console grant Wes Owner perm Staff", "quit Wes", "join Wes", "Alice: /grantlist Wes"), "[Alice] opens \"Grants\"");
        List<String> out = s.run("Alice: /wipegrants Wes", "Alice: /wipealts Wes");
        has(out, "[Wes] Your profile grants have been wiped.");
        has(out, "[Alice] You have cleared Alts of Wes");
        // After the wipe, grantedGroups is still present but empty.
        assertTrue(s.first("profiles", "lastName", "Wes").get("grantedGroups", Document.class).isEmpty());
    }

    @Test
    void groupsCreatesAGroupAndCopOpsTheSender() {
        List<String> out = s.run("Alice: /groups create Mod", "Alice: /groups prefix &9Mod", "Alice: /groups add core.staff", "Alice: /groups save");
        has(out, "Group has been saved successfully!");
        // The group was created as Mod but is stored and listed as mod.
        assertEquals(List.of("core.staff"), s.first("permissions", "groupName", "mod").getList("groupPermissions", String.class));
        has(s.run("Alice: /groups list"), "Groups List: Owner, default, mod");
        has(s.run("Alice: /cop"), "You are no longer OP");
        // /cop removed Alice's op, so it is restored for the other tests on this shared server.
        s.run("op Alice");
    }

    @Test
    void lookupsShowProfileStatsChatLogsAndSuspects() {
        s.run("Bob: gg ez");
        has(s.run("Alice: /seen Bob"), "Active Rank: default");
        has(s.run("Alice: /staffinfo Alice"), "Alice's Statistics");
        has(s.run("Alice: /chatlogs Bob 1"), "gg ez");
        has(s.run("Alice: /suspect add Bob aim"), "You have added Bob to the suspect list!");
        // The suspect entry is expected to survive Bob quitting and rejoining.
        has(s.run("quit Bob", "join Bob", "Alice: /suspect"), "10: Bob");
    }

    @Test
    void goldAndCoinsChangeTheBalance() {
        has(s.run("Alice: /gold add Bob 50"), "Added 50 gold to Bob's balance!");
        // Bo is a prefix of Bob, so amounts given to the offline Bo must not appear in the
        // balances checked next.
        s.run("join Bo", "quit Bo", "Alice: /coins add Bo 7", "Alice: /gold add Bo 3"); // not Bob's
        has(s.run("Alice: /coins add Bob 5", "Bob: /coins"), "[Bob] Coins: 5");
        // After the rejoin Bob shows 50 gold, not the 53 he would have if Bo's 3 had landed on
        // him.
        has(s.run("quit Bob", "join Bob", "Bob: /gold"), "[Bob] Gold: 50");
        assertEquals("ADDED", s.first("gold_logs", "issuer", "Alice").getString("action"));
    }
}
