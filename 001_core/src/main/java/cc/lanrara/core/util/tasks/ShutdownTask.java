/*
 * Counts down to a server shutdown, treating each run as one second. It broadcasts a warning at
 * fixed remaining-second marks and stops the server once the count reaches zero. A pre-shutdown
 * event lets listeners cancel the stop. When they do, the count is left as it is, so the next run
 * fires the event again. The enabled flag is only cleared just before shutdown; this class never
 * reads it.
 */
package cc.lanrara.core.util.tasks;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.event.PreShutdownEvent;
import cc.lanrara.core.util.TaskUtil;

import java.util.Arrays;
import java.util.List;

import net.minecraft.util.org.apache.commons.lang3.time.DurationFormatUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ShutdownTask extends BukkitRunnable {

    /**
     * Remaining-second marks that trigger a broadcast; counts between marks pass silently.
     */
    private static final List<Integer> BROADCAST_TIMES = Arrays.asList(
            3600, // 1 hour
            1800, // 30 min
            900, // 15 min
            600, // 10 min
            300, // 5 min
            180, // 3 min
            120, // 2 min
            60, // 1 min
            45, // 45 sec
            30, // 30 sec
            15, // 15 sec
            10, // 10 sec
            5, // 5 sec
            4, // 4 sec
            3, // 3 sec
            2, // 2 sec
            1 // 1 sec
    );

    private int secondsUntilShutdown;
    private boolean enabled;

    @Override
    public void run() {

        if (BROADCAST_TIMES.contains(secondsUntilShutdown)) {
            Bukkit.getServer().broadcastMessage("§c§m----------------------------------------------------");
            // Seconds are turned into milliseconds for the formatter, which drops zero leading and
            // trailing units, so 3600 reads as 1 hour.
            Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&l⚠&7] &cThe server is &lrebooting &cin &l" + DurationFormatUtils.formatDurationWords(secondsUntilShutdown * 1000L, true, true) + "."));
            Bukkit.getServer().broadcastMessage("§c§m----------------------------------------------------");
        }

        if (secondsUntilShutdown <= 0) {
            PreShutdownEvent event = new PreShutdownEvent();
            Bukkit.getServer().getPluginManager().callEvent(event);

            if (event.isCancelled()) return;

            // Inside this branch the count is at most zero, so this check always passes and every
            // online player's inventory close is handed to TaskUtil.
            if (getSecondsUntilShutdown() <= 3) {
                for (Player online : Bukkit.getOnlinePlayers()) {
                    TaskUtil.run(CorePlugin.getInstance(), online::closeInventory);
                }
            }

            this.enabled = false;
            Bukkit.getServer().shutdown();
        }

        // The decrement comes after the zero check, so a start of 5 broadcasts at 5, 4, 3, 2, 1
        // and shuts down on the sixth run.
        this.secondsUntilShutdown--;
    }

    public int getSecondsUntilShutdown() {
        return secondsUntilShutdown;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSecondsUntilShutdown(int secondsUntilShutdown) {
        this.secondsUntilShutdown = secondsUntilShutdown;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ShutdownTask(int secondsUntilShutdown, boolean enabled) {
        this.secondsUntilShutdown = secondsUntilShutdown;
        this.enabled = enabled;
    }
}
