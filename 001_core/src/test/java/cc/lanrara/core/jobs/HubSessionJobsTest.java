/*
 * Boots a hub server seeded with a stored permanent ban of Cheater. It checks that, on a hub, that
 * ban does not kick the player at join and that /report is refused. Both tests share one console
 * started once for the class, so players joined in one test stay online for the other.
 */
package cc.lanrara.core.jobs;

import static cc.lanrara.core.jobs.CoreJobServer.has;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.standin.StandInConsole;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The hub's side of jobs A1 and A16: banned players come in to the welcome, reports are refused. */
class HubSessionJobsTest {

    static StandInConsole console;

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        console = CoreJobServer.start(dir, "HUB", "hub-a1", db -> SessionAndChatJobsTest.ban(db, "Cheater"));
    }

    @AfterAll
    static void stop() {
        CoreJobServer.stop(console);
    }

    @Test
    void a1BannedPlayerIsLetInToTheWelcome() {
        List<String> out = console.run("join Cheater 10.0.0.66");
        // The welcome line alone is not enough; the same output must also hold no kick line.
        assertTrue(has(out, "[Cheater] Welcome to") && !has(out, "kicked"), out::toString);
    }

    @Test
    void a16ReportIsRefusedOnTheHub() {
        console.run("join Rex 10.0.0.9");
        assertTrue(has(console.run("Rex: /report Rex x"), "[Rex] You cannot use this command here."));
    }
}
