package cc.lanrara.core.kt.tab;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Redraws every online player's tab list (run on the main thread by the tab engine); after
 * stop() nothing more is drawn until a new one is made.
 */
public class TabThread implements Runnable {

    private static volatile boolean running;

    private final TabEngine engine;

    public TabThread() {
        this(null);
    }

    public TabThread(TabEngine engine) {
        this.engine = engine;
        running = true;
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        for (Player player : Bukkit.getOnlinePlayers()) {
            engine.update(player);
        }
    }

    public void stop() {
        running = false;
    }
}
