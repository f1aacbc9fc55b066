package cc.lanrara.core.jobs;

import cc.lanrara.core.rank.Rank;
import java.nio.file.Path;
import org.bukkit.standin.StandInConsole;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExploreBTest {
    @Test
    void explore(@TempDir Path dir) throws Exception {
        StandInConsole c = CoreJobServer.start(dir, System.getenv().getOrDefault("XTYPE", "HUB"), System.getenv().getOrDefault("XID", "hub-01"));
        try {
            CoreJobServer.join(c, "Seller", Rank.valueOf(System.getenv().getOrDefault("XRANK", "HEADADMINISTRATOR")));
            for (String line : java.nio.file.Files.readAllLines(Path.of("/tmp/j1b/xlines.txt"))) {
                System.out.println("XX> " + line);
                for (String l : c.run(line)) if (!l.matches("\\d+:  ?")) System.out.println("XX  " + l);
            }
        } finally { c.stop(); }
    }
}
