// Stand-in for the Bukkit server (not the real one): the console lines of DESIGN.md run in-process: start a plug-in, run a line, get the output lines it produced.
package org.bukkit.standin;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.regex.*;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.plugin.*;

public final class StandInConsole {
    private static final Pattern SAY = Pattern.compile("^(\\w{1,16}): ?(.*)$");
    private static final Pattern ACT = Pattern.compile("^(\\w{1,16}) (click|close|hold|use|fly|move)\\b ?(.*)$");
    private final List<String> lines = new CopyOnWriteArrayList<>();
    private final StandInServer server;
    private MongoServer mongo;
    private Plugin plugin;

    private StandInConsole(StandInServer server) { this.server = server; }

    /** Starts the plug-in named (or with the main class) given, or the first plugin.yml found; version null picks the plug-in's NMS version. */
    public static StandInConsole start(Path workDir, String plugin) { return start(workDir, plugin, null, 0, null); }
    /** As start(workDir, plugin), with a stand-in MongoDB on 127.0.0.1:mongoPort first (0: none) and every output line also passed to echo. */
    public static StandInConsole start(Path workDir, String plugin, String version, int mongoPort, Consumer<String> echo) {
        try {
            PluginDescriptionFile d = StandInServer.findPlugin(plugin);
            StandInConsole c = new StandInConsole(StandInServer.create(version != null ? version : "Core".equals(d.getName()) ? "v1_7_R4" : "v1_8_R3"));
            if (mongoPort > 0) {
                c.mongo = new MongoServer(new MemoryBackend());
                c.mongo.bind("127.0.0.1", mongoPort);
            }
            c.server.start(workDir.toFile(), l -> { c.lines.add(l); if (echo != null) echo.accept(l); });
            c.plugin = c.server.loadPlugin(d);
            c.settle(3);
            return c;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
    public StandInServer getServer() { return server; }
    public Plugin getPlugin() { return plugin; }
    /** Every line printed so far. */
    public List<String> getLines() { return lines; }
    public Player player(String name) { return server.getPlayerExact(name); }

    /** Runs one console line and returns the lines it printed once the server has settled. */
    public List<String> run(String line) {
        int from = lines.size();
        long ticks = 3;
        try {
            ticks = execute(line.trim());
        } catch (RuntimeException e) {
            server.getLogger().log(Level.SEVERE, "Console line failed: " + line, e);
        }
        settle(ticks);
        return new ArrayList<>(lines.subList(from, lines.size()));
    }
    /** Runs the line; returns the ticks to wait at least. */
    private long execute(String line) {
        String[] w = line.split("\\s+");
        if (line.isEmpty()) return 0;
        switch (w[0]) {
            case "join": server.join(w[1], w.length > 2 ? w[2] : "127.0.0.1"); return 3;
            case "quit": { Player p = need(w[1]); if (p != null) server.quit(p); return 3; }
            case "op": server.getOfflinePlayer(w[1]).setOp(true); server.getConsoleSender().sendMessage("Opped " + w[1]); return 0;
            case "wait": return Long.parseLong(w[1]);
            case "stop": stop(); return 0;
            default: break;
        }
        Matcher m = ACT.matcher(line);
        if (m.matches() && server.getPlayerExact(m.group(1)) != null) {
            StandInPlayer p = (StandInPlayer) server.getPlayerExact(m.group(1));
            String act = m.group(2);
            String[] a = m.group(3).isEmpty() ? new String[0] : m.group(3).split("\\s+");
            server.getStandInScheduler().callOnMain(() -> {
                switch (act) {
                    case "click": {
                        String k = a.length > 1 ? a[1] : "left";
                        p.click(Integer.parseInt(a[0]), k.equals("right") ? ClickType.RIGHT : k.startsWith("shift") ? ClickType.SHIFT_LEFT : ClickType.LEFT);
                        break;
                    }
                    case "close": p.closeInventory(); break;
                    case "hold": p.hold(Integer.parseInt(a[0])); break;
                    case "use": p.use(); break;
                    case "fly": p.fly(); break;
                    default: p.move(Double.parseDouble(a[0]), Double.parseDouble(a[1]), Double.parseDouble(a[2]));
                }
                return null;
            });
            return 3;
        }
        m = SAY.matcher(line);
        if (m.matches()) {
            Player p = need(m.group(1));
            if (p != null) server.chat((StandInPlayer) p, m.group(2));
            return 3;
        }
        server.consoleCommand(line.startsWith("/") ? line.substring(1) : line);
        return 3;
    }
    private Player need(String name) {
        Player p = server.getPlayerExact(name);
        if (p == null) server.getConsoleSender().sendMessage(ChatColor.RED + name + " is not online");
        return p;
    }
    /** Lets the main thread run the given ticks, then waits (at most 5 s) until the async work started meanwhile is done. */
    private void settle(long minTicks) {
        StandInScheduler s = server.getStandInScheduler();
        if (server.isStopped()) return;
        long start = s.getCurrentTick(), deadline = System.currentTimeMillis() + 5000 + minTicks * 50;
        int quiet = 0;
        while (System.currentTimeMillis() < deadline && quiet < 2) {
            try { Thread.sleep(25); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return; }
            boolean busy = s.getCurrentTick() - start < minTicks || s.getActiveAsyncSince(start) > 0 || s.hasSyncDueWithin(2);
            quiet = busy ? 0 : quiet + 1;
        }
    }
    /** Disables the plug-in, stops the server and the stand-in MongoDB. */
    public void stop() {
        server.shutdown();
        try { server.awaitStop(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        if (mongo != null) { mongo.shutdownNow(); mongo = null; }
    }
}
