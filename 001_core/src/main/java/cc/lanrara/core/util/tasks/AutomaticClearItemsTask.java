package cc.lanrara.core.util.tasks;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.TaskUtil;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

/**
 * Run every second: every five minutes the items lying on the ground in every world are removed,
 * announced 60, 30, 10 and 5 seconds before.
 */
public class AutomaticClearItemsTask implements Runnable {

    public static final int INTERVAL = 300;

    private int seconds = INTERVAL;

    @Override
    public void run() {
        seconds--;
        if (seconds == 60 || seconds == 30 || seconds == 10 || seconds == 5) {
            Bukkit.broadcastMessage(CC.translate("&eGround items will be cleared in &6" + seconds + " &eseconds."));
        }
        if (seconds > 0) {
            return;
        }
        seconds = INTERVAL;
        // Entities are touched on the main thread only.
        TaskUtil.run(CorePlugin.getInstance(), () -> {
            int removed = 0;
            for (World world : Bukkit.getWorlds()) {
                for (Entity entity : world.getEntities()) {
                    if (entity instanceof Item) {
                        entity.remove();
                        removed++;
                    }
                }
            }
            Bukkit.broadcastMessage(CC.translate("&eCleared &6" + removed + " &eground items."));
        });
    }
}
