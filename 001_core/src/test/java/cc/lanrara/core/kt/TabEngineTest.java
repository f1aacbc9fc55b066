/*
 * Checks that TabEngine.update draws a layout provider's cells into per-cell scoreboard teams for
 * the viewer and sets the stored Tab's header. The provider builds a fresh TabLayout for each
 * viewer. The update runs on the main thread before the teams and the Tab are read back. One
 * cell's text is long enough to be split between team prefix and suffix.
 */
package cc.lanrara.core.kt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cc.lanrara.core.kt.tab.Tab;
import cc.lanrara.core.kt.tab.TabEngine;
import cc.lanrara.core.kt.tab.TabLayout;

import java.nio.file.Files;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Team;
import org.bukkit.standin.StandInServer;
import org.junit.jupiter.api.Test;

class TabEngineTest {

    @Test
    void tabShowsTheProvidersLayout() throws Exception {
        StandInServer server = StandInServer.create("v1_7_R4");
        server.start(Files.createTempDirectory("core-tab").toFile(), line -> { });
        Player player = server.join("Tabby", "127.0.0.1");
        TabEngine engine = new TabEngine();
        engine.setLayoutProvider(viewer -> {
            TabLayout layout = TabLayout.create(viewer);
            layout.set(0, 5, "&6&lHosted UHC");
            // Once & becomes §, this text is longer than one prefix. The first 16 characters,
            // "§fOnline: §e1,23", fill the prefix. The suffix starts by repeating the last colour
            // code, §e, before "4 players now".
            layout.set(1, 2, "&fOnline: &e1,234 players now");
            layout.setHeaderText("&6Realm " + viewer.getName());
            return layout;
        });
        server.getStandInScheduler().callOnMain(() -> {
            engine.update(player);
            return null;
        });

        // A 1.8 client sorts the cells column by column: (column 0, row 5) is cell 5, (1, 2) is 22.
        Team hosted = player.getScoreboard().getTeam("$tab05");
        assertEquals("§6§lHosted UHC", hosted.getPrefix() + hosted.getSuffix());
        Team online = player.getScoreboard().getTeam("$tab22");
        assertEquals("§fOnline: §e1,23", online.getPrefix());
        assertEquals("§e4 players now", online.getSuffix());
        // The engine keys each Tab by player name, and the header goes through the same & to §
        // conversion as the cells.
        Tab tab = engine.getTabs().get("Tabby");
        assertEquals("§6Realm Tabby", tab.getHeader());
    }
}
