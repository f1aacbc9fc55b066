/*
 * Drives a meetup server through console commands and checks the printed lines. It covers a staff
 * chat room, then clan creation, invite, join, chat and announce, and the clan-name length limit.
 * Methods run in name order, so a33 makes the clan that a34 uses. The class-level start joins Lead
 * and Mate, whom both clan tests share, and stop disbands the clan as Lead.
 */
package cc.lanrara.core.jobs;

import static cc.lanrara.core.jobs.CoreJobServer.has;
import static org.junit.jupiter.api.Assertions.*;

import cc.lanrara.core.profile.chatroom.ChatRoom;
import cc.lanrara.core.rank.Rank;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.standin.StandInConsole;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** Jobs A32–A34 on a meetup server: staff chat rooms, clan membership, clan chat and announcements. */
@TestMethodOrder(MethodOrderer.MethodName.class)
class ClanJobsTest {

    /** Clans live in the shared Redis; a fresh name keeps runs apart. */
    static final String CLAN = "C" + Long.toString(1679616L + Math.floorMod(System.nanoTime(), 58786560L), 36);

    static StandInConsole console;

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        // The type becomes the server type in config and "meetup-01" its id, which reappears in
        // the announce text that a34 checks.
        console = CoreJobServer.start(dir, "UHC_MEETUP", "meetup-01");
        CoreJobServer.join(console, "Lead", Rank.DEFAULT);
        CoreJobServer.join(console, "Mate", Rank.DEFAULT);
    }

    @AfterAll
    static void stop() {
        // Disbanding comes before stopping, so the clan does not outlive the run in shared
        // storage.
        console.run("Lead: /c disband");
        CoreJobServer.stop(console);
    }

    @Test
    void a32ChatRoomCarriesTheChatOfItsMembers() {
        CoreJobServer.join(console, "Mod", Rank.MODPLUS);
        CoreJobServer.join(console, "Guest", Rank.DEFAULT);
        assertTrue(has(console.run("Mod: /chatroom create"), "Chatroom created!"));
        assertTrue(has(console.run("Mod: /chatroom add Guest"), "[Guest] You have been added to the chatroom!"));
        assertTrue(has(console.run("Guest: /chatroom toggle"), "Now chatting in chatroom #"));
        // After the toggle, Guest's plain chat goes to the room. The room number is not known in
        // advance, so the prefix and the formatted line are matched separately.
        List<String> out = console.run("Guest: psst");
        assertTrue(has(out, "[Mod] [#"), out::toString);
        assertTrue(has(out, "ChatRoom] Guest: psst"), out::toString);
        assertTrue(has(console.run("Mod: /chatroom delete"), "[Guest] [#"));
        // Deleting the room must also detach its members, so looking Guest up as a participant
        // finds nothing.
        assertNull(ChatRoom.getByParticipant(console.player("Guest")));
    }

    @Test
    void a33ClanIsCreatedAndJoinedOnInvite() {
        assertTrue(has(console.run("Lead: /c create " + CLAN), "You have created a clan called " + CLAN + "."));
        assertTrue(has(console.run("Lead: /c invite Mate"), "[Mate] [Clan] Lead invited you to join " + CLAN + "."));
        assertTrue(has(console.run("Mate: /c join " + CLAN), "[Lead] [Clan] Mate has joined the clan."));
        assertTrue(has(console.run("Lead: /c info"), "Members: Mate"));
    }

    @Test
    void a34ClanChatAndAnnounceReachTheMembers() { // after a33, which makes the clan
        assertTrue(has(console.run("Mate: /c chat"), "[Clan] You have Enabled clan chat."));
        assertTrue(has(console.run("Mate: hi all"), "[Lead] [Clan] Mate: hi all"));
        // The announce names this server's id from start, together with the matching join command.
        assertTrue(has(console.run("Lead: /c announce"), "[Mate] [Clan] " + CLAN + " is playing on meetup-01! (/join meetup-01)"));
    }

    @Test
    void clanNameLongerThanSixIsRefused() {
        CoreJobServer.join(console, "Solo", Rank.DEFAULT);
        assertTrue(has(console.run("Solo: /c create Toolong7"), "Maximum clan name size is 6 characters!"));
    }
}
