// Stand-in for the Bukkit API (not the real server): a task that can schedule and cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public synchronized void cancel() throws IllegalStateException { Bukkit.getScheduler().cancelTask(getTaskId()); }
    /**
     * Bukkit's runnable stores the returned task itself; this stub leaves task unset unless the
     * scheduler calls standInBind, and getTaskId throws until then.
     */
    public synchronized BukkitTask runTask(Plugin p) { check(); return Bukkit.getScheduler().runTask(p, this); }
    public synchronized BukkitTask runTaskAsynchronously(Plugin p) { check(); return Bukkit.getScheduler().runTaskAsynchronously(p, this); }
    public synchronized BukkitTask runTaskLater(Plugin p, long delay) { check(); return Bukkit.getScheduler().runTaskLater(p, this, delay); }
    public synchronized BukkitTask runTaskLaterAsynchronously(Plugin p, long delay) { check(); return Bukkit.getScheduler().runTaskLaterAsynchronously(p, this, delay); }
    public synchronized BukkitTask runTaskTimer(Plugin p, long delay, long period) { check(); return Bukkit.getScheduler().runTaskTimer(p, this, delay, period); }
    public synchronized BukkitTask runTaskTimerAsynchronously(Plugin p, long delay, long period) { check(); return Bukkit.getScheduler().runTaskTimerAsynchronously(p, this, delay, period); }
    public synchronized int getTaskId() throws IllegalStateException {
        if (task == null) throw new IllegalStateException("Not scheduled yet");
        return task.getTaskId();
    }
    private void check() { if (task != null) throw new IllegalStateException("Already scheduled as " + task.getTaskId()); }
    /** Stand-in only: the scheduler tells the runnable its task when it is scheduled. */
    public final synchronized void standInBind(BukkitTask t) { check(); task = t; }
}
