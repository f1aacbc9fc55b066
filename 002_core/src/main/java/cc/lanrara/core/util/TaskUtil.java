package cc.lanrara.core.util;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ThreadFactory;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * Short forms of the Bukkit scheduler calls. Delays and periods are in ticks (20 a second).
 */
public final class TaskUtil {

    private TaskUtil() {
    }

    /**
     * Runs the task on the main server thread at the next tick.
     */
    public static BukkitTask run(JavaPlugin javaPlugin, Runnable runnable) {
        return Bukkit.getScheduler().runTask(javaPlugin, runnable);
    }

    public static BukkitTask runAsync(JavaPlugin javaPlugin, Runnable runnable) {
        return Bukkit.getScheduler().runTaskAsynchronously(javaPlugin, runnable);
    }

    public static BukkitTask runLater(JavaPlugin javaPlugin, Runnable runnable, long delay) {
        return Bukkit.getScheduler().runTaskLater(javaPlugin, runnable, delay);
    }

    public static BukkitTask runAsyncLater(JavaPlugin javaPlugin, Runnable runnable, long delay) {
        return Bukkit.getScheduler().runTaskLaterAsynchronously(javaPlugin, runnable, delay);
    }

    /**
     * Threads named by the format with a counter, e.g. "Worker - %d" gives "Worker - 0", "Worker - 1"...
     */
    public static ThreadFactory newThreadFactory(String nameFormat) {
        return new ThreadFactoryBuilder().setNameFormat(nameFormat).build();
    }

    public static BukkitTask runTimer(JavaPlugin javaPlugin, Runnable runnable, long delay, long period) {
        return Bukkit.getScheduler().runTaskTimer(javaPlugin, runnable, delay, period);
    }
}
