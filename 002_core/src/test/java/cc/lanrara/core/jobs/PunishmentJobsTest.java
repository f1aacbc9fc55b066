/*
 * Exercises punishments on a shared BattleServer of type HCF, whose seeded data includes the
 * ban-cheating reason. Tests drive the menus with slot clicks and commands as Alice, then check
 * kick messages, refusals and the punishment and reason documents stored in MongoDB. Some tests
 * add to the database mid-run; for example, a mute reason is inserted and followed by loadReasons
 * so the plugin picks it up.
 */
package cc.lanrara.core.jobs;

import static cc.lanrara.core.jobs.BattleServer.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import cc.lanrara.core.api.BattleAPI;
import java.nio.file.Path;
import java.util.List;
import org.bson.Document;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs B3, B4, B5 and the ban check at login (B1) on an HCF server; Alice holds the Owner group. */
class PunishmentJobsTest {

    static BattleServer s;

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        // No extra lines are passed, so Bob is not joined at start-up; the first test joins him
        // itself.
        s = new BattleServer(dir, "HCF");
    }

    @AfterAll
    static void stop() {
        s.stop();
    }

    @Test
    void punishMenuBansWithTheChosenReasonAndABannedPlayerCannotJoin() {
        List<String> out = s.run("join Bob", "Alice: /punish Bob", "Alice click 20", "Alice click 10", "Alice click 28");
        // The text Cheating comes from the seeded ban-cheating reason.
        has(out, "[console] Bob has been banned for Cheating");
        has(out, "[Bob] kicked: You have been banned for: Cheating");
        // On this HCF server, rejoining after the ban is expected to kick Bob at login.
        has(s.run("join Bob"), "[Bob] kicked: You are currently banned from the server.");
    }

    @Test
    void kickAndTempBanNeedMorePunishPowerThanTheTargetAndTempBanIsNeverPermanent() {
        has(s.run("join Carl", "Alice: /kick Carl Spam"), "[Carl] kicked: You have been kicked for: Spam");
        // A perm duration is refused by /tempban.
        has(s.run("Alice: /tempban Carl perm Spam"), "You cannot permanent ban here!");
        // Dora receives the same Owner group as Alice, so both have punishPower 100; equal power
        // is expected to be refused.
        List<String> out = s.run("join Dora", "console grant Dora Owner perm Staff", "Alice: /tempban Dora 1d Cheating");
        has(out, "You do not have enough punishment power to execute this action.");
    }

    @Test
    void aFreshlyMutedPlayerCannotChat() {
        s.db.getCollection("punishments_reasons").insertOne(new Document("reasonName", "mute-spam").append("reasonType", "MUTE").append("reasonModality", "GENERAL")
                .append("reasonText", "Spam").append("reasonMaterial", "PAPER").append("showInMenu", true).append("punishmentLengths", new Document("1", 86400000L)));
        // Reasons are reloaded so the plugin sees the row just inserted directly into the
        // database.
        BattleAPI.getBattleAPI((JavaPlugin) s.console.getPlugin()).getPunishmentManager().loadReasons();
        // Each of the eight names runs the full mute flow through the menu, so every one of them
        // must be refused chat.
        for (String name : List.of("Max", "Ned", "Oli", "Pat", "Ray", "Sid", "Tom", "Uma"))
            has(s.run("join " + name, "Alice: /mute " + name, "Alice click 22", "Alice click 10", "Alice click 28", name + ": hi"), "[" + name + "] You are currently muted!");
    }

    @Test
    void aPunishmentIsLiftedWithTheReasonTypedNext() throws Exception {
        // Eve receives two punishments: a 1d tempban from Alice and a ban from the console, shown
        // in menu slots 10 and 11.
        s.run("join Eve", "Alice: /tempban Eve 1d Griefing", "console ban Eve");
        has(s.runUntil("Alice: /punishments Eve", "opens \"Punishments\""), "opens \"Punishments\"");
        Inventory menu = s.console.player("Alice").getOpenInventory().getTopInventory();
        has(menu.getItem(10).getItemMeta().getLore(), "Time Left: ");
        assertFalse(menu.getItem(11).getItemMeta().getLore().toString().contains("Time Left: ")); // the console's ban is permanent
        // A right click on slot 10 starts removal; the reply asks for a reason, and the next chat
        // line is expected to supply it.
        has(s.run("Alice click 10 right"), "Please type your reason for removing this punishment!");
        // The id is read from the database because the confirmation message prints it.
        String id = s.first("punishments", "punishmentReason", "Griefing").getString("punishmentId");
        has(s.run("Alice: Appeal accepted"), "You have updated punishment: " + id);
        // The typed chat line is stored as removeReason.
        assertEquals("Appeal accepted", s.first("punishments", "punishmentId", id).getString("removeReason"));
    }

    @Test
    void managePunishmentsSavesANewReason() {
        // The first set-icon runs with an empty hand and is refused; after a spawner is given and
        // held, the second one succeeds.
        List<String> out = s.run("Alice: /managepunishments reasons add Spam Bot", "Alice: /managepunishments reasons type mute",
                "Alice: /managepunishments reasons modality hcf", "Alice: /managepunishments reasons add-time 2 day", "Alice: /managepunishments reasons set-icon",
                "Alice: /givespawner Alice pig 1", "Alice hold 0", "Alice: /managepunishments reasons set-icon", "Alice: /managepunishments reasons complete");
        has(out, "You must hold the item you would like to use for the reason icon.");
        has(out, "Reason Saved.");
        Document reason = s.first("punishments_reasons", "reasonText", "Spam Bot");
        // The lowercase modality hcf is stored as HCF.
        assertEquals("HCF", reason.getString("reasonModality"));
        // "add-time 2 day" is stored as 2 × 86400000 = 172800000 ms under key "1".
        assertEquals(new Document("1", 172800000L), reason.get("punishmentLengths"));
    }

    @Test
    void disguiseIsRefusedOffTheLobby() {
        // This server's type is HCF, so disguise is refused.
        has(s.run("Alice: /disguise"), "You can only disguise in the HUB/LOBBY.");
    }
}
