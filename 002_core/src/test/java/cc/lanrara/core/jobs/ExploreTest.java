package cc.lanrara.core.jobs;

import java.nio.file.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExploreTest {
    @Test
    void explore(@TempDir Path dir) throws Exception {
        BattleServer s = new BattleServer(dir, System.getProperty("type", "LOBBY"));
        for (String line : Files.readAllLines(Paths.get("/tmp/jobs002/lines.txt"))) {
            System.out.println("> " + line);
            if (line.startsWith("show ")) { org.bukkit.inventory.Inventory inv = s.console.player(line.substring(5)).getOpenInventory().getTopInventory();
                System.out.println("TOP " + inv.getTitle()); for (int i = 0; i < inv.getSize(); i++) { org.bukkit.inventory.ItemStack it = inv.getItem(i);
                if (it != null && it.hasItemMeta() && it.getItemMeta().hasDisplayName() && !it.getItemMeta().getDisplayName().trim().isEmpty()) System.out.println(" " + i + ": " + it.getItemMeta().getDisplayName() + " " + it.getItemMeta().getLore()); } continue; }
            if (line.startsWith("mongo ")) { for (org.bson.Document d : s.db.getCollection(line.substring(6)).find()) System.out.println(d.toJson()); continue; }
            for (String o : s.console.run(line)) if (!o.matches("^\\d+:\\s*$") && !o.matches("^\\[\\w+\\]\\s*$")) System.out.println(o);
        }
        s.stop();
    }
}
