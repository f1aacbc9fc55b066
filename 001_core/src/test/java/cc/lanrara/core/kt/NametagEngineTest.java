/*
 * Checks that NametagEngine takes the tag for each player from the registered providers. The
 * custom provider answers only for Red, and Gray falls back to HUBNametagProvider. Both players
 * join a StandInServer. On the main thread, reloadOthersFor(gray) runs first and then one
 * NametagThread run. The test then reads the resulting teams from Gray's scoreboard.
 */
package cc.lanrara.core.kt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cc.lanrara.core.kt.nametag.NametagEngine;
import cc.lanrara.core.kt.nametag.NametagInfo;
import cc.lanrara.core.kt.nametag.NametagProvider;
import cc.lanrara.core.kt.nametag.NametagThread;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.server.providers.nametag.HUBNametagProvider;

import java.nio.file.Files;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Team;
import org.bukkit.standin.StandInServer;
import org.junit.jupiter.api.Test;

class NametagEngineTest {

    @Test
    void nametagComesFromTheHeaviestProviderThatGivesOne() throws Exception {
        StandInServer server = StandInServer.create("v1_7_R4");
        server.start(Files.createTempDirectory("core-nametag").toFile(), line -> { });
        Player red = server.join("Red", "127.0.0.1");
        Player gray = server.join("Gray", "127.0.0.1");

        NametagEngine engine = new NametagEngine();
        engine.registerProvider(new HUBNametagProvider());
        engine.registerProvider(new NametagProvider("red", 10) {
            @Override
            public NametagInfo fetchNametag(Player toRefresh, Player refreshFor) {
                // Returns null for everyone but Red, so Gray's own tag has to come from the other
                // registered provider.
                return toRefresh == red ? createNametag("§c", " §e*") : null;
            }
        });
        // The reload and the single thread run both happen inside callOnMain, so the teams already
        // exist when the assertions read them.
        server.getStandInScheduler().callOnMain(() -> {
            NametagThread thread = new NametagThread();
            engine.reloadOthersFor(gray);
            thread.run();
            return null;
        });

        // Red's tag as Gray sees it lives on Gray's scoreboard, which matches fetchNametag taking
        // both the player being tagged and the viewer.
        Team redTeam = gray.getScoreboard().getPlayerTeam(red);
        assertEquals("§c", redTeam.getPrefix());
        assertEquals(" §e*", redTeam.getSuffix());
        // No loaded profile: the hub's tag shows the default rank's colour.
        assertEquals(Rank.DEFAULT.getColor(), gray.getScoreboard().getPlayerTeam(gray).getPrefix());
    }
}
