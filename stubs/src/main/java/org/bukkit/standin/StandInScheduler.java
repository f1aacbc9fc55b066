// Stand-in for the Bukkit server (not the real one): the scheduler: a main thread ticking 20 times a second runs the sync tasks and hands due async tasks to a pool.
package org.bukkit.standin;

import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.*;

public class StandInScheduler implements BukkitScheduler {
    private final List<Task> tasks = new CopyOnWriteArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(1);
    private final Map<Object, Long> asyncRunning = new ConcurrentHashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "Stand-in Scheduler Async");
        t.setDaemon(true);
        return t;
    });
    private volatile long tick;
    private volatile boolean running = true;
    private final Thread mainThread;

    public StandInScheduler() {
        mainThread = new Thread(this::loop, "Server thread");
        mainThread.setDaemon(true);
    }
    public void start() { mainThread.start(); }
    public Thread getMainThread() { return mainThread; }
    public long getCurrentTick() { return tick; }
    /** Tasks running on the pool now that started at or after the given tick. */
    public int getActiveAsyncSince(long since) { int n = 0; for (long t : asyncRunning.values()) if (t >= since) n++; return n; }
    /** One-shot sync tasks due within the given ticks (repeating tasks are not counted). */
    public boolean hasSyncDueWithin(long ticks) {
        for (Task t : tasks) if (t.sync && t.period < 0 && !t.cancelled && t.next <= tick + ticks) return true;
        return false;
    }

    private void loop() {
        long next = System.nanoTime();
        while (running) {
            tick++;
            for (Task t : tasks) {
                if (t.cancelled) { tasks.remove(t); continue; }
                if (t.next > tick) continue;
                if (t.period < 0) tasks.remove(t); else t.next = tick + Math.max(1, t.period);
                if (t.sync) t.run(); else {
                    pool.execute(() -> onPool(t::run));
                }
            }
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            if (wait > 0) java.util.concurrent.locks.LockSupport.parkNanos(wait); else next = System.nanoTime();
        }
    }
    /** Stops ticking; the current tick finishes. */
    public void stop() {
        running = false;
        cancelAllTasks();
        pool.shutdown();
    }
    /** Runs the action on the main thread and waits for it (runs it at once when already there). */
    public <T> T callOnMain(Callable<T> action) {
        if (Thread.currentThread() == mainThread || !mainThread.isAlive()) {
            try { return action.call(); } catch (RuntimeException e) { throw e; } catch (Exception e) { throw new CompletionException(e); }
        }
        CompletableFuture<T> f = new CompletableFuture<>();
        schedule(null, () -> { try { f.complete(action.call()); } catch (Throwable e) { f.completeExceptionally(e); } }, true, 0, -1);
        try {
            return f.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new CompletionException(e);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw new CompletionException(e.getCause());
        }
    }
    private void onPool(Runnable r) {
        Object key = new Object();
        asyncRunning.put(key, tick);
        try { r.run(); } finally { asyncRunning.remove(key); }
    }
    /** Runs the action on the pool and waits for it. */
    public void runOnPoolAndWait(Runnable action) {
        try {
            pool.submit(() -> onPool(action)).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new CompletionException(e.getCause());
        }
    }

    private Task schedule(Plugin plugin, Runnable r, boolean sync, long delay, long period) {
        if (plugin != null && !plugin.isEnabled()) throw new IllegalPluginAccessException("Plugin attempted to register task while disabled");
        Task t = new Task(ids.getAndIncrement(), plugin, r, sync, tick + Math.max(0, delay) + 1, period <= 0 ? -1 : period);
        if (r instanceof BukkitRunnable) ((BukkitRunnable) r).standInBind(t);
        tasks.add(t);
        return t;
    }
    @Override public BukkitTask runTask(Plugin p, Runnable r) { return schedule(p, r, true, 0, -1); }
    @Override public BukkitTask runTaskAsynchronously(Plugin p, Runnable r) { return schedule(p, r, false, 0, -1); }
    @Override public BukkitTask runTaskLater(Plugin p, Runnable r, long delay) { return schedule(p, r, true, delay, -1); }
    @Override public BukkitTask runTaskLaterAsynchronously(Plugin p, Runnable r, long delay) { return schedule(p, r, false, delay, -1); }
    /**
     * A negative period is raised to 1 here, so the task repeats every tick; CraftBukkit turns a
     * period below -1 into -1 and runs a period of -1 once, as a task that does not repeat, and
     * only a period of 0 becomes 1.
     */
    @Override public BukkitTask runTaskTimer(Plugin p, Runnable r, long delay, long period) { return schedule(p, r, true, delay, Math.max(1, period)); }
    @Override public BukkitTask runTaskTimerAsynchronously(Plugin p, Runnable r, long delay, long period) { return schedule(p, r, false, delay, Math.max(1, period)); }
    @Override public int scheduleSyncDelayedTask(Plugin p, Runnable r, long delay) { return runTaskLater(p, r, delay).getTaskId(); }
    @Override public int scheduleSyncDelayedTask(Plugin p, Runnable r) { return runTask(p, r).getTaskId(); }
    @Override public int scheduleSyncRepeatingTask(Plugin p, Runnable r, long delay, long period) { return runTaskTimer(p, r, delay, period).getTaskId(); }
    @Override public <T> Future<T> callSyncMethod(Plugin p, Callable<T> c) {
        FutureTask<T> f = new FutureTask<>(c);
        runTask(p, f);
        return f;
    }
    @Override public void cancelTask(int id) { for (Task t : tasks) if (t.id == id) t.cancel(); }
    @Override public void cancelTasks(Plugin p) { for (Task t : tasks) if (t.owner == p) t.cancel(); }
    @Override public void cancelAllTasks() { for (Task t : tasks) t.cancel(); }
    @Override public boolean isCurrentlyRunning(int id) { for (Task t : tasks) if (t.id == id) return t.runningNow > 0; return false; }
    @Override public boolean isQueued(int id) { for (Task t : tasks) if (t.id == id) return !t.cancelled; return false; }
    @Override public List<BukkitTask> getPendingTasks() {
        List<BukkitTask> out = new ArrayList<>();
        for (Task t : tasks) if (!t.cancelled && t.owner != null) out.add(t);
        return out;
    }

    private final class Task implements BukkitTask {
        final int id;
        final Plugin owner;
        final Runnable runnable;
        final boolean sync;
        final long period;
        volatile long next;
        volatile boolean cancelled;
        volatile int runningNow;
        Task(int id, Plugin owner, Runnable r, boolean sync, long next, long period) { this.id = id; this.owner = owner; runnable = r; this.sync = sync; this.next = next; this.period = period; }
        void run() {
            if (cancelled) return;
            runningNow++;
            try {
                runnable.run();
            } catch (Throwable e) {
                String who = owner == null ? "the server" : owner.getDescription().getFullName();
                Bukkit.getLogger().log(Level.WARNING, "Task #" + id + " for " + who + " generated an exception", e);
            } finally {
                runningNow--;
            }
        }
        @Override public int getTaskId() { return id; }
        @Override public Plugin getOwner() { return owner; }
        @Override public boolean isSync() { return sync; }
        @Override public void cancel() { cancelled = true; tasks.remove(this); }
    }
}
