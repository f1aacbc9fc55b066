package cc.lanrara.core.kt.nametag;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.entity.Player;

/**
 * Applies the queued name tag refreshes on the main thread (run every tick). Refreshes may be
 * queued from any thread; after stop() nothing more is applied until a new one is made.
 */
public class NametagThread implements Runnable {

    private static final Queue<Player[]> PENDING = new ConcurrentLinkedQueue<>();
    private static volatile boolean running;

    public NametagThread() {
        running = true;
    }

    static void queue(Player toRefresh, Player refreshFor) {
        if (running) {
            PENDING.add(new Player[]{toRefresh, refreshFor});
        }
    }

    @Override
    public void run() {
        Player[] pair;
        while (running && (pair = PENDING.poll()) != null) {
            if (pair[0].isOnline() && pair[1].isOnline()) {
                NametagEngine.apply(pair[0], pair[1]);
            }
        }
    }

    public void stop() {
        running = false;
        PENDING.clear();
    }
}
