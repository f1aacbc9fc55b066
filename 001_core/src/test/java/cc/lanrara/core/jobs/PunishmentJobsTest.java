package cc.lanrara.core.jobs;

import static cc.lanrara.core.jobs.CoreJobServer.has;
import static cc.lanrara.core.jobs.SessionAndChatJobsTest.staff;
import static org.junit.jupiter.api.Assertions.*;

import cc.lanrara.core.mongo.CoreMongo;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.Rank;

import com.mongodb.client.model.Filters;

import java.nio.file.Path;
import java.util.List;

import org.bson.Document;
import org.bukkit.standin.StandInConsole;
import org.bukkit.standin.StandInServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs A3–A7 and A14 on a kitmap server: punishments by command and menu, history, grants, permissions, account upkeep. */
class PunishmentJobsTest {

    static StandInConsole console;

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        // Only Admin is seeded with an address, so only Admin has a 2FA record; Mod and Old get a
        // rank and nothing else.
        console = CoreJobServer.start(dir, "KITMAP", "kitmap-a3", db -> {
            staff(db, "Mod", Rank.SENIORMOD, null);
            staff(db, "Admin", Rank.OWNER, "10.0.0.3");
            staff(db, "Old", Rank.KING, null);
            SessionAndChatJobsTest.ban(db, "Vic");
        });
        console.run("join Mod 10.0.0.2");
        console.run("join Admin 10.0.0.3");
    }

    @AfterAll
    static void stop() {
        CoreJobServer.stop(console);
    }

    /**
     * Returns the first stored punishment of that type for the player, or null when none exists;
     * the uuid is stored as a string, so it is matched as one.
     */
    private static Document punishment(String name, String type) {
        return CoreMongo.getPunishments().find(Filters.and(Filters.eq("uuid", StandInServer.offlineUuid(name).toString()), Filters.eq("type", type))).first();
    }

    /**
     * The grants and perms fields of this document are JSON text, which is why the tests match
     * them with contains.
     */
    private static Document player(String name) {
        return CoreMongo.getPlayers().find(Filters.eq("uuid", StandInServer.offlineUuid(name).toString())).first();
    }

    @Test
    void a3MuteLiftThenTempbanKicksAndASecondBanIsRefused() {
        console.run("join Tom 10.0.0.21");
        // A one hour mute is shown as 59 minutes, since the time left is just under the hour when
        // it is printed.
        assertTrue(has(console.run("Mod: /mute Tom 1h spam"), "[Tom] You are muted for 59 minutes"));
        assertTrue(has(console.run("Tom: hi"), "[Tom] You are muted for"));
        assertTrue(has(console.run("Mod: /unmute Tom ok"), "[Tom] Tom's Mute was removed by Mod."));

        assertTrue(has(console.run("Mod: /tempban Tom 7d cheating"), "[Tom] kicked: You are banned from the network."));
        // 7d is 7 × 86,400,000 = 604,800,000 ms.
        assertEquals(604800000L, punishment("Tom", "TEMPBAN").getLong("duration"), 1000); // the command reads the clock twice
        // Tom already holds the tempban, so the second ban is refused with this line to the
        // issuer.
        assertTrue(has(console.run("Mod: /ban Tom again"), "[Mod] Tom is banned!"));
        console.run("join Ted 10.0.0.22");
        assertTrue(has(console.run("Mod: /ban Ted 7d"), "[Ted] kicked: You are banned from the network.")); // a duration and no reason
    }

    @Test
    void a4PunishMenuIssuesTheReasonsLengthsInTurn() {
        console.run("join Ugo 10.0.0.22");
        assertTrue(has(console.run("Mod: /punish Ugo"), "[Mod] opens \"Select a punish type\""));
        // Slot 22 opens the reasons list with Spam at slot 10, and the confirm menu's slot 11 is
        // clicked left or right.
        assertTrue(has(console.run("Mod click 22"), "10: Spam"));
        assertTrue(has(console.run("Mod click 10"), "[Mod] opens \"Confirm Punishment?\""));
        List<String> out = console.run("Mod click 11 left");
        assertTrue(has(out, "[Ugo] You are muted for 59 minutes") && has(out, "[Mod] Ugo received a Mute from Mod."), out::toString);
        // The first Spam mute is stored with valueId 0; after the unmute, the same choice moves on
        // to valueId 1.
        assertEquals(0, punishment("Ugo", "MUTE").getInteger("valueId"));

        console.run("Mod: /unmute Ugo ok");
        for (String line : new String[]{"Mod: /punish Ugo", "Mod click 22", "Mod click 10", "Mod click 11 right"}) console.run(line);
        Document second = CoreMongo.getPunishments().find(Filters.eq("valueId", 1)).first();
        // 86,400,000 ms is one day, and the right click on confirm stored this punishment as
        // silent.
        assertEquals(86400000L, second.getLong("duration"));
        assertTrue(second.getBoolean("silent"));

        console.run("join Wes 10.0.0.23");
        for (String line : new String[]{"Mod: /punish Wes", "Mod click 20", "Mod click 10"}) console.run(line); // Ban, Cheating
        assertTrue(has(console.run("Mod click 15"), "[Mod] opens \"Reasons for Ban\"")); // Cancel goes back to the ban reasons
        console.run("Mod click 10");
        out = console.run("Mod click 11 left");
        // Cheating gives a 30 day ban, 30 × 86,400,000 = 2,592,000,000 ms, so it is stored as a
        // TEMPBAN and the kick text lacks "permanently".
        assertTrue(has(out, "[Wes] kicked: You are banned from the network.") && !has(out, "permanently"), out::toString);
        assertEquals(2592000000L, punishment("Wes", "TEMPBAN").getLong("duration"));
    }

    @Test
    void punishMenuTypeWithoutReasonsIsRefused() {
        console.run("Mod: /punish Ugo");
        // Warn has no reasons list, so the menu refuses it; closing the menu keeps Mod's open menu
        // from carrying into later tests.
        assertTrue(has(console.run("Mod click 24"), "[Mod] Type Warn is invalid."));
        console.run("Mod close");
    }

    @Test
    void a5HistoryOpensThePunishmentsMenuAndConsoleListsThem() {
        console.run("join Vic 10.0.0.30"); // refused, but its name is known from now on
        assertTrue(has(console.run("Mod: /history Vic"), "[Mod] Loading punishments..."));
        // The /history output only says it is loading, so the test waits before the menu and the
        // loaded profile are expected.
        List<String> out = console.run("wait 45");
        assertTrue(has(out, "[Mod] opens \"Punishments of Vic\"") && has(out, "[Mod] Vic's profile loaded."), out::toString);
        console.run("Mod close");
        // Vic's ban is the seeded one, whose random id is read back from Mongo to build the
        // expected line.
        assertTrue(has(console.run("showpunishments Vic"), "Vic's punishments (10): " + punishment("Vic", "BAN").getString("id") + " - Ban"));

        console.run("join Zed 10.0.0.31");
        console.run("Mod: /mute Zed 1h spam");
        console.run("Mod: /staffhistory Mod");
        assertTrue(has(console.run("wait 45"), "[Mod] opens \"Mod's Punishes\""));
        console.run("Mod close");
        // This checks Mod's in-memory profile: its list of issued punishments holds the mute on
        // Zed.
        assertTrue(Profile.getByPlayer(console.player("Mod")).getStaffPunishments().stream().anyMatch(p -> p.getUuid().equals(console.player("Zed").getUniqueId())));
    }

    @Test
    void a6GrantFromTheMenuAndChatIsStoredThenClearGrantsResetsToDefault() {
        console.run("join Wes 10.0.0.24");
        // /ogrant lists ranks as menu slots, with Warrior at slot 12; the grant is then built over
        // chat from the reason, the duration and a "yes" to confirm.
        assertTrue(has(console.run("Admin: /ogrant Wes"), "12: Warrior"));
        assertTrue(has(console.run("Admin click 12"), "Please, type the reason for this grant"));
        console.run("Admin: helps a lot");
        // 30d is shown as 29 days, 23 hours because a little time passes before it is printed.
        assertTrue(has(console.run("Admin: 30d"), "the Warrior rank (29 days, 23 hours"));
        assertTrue(has(console.run("Admin: yes"), "[Wes] You have been granted the Warrior rank."));
        assertTrue(player("Wes").getString("grants").contains("\"WARRIOR\""));

        assertTrue(has(console.run("Admin: /cleargrants Wes true"), "Cleared grants of Wes!"));
        // Rank names are stored quoted inside the JSON text, hence the quoted check above; after
        // clearing, the name must be gone in any form.
        assertFalse(player("Wes").getString("grants").contains("WARRIOR"));
    }

    @Test
    void storeRankIsGrantedByTheConsoleCommand() {
        console.run("join Sal 10.0.0.25");
        // A console grant with store and 30d arguments, after which the stored grants name BATTLE.
        assertTrue(has(console.run("grant Sal battle store 30d"), "[Sal] You have been granted the Battle rank."));
        assertTrue(player("Sal").getString("grants").contains("\"BATTLE\""));
    }

    @Test
    void a7PersonalPermissionIsStoredListedAndHeldAfterReload() {
        console.run("join Xan 10.0.0.25");
        assertTrue(has(console.run("addperm Xan fly.use true perm true true"), "Permissions reloaded for Xan"));
        assertTrue(has(console.run("Admin: /checkperms Xan"), "Permissions: (1) [fly.use"));
        assertFalse(console.player("Xan").hasPermission("fly.use")); // held once reloaded
        // Only after /reloadperms does the online player hold the new permission, which the stored
        // perms text keeps as well.
        assertTrue(has(console.run("Admin: /reloadperms Xan"), "Permissions reloaded."));
        assertTrue(console.player("Xan").hasPermission("fly.use"));
        assertTrue(player("Xan").getString("perms").contains("fly.use"));
        console.run("clearperms Xan true");
        // clearperms takes the permission from the online player straight away, unlike addperm.
        assertFalse(console.player("Xan").hasPermission("fly.use"));

        CoreJobServer.join(console, "Xia", Rank.TRIALMOD);
        // The 1s argument makes the personal permission expire during the wait below.
        console.run("addperm Xia fly.use true 1s true true");
        console.run("wait 60");
        assertTrue(console.player("Xia").hasPermission("chat.cooldown.bypass")); // the rank's, kept when fly.use expires
    }

    @Test
    void a14ProfileTransferMovesGrantsAndRemoveIpsClearsTheAddress() {
        console.run("join Old 10.0.0.26");
        console.run("join New 10.0.0.27");
        // The transfer moves Old's seeded KING grant to New and leaves Old with an empty JSON
        // array.
        assertTrue(has(console.run("profiletransfer Old New"), "You have transferred from Old's profile to New's profile."));
        assertTrue(player("New").getString("grants").contains("KING"));
        assertEquals("[]", player("Old").getString("grants"));

        assertTrue(has(console.run("removeips New"), "You have cleared the addresses for New."));
        // The test waits first, and only then expects the stored address to be null.
        console.run("wait 5");
        assertNull(player("New").getString("latestaddress"));
    }
}
