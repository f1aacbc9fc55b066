/*
 * Persists each anti-cheat violation as a numbered log through SparkyHook. It reads the player's
 * ping on the event thread and does the fetch and store work on a background task.
 */
package cc.lanrara.core.staffmode.listener;

import ac.sparky.api.SparkyAPI;
import ac.sparky.api.events.SparkyViolationEvent;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.staffmode.SparkyHook;
import cc.lanrara.core.staffmode.SparkyLog;
import cc.lanrara.core.util.TaskUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public final class SparkyViolationListener implements Listener {

    /**
     * Static, so it is shared across instances and the fetch-then-store pairs from concurrent
     * tasks never interleave.
     */
    private static final Object LOG_LOCK = new Object();

    @EventHandler
    public void onSparkyViolationEvent(SparkyViolationEvent ev) {

        Player player = ev.getPlayer();

        int ping = SparkyAPI.getTransactionPing(player);

        TaskUtil.runAsync(CorePlugin.getInstance(), () -> {
            // The number is the count of existing logs plus one: with 4 stored logs the new one is
            // 5. Without the lock, two tasks could both read 4 and both store 5.
            synchronized (LOG_LOCK) {
                SparkyHook.getInstance().storeLog(new SparkyLog(player.getUniqueId(), ev.getCheckName(), ev.getCheckType(),
                        ev.getDebug(), ev.isExperimental(), SparkyHook.getInstance().fetchLogs(player.getUniqueId()).size() + 1, System.currentTimeMillis()), player.getName(), ping);
            }
        });

    }
}
