/*
 * Runs a kitmap server with four seeded staff of different ranks and a plain player, Steve, then
 * checks staff mode, the public chat toggle, /seen and chat logs, suspects, alerts and reboots,
 * reports, teleports, flight, game mode, give and builder mode. Jr, Admin and Tia are seeded with
 * 2FA done from the addresses they join with, while Mod has no address. The chat log test serves a
 * small HTTP endpoint on a free local port and points the plugin's hastebin-url at it, so the
 * upload reaches this test and nothing outside it.
 */
package cc.lanrara.core.jobs;

import static cc.lanrara.core.jobs.CoreJobServer.has;
import static cc.lanrara.core.jobs.SessionAndChatJobsTest.staff;
import static org.junit.jupiter.api.Assertions.*;

import cc.lanrara.core.mongo.CoreMongo;
import cc.lanrara.core.rank.Rank;

import com.mongodb.client.model.Filters;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.standin.StandInConsole;
import org.bukkit.standin.StandInServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs A9, A12, A13 and A15–A18 on a kitmap server: staff mode, investigation, suspects, administration, reports, tools. */
class StaffJobsTest {

    static StandInConsole console;

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        console = CoreJobServer.start(dir, "KITMAP", "kitmap-a9", db -> {
            staff(db, "Mod", Rank.SENIORMOD, null);
            staff(db, "Jr", Rank.JUNIORADMINISTRATOR, "10.0.0.4");
            staff(db, "Admin", Rank.OWNER, "10.0.0.3");
            staff(db, "Tia", Rank.TRIALMOD, "10.0.0.6");
        });
        // Tia is seeded but not joined here; a37 joins her itself.
        console.run("join Mod 10.0.0.2");
        console.run("join Jr 10.0.0.4");
        console.run("join Admin 10.0.0.3");
        console.run("join Steve 10.0.0.5");
    }

    @AfterAll
    static void stop() {
        CoreJobServer.stop(console);
    }

    @Test
    void a9StaffModeGivesTheKitWithFlightAndGivesItBack() {
        // The first /staffmode vanishes Mod and gives the kit, with a compass in slot 0, creative
        // mode and flight; the second gives the old inventory back, leaving slot 0 empty.
        List<String> out = console.run("Mod: /staffmode");
        Player mod = console.player("Mod");
        assertTrue(has(out, "[Mod] You have vanished.") && has(out, "[Mod] You have toggled Staff Mode."), out::toString);
        assertEquals(Material.COMPASS, mod.getInventory().getItem(0).getType());
        assertEquals(GameMode.CREATIVE, mod.getGameMode());
        assertTrue(mod.getAllowFlight());

        assertTrue(has(console.run("Mod: /staffmode"), "[Mod] You have unvanished."));
        assertNull(mod.getInventory().getItem(0));
    }

    @Test
    void a37PublicChatOffHidesOthersLinesAndGlobalStaffModeHoldsAtJoin() {
        console.run("join Tia 10.0.0.6");
        // With public chat off for Tia, Steve's line reaches Admin, but no line is printed for
        // Tia.
        assertTrue(has(console.run("Tia: /tgc"), "[Tia] You have disabled public chat."));
        List<String> out = console.run("Steve: hello tia");
        assertTrue(has(out, "[Admin] ") && !has(out, "[Tia] "), out::toString);
        // /tasm sets staff mode for every server, and the rejoin shows it holds, since the join
        // itself turns staff mode on; the last /staffmode turns it off for other tests.
        assertTrue(has(console.run("Tia: /tasm"), "[Tia] You have enabled staff mode on every server."));
        console.run("quit Tia");
        assertTrue(has(console.run("join Tia 10.0.0.6"), "[Tia] You have toggled Staff Mode."));
        console.run("Tia: /staffmode");
    }

    @Test
    void a12SeenShowsTheProfileToHigherRanksAndChatLogsGoToHastebin() throws Exception {
        // Jr outranks Steve, so the profile is shown, but Admin is OWNER and above Jr, so /seen on
        // Admin is refused.
        assertTrue(has(console.run("Jr: /seen Steve"), "[Jr]  ● Active Rank: Default (Permanent)"));
        assertTrue(has(console.run("Jr: /seen Admin"), "You cannot check info about a person with higher rank than yours."));
        console.run("join Stevie 10.0.0.5");
        assertTrue(has(console.run("Jr: /seen Steve"), "Alts: Stevie"));
        console.run("quit Stevie");

        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer haste = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers any request to /documents with the key abc; the plugin is expected to print the
        // base URL plus /raw/ plus that key.
        haste.createContext("/documents", exchange -> {
            byte[] body = "{\"key\":\"abc\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        haste.start();
        String url = "http://127.0.0.1:" + haste.getAddress().getPort();
        // Setting hastebin-url in the live config points the plugin at the local server for this
        // test.
        console.getPlugin().getConfig().set("hastebin-url", url);
        try {
            console.run("Steve: hello");
            assertTrue(has(console.run("Mod: /chatlogs Steve 5"), "[Mod] Hastebin URL: " + url + "/raw/abc"));
        } finally {
            // The server is stopped even when the assertion fails, which frees the port.
            haste.stop(0);
        }
    }

    @Test
    void a13SuspectNoteIsStoredAndListed() {
        // The note "flying" is stored in Steve's player document, and Steve shows at slot 10 of
        // the /sus menu.
        assertTrue(has(console.run("Mod: /sus add Steve flying"), "You have added Steve to the suspect list!"));
        assertTrue(has(console.run("Mod: /sus"), "10: Steve"));
        console.run("Mod close");
        assertTrue(CoreMongo.getPlayers().find(Filters.eq("uuid", StandInServer.offlineUuid("Steve").toString())).first().toJson().contains("flying"));
    }

    @Test
    void a15AlertGoesOverTheNetworkAndAStartedRebootCanBeCancelled() {
        // Steve, a plain player, receives the alert.
        assertTrue(has(console.run("Admin: /alert Hello network"), "[Steve] [Alert] Hello network"));
        assertTrue(has(console.run("Admin: /reboot 1h"), "[Admin] Reboot Started."));
        // A second /reboot while one runs is refused, and cancelling tells the other players too.
        assertTrue(has(console.run("Admin: /reboot 1h"), "Reboot is already running."));
        assertTrue(has(console.run("Admin: /reboot cancel"), "[Steve] Reboot cancelled."));
    }

    @Test
    void a16ReportReachesStaffOnceInFiveMinutes() {
        List<String> out = console.run("Steve: /report Mod hacking");
        assertTrue(has(out, "[Steve] Your report has been submitted.") && has(out, "[Admin] [Report] [kitmap-a9] Steve reported Mod: hacking"), out::toString);
        // A second report straight away is refused by the cooldown.
        assertTrue(has(console.run("Steve: /report Mod hacking"), "Please wait, before sending a report again."));
    }

    @Test
    void a17TeleportsAndFlight() {
        // The position is centred on the block, so x 10 becomes 10.5; /tphere then moves Steve to
        // Mod, and Steve also ends at 10.5.
        assertTrue(has(console.run("Mod: /tppos 10 70 10"), "Teleporting to 10, 70, 10."));
        assertEquals(10.5, console.player("Mod").getLocation().getX());
        assertTrue(has(console.run("Mod: /tphere Steve"), "You have teleported Steve to your position."));
        assertEquals(10.5, console.player("Steve").getLocation().getX());
        assertTrue(has(console.run("Mod: /fly Steve"), "[Steve] Fly enabled."));
        assertTrue(console.player("Steve").getAllowFlight());
    }

    @Test
    void a18GameModeAndGiveWhichNeedsOpOffUhcHost() {
        assertTrue(has(console.run("Admin: /gm 1"), "You updated your game mode to CREATIVE"));
        // Without op, /give is unknown to Admin even at OWNER rank; after op it works.
        assertTrue(has(console.run("Admin: /give Steve diamond 5"), "[Admin] Unknown command."));
        console.run("op Admin");
        assertTrue(has(console.run("Admin: /give Steve diamond 5"), "Given DIAMOND to Steve."));
        assertTrue(console.player("Steve").getInventory().contains(Material.DIAMOND, 5));
        // Builder mode is marked by buildmode metadata on the player.
        assertTrue(has(console.run("Admin: /builder"), "Builder mode enabled."));
        assertTrue(console.player("Admin").hasMetadata("buildmode"));
    }
}
