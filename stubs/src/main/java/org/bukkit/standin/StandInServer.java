// Stand-in for the Bukkit server (not the real one): the server: one plug-in loaded from its plugin.yml, players, worlds, commands, events and the scheduler.
// The CraftServer classes of each NMS version may extend it; players, worlds and the server itself are made of the
// versioned CraftPlayer/CraftWorld/CraftServer classes when these exist, so that the plug-ins' casts hold.
package org.bukkit.standin;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Consumer;
import java.util.logging.*;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.spigotmc.SpigotConfig;

public class StandInServer implements Server {
    private static final Logger LOG = Logger.getLogger("Minecraft");
    protected final StandInScheduler scheduler = new StandInScheduler();
    protected final StandInPluginManager pluginManager = new StandInPluginManager(this);
    protected final SimpleCommandMap commandMap = new SimpleCommandMap(this);
    private final StandInConsoleSender console = new StandInConsoleSender(this);
    private final Messenger messenger = new StandInMessenger();
    private final ScoreboardManager scoreboards = new StandInScoreboard.Manager();
    private final List<World> worlds = new CopyOnWriteArrayList<>();
    private final Map<UUID, StandInPlayer> players = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, PluginCommand> pluginCommands = new ConcurrentHashMap<>();
    private final Set<UUID> ops = ConcurrentHashMap.newKeySet(), whitelist = ConcurrentHashMap.newKeySet();
    private final Map<UUID, long[]> played = new ConcurrentHashMap<>();
    private final Map<UUID, String> names = new ConcurrentHashMap<>();
    private volatile Consumer<String> output = System.out::println;
    private String version = "v1_8_R3";
    private File workDir = new File(".");
    private boolean whitelistOn;
    private final CountDownLatch stopped = new CountDownLatch(1);
    private volatile boolean stopping;

    public StandInServer() {}

    static {
        Logger root = Logger.getLogger("");
        for (Handler h : root.getHandlers()) root.removeHandler(h);
        ConsoleHandler h = new ConsoleHandler();
        h.setFormatter(new java.util.logging.Formatter() {
            @Override public String format(LogRecord r) {
                String who = r.getLoggerName() == null || r.getLoggerName().isEmpty() || r.getLoggerName().equals("Minecraft") ? "" : "[" + r.getLoggerName() + "] ";
                StringWriter w = new StringWriter();
                w.append(String.format("[%1$tT %2$s]: %3$s%4$s%n", r.getMillis(), r.getLevel(), who, formatMessage(r)));
                if (r.getThrown() != null) r.getThrown().printStackTrace(new PrintWriter(w));
                return w.toString();
            }
        });
        root.addHandler(h);
        Logger.getLogger("org.mongodb.driver").setLevel(Level.WARNING);
    }

    /** Makes the server of the given NMS version: its CraftServer when it exists, otherwise this class. */
    public static StandInServer create(String version) {
        StandInServer s = make("org.bukkit.craftbukkit." + version + ".CraftServer", new Class<?>[0]);
        if (s == null) s = new StandInServer();
        s.version = version;
        return s;
    }
    @SuppressWarnings("unchecked")
    private static <T> T make(String cls, Class<?>[] types, Object... args) {
        try {
            return (T) Class.forName(cls).getConstructor(types).newInstance(args);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new IllegalStateException("Cannot make " + cls, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make " + cls, e);
        }
    }
    /** Sets the working directory (plug-in data under plugins/) and where output lines go, makes the world "world" and starts the main thread. */
    public void start(File workDir, Consumer<String> out) {
        this.workDir = workDir;
        this.output = out;
        Bukkit.setServer(this);
        if (Enchantment.isAcceptingRegistrations()) Enchantment.stopAcceptingRegistrations();
        World w = make("org.bukkit.craftbukkit." + version + ".CraftWorld", new Class<?>[]{String.class}, "world");
        worlds.add(w != null ? w : new StandInWorld("world"));
        scheduler.start();
    }
    public String getMinecraftVersion() { return version; }
    public void output(String line) { output.accept(line); }
    public StandInScheduler getStandInScheduler() { return scheduler; }
    public CommandMap getCommandMap() { return commandMap; }
    public Set<UUID> getOps() { return ops; }
    public Set<UUID> getWhitelist() { return whitelist; }
    long getFirstPlayed(UUID id) { long[] p = played.get(id); return p == null ? 0 : p[0]; }
    long getLastPlayed(UUID id) { long[] p = played.get(id); return p == null ? 0 : p[1]; }
    public static UUID offlineUuid(String name) { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }

    /** Every plugin.yml on the class path. */
    public static List<PluginDescriptionFile> findPlugins(ClassLoader loader) throws IOException {
        List<PluginDescriptionFile> out = new ArrayList<>();
        for (URL u : Collections.list(loader.getResources("plugin.yml")))
            try (InputStream in = u.openStream()) { out.add(new PluginDescriptionFile(in)); }
        return out;
    }
    /** The plugin.yml whose name or main class is the given one (null: the first). */
    public static PluginDescriptionFile findPlugin(String nameOrMain) throws IOException {
        for (PluginDescriptionFile d : findPlugins(StandInServer.class.getClassLoader()))
            if (nameOrMain == null || nameOrMain.equalsIgnoreCase(d.getName()) || nameOrMain.equals(d.getMain())) return d;
        throw new FileNotFoundException("No plugin.yml on the class path for " + (nameOrMain == null ? "any plug-in" : nameOrMain));
    }
    /** Loads the plug-in on the main thread: its commands, onLoad, then onEnable. */
    public Plugin loadPlugin(PluginDescriptionFile d) {
        return scheduler.callOnMain(() -> {
            File data = new File(new File(workDir, "plugins"), d.getName());
            JavaPlugin.prepare(this, d, data);
            JavaPlugin p;
            try {
                p = Class.forName(d.getMain()).asSubclass(JavaPlugin.class).getConstructor().newInstance();
            } finally {
                JavaPlugin.prepare(null, null, null);
            }
            pluginManager.addPlugin(p);
            List<Command> cmds = new ArrayList<>();
            d.getCommands().forEach((name, m) -> {
                PluginCommand c = new PluginCommand(name, p);
                if (m.get("description") != null) c.setDescription(String.valueOf(m.get("description")));
                if (m.get("usage") != null) c.setUsage(String.valueOf(m.get("usage")));
                if (m.get("permission") != null) c.setPermission(String.valueOf(m.get("permission")));
                if (m.get("permission-message") != null) c.setPermissionMessage(String.valueOf(m.get("permission-message")));
                Object a = m.get("aliases");
                if (a instanceof List) { List<String> l = new ArrayList<>(); for (Object o : (List<?>) a) l.add(String.valueOf(o)); c.setAliases(l); }
                else if (a != null) c.setAliases(Collections.singletonList(String.valueOf(a)));
                pluginCommands.put(name.toLowerCase(), c);
                cmds.add(c);
            });
            // The commands are registered here, before onLoad, so the plug-in can already find
            // them during onLoad; CraftBukkit registers a plug-in's commands only when it enables
            // the plug-in, just before onEnable.
            commandMap.registerAll(d.getName(), cmds);
            LOG.info("Loading " + d.getFullName());
            p.onLoad();
            LOG.info("Enabling " + d.getFullName());
            try {
                p.setEnabled(true);
            } catch (Throwable e) {
                LOG.log(Level.SEVERE, "Error occurred while enabling " + d.getFullName() + " (Is it up to date?)", e);
                pluginManager.disablePlugin(p);
            }
            return p;
        });
    }

    // ---- what clients do (the console calls these off the main thread)
    /** A client connects: AsyncPlayerPreLoginEvent (off the main thread), PlayerLoginEvent, PlayerJoinEvent. Null when refused. */
    public Player join(String name, String ip) {
        UUID uuid = offlineUuid(name);
        InetAddress addr = StandInPlayer.parse(ip);
        AsyncPlayerPreLoginEvent pre = new AsyncPlayerPreLoginEvent(name, addr, uuid);
        scheduler.runOnPoolAndWait(() -> pluginManager.callEvent(pre));
        if (pre.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            output("[" + name + "] kicked: " + ChatColor.stripColor(pre.getKickMessage()));
            return null;
        }
        return scheduler.callOnMain(() -> {
            StandInPlayer old = players.get(uuid);
            if (old != null) kick(old, "You logged in from another location");
            StandInPlayer p = make("org.bukkit.craftbukkit." + version + ".entity.CraftPlayer",
                    new Class<?>[]{StandInServer.class, String.class, UUID.class, String.class}, this, name, uuid, ip);
            if (p == null) p = new StandInPlayer(this, name, uuid, ip);
            PlayerLoginEvent login = new PlayerLoginEvent(p, "127.0.0.1", addr);
            if (players.size() >= getMaxPlayers()) login.disallow(PlayerLoginEvent.Result.KICK_FULL, "The server is full!");
            else if (whitelistOn && !whitelist.contains(uuid) && !ops.contains(uuid))
                login.disallow(PlayerLoginEvent.Result.KICK_WHITELIST, "You are not white-listed on this server!");
            pluginManager.callEvent(login);
            if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
                output("[" + name + "] kicked: " + ChatColor.stripColor(login.getKickMessage()));
                return null;
            }
            long now = System.currentTimeMillis();
            played.computeIfAbsent(uuid, k -> new long[]{now, now})[1] = now;
            names.put(uuid, name);
            players.put(uuid, p);
            PlayerJoinEvent join = new PlayerJoinEvent(p, ChatColor.YELLOW + name + " joined the game.");
            pluginManager.callEvent(join);
            if (join.getJoinMessage() != null && !join.getJoinMessage().isEmpty()) broadcastMessage(join.getJoinMessage());
            return p;
        });
    }
    /** The client disconnects: its inventory view closes, then PlayerQuitEvent. */
    public void quit(Player p) { scheduler.callOnMain(() -> { disconnect((StandInPlayer) p, ChatColor.YELLOW + p.getName() + " left the game."); return null; }); }
    private void disconnect(StandInPlayer p, String leaveMessage) {
        if (players.get(p.getUniqueId()) != p) return;
        p.closeInventory();
        PlayerQuitEvent q = new PlayerQuitEvent(p, leaveMessage);
        pluginManager.callEvent(q);
        players.remove(p.getUniqueId());
        p.leave();
        long[] t = played.get(p.getUniqueId());
        if (t != null) t[1] = System.currentTimeMillis();
        if (q.getQuitMessage() != null && !q.getQuitMessage().isEmpty()) broadcastMessage(q.getQuitMessage());
    }
    /** Kicks the player (PlayerKickEvent, then the quit); off the main thread it is queued there. */
    public void kick(StandInPlayer p, String reason) {
        if (!isPrimaryThread()) { scheduler.runTask(null, () -> kick(p, reason)); return; }
        PlayerKickEvent e = new PlayerKickEvent(p, reason == null ? "" : reason, ChatColor.YELLOW + p.getName() + " left the game.");
        pluginManager.callEvent(e);
        if (e.isCancelled() || players.get(p.getUniqueId()) != p) return;
        output("[" + p.getName() + "] kicked: " + ChatColor.stripColor(e.getReason()));
        disconnect(p, e.getLeaveMessage());
    }
    /** The player types a line: a command when it starts with '/', otherwise chat (AsyncPlayerChatEvent off the main thread). */
    public void chat(StandInPlayer p, String msg) {
        if (msg.startsWith("/")) { scheduler.callOnMain(() -> { playerCommand(p, msg); return null; }); return; }
        Runnable r = () -> {
            Set<Player> recipients = new LinkedHashSet<>(getOnlinePlayers());
            AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(!isPrimaryThread(), p, msg, recipients);
            pluginManager.callEvent(e);
            if (e.isCancelled()) return;
            String line = String.format(e.getFormat(), e.getPlayer().getDisplayName(), e.getMessage());
            LOG.info(ChatColor.stripColor(line));
            for (Player to : e.getRecipients()) to.sendMessage(line);
        };
        if (isPrimaryThread()) r.run(); else scheduler.runOnPoolAndWait(r);
    }
    private void playerCommand(StandInPlayer p, String line) {
        PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(p, line);
        pluginManager.callEvent(e);
        if (e.isCancelled()) return;
        LOG.info(p.getName() + " issued server command: " + e.getMessage());
        try {
            if (!commandMap.dispatch(e.getPlayer(), e.getMessage().substring(1))) e.getPlayer().sendMessage(SpigotConfig.unknownCommandMessage);
        } catch (CommandException ex) {
            e.getPlayer().sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            LOG.log(Level.SEVERE, null, ex);
        }
    }
    /** A line typed at the server console, on the main thread. */
    public void consoleCommand(String line) {
        scheduler.callOnMain(() -> {
            try {
                dispatchCommand(console, line);
            } catch (CommandException ex) {
                console.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
                LOG.log(Level.SEVERE, null, ex);
            }
            return null;
        });
    }

    // ---- Server
    @Override public String getName() { return "StandIn"; }
    @Override public String getVersion() { return "stand-in (" + version + ")"; }
    @Override public void broadcast(BaseComponent... c) { for (Player p : getOnlinePlayers()) p.sendMessage(c); console.sendMessage(BaseComponent.toLegacyText(c)); }
    /**
     * Each online player and the console get the message, with no permission check, and only the
     * players are counted; CraftBukkit sends it to every subscriber of the bukkit.broadcast.user
     * permission that has it and counts them all, the console included.
     */
    @Override public int broadcastMessage(String m) {
        int n = 0;
        for (Player p : getOnlinePlayers()) { p.sendMessage(m); n++; }
        console.sendMessage(m);
        return n;
    }
    @Override public Inventory createInventory(InventoryHolder h, int size, String title) {
        if (size % 9 != 0) throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
        return new StandInInventory(h, InventoryType.CHEST, size, title);
    }
    @Override public Inventory createInventory(InventoryHolder h, int size) { return createInventory(h, size, InventoryType.CHEST.getDefaultTitle()); }
    @Override public boolean dispatchCommand(CommandSender sender, String line) {
        if (commandMap.dispatch(sender, line)) return true;
        sender.sendMessage(SpigotConfig.unknownCommandMessage);
        return false;
    }
    @Override public ConsoleCommandSender getConsoleSender() { return console; }
    @Override public ItemFactory getItemFactory() { return StandInItemFactory.INSTANCE; }
    @Override public Logger getLogger() { return LOG; }
    /**
     * Fixed at 100 in this stub, unlike CraftBukkit, which reads max-players from
     * server.properties.
     */
    @Override public int getMaxPlayers() { return 100; }
    /**
     * Fixed in this stub; CraftBukkit reads server-port from server.properties.
     */
    @Override public int getPort() { return 25565; }
    @Override public boolean hasWhitelist() { return whitelistOn; }
    @Override public void setWhitelist(boolean v) { whitelistOn = v; }
    @Override public Messenger getMessenger() { return messenger; }
    @Override public OfflinePlayer getOfflinePlayer(String name) {
        Player p = getPlayerExact(name);
        return p != null ? p : new StandInOfflinePlayer(this, name, offlineUuid(name));
    }
    @Override public OfflinePlayer getOfflinePlayer(UUID id) {
        Player p = getPlayer(id);
        return p != null ? p : new StandInOfflinePlayer(this, names.get(id), id);
    }
    /**
     * This is a snapshot copied under the map's lock, so players who join or quit afterwards do
     * not show in it; CraftBukkit returns a live unmodifiable view of its player list.
     */
    @Override public Collection<? extends Player> getOnlinePlayers() { synchronized (players) { return Collections.unmodifiableList(new ArrayList<>(players.values())); } }
    @Override public Player getPlayer(String name) {
        Player exact = getPlayerExact(name);
        if (exact != null) return exact;
        Player found = null;
        int delta = Integer.MAX_VALUE;
        String lower = name.toLowerCase(Locale.ENGLISH);
        for (Player p : getOnlinePlayers())
            if (p.getName().toLowerCase(Locale.ENGLISH).startsWith(lower) && p.getName().length() - lower.length() < delta) {
                found = p;
                delta = p.getName().length() - lower.length();
            }
        return found;
    }
    @Override public Player getPlayerExact(String name) { for (Player p : getOnlinePlayers()) if (p.getName().equalsIgnoreCase(name)) return p; return null; }
    @Override public Player getPlayer(UUID id) { return players.get(id); }
    /**
     * Only a command's own name from plugin.yml is found here; CraftBukkit looks the name up in
     * its command map, so an alias or a name with the plug-in prefix also finds the command there.
     */
    @Override public PluginCommand getPluginCommand(String name) { return pluginCommands.get(name.toLowerCase()); }
    @Override public PluginManager getPluginManager() { return pluginManager; }
    @Override public BukkitScheduler getScheduler() { return scheduler; }
    @Override public ScoreboardManager getScoreboardManager() { return scoreboards; }
    @Override public List<World> getWorlds() { return new ArrayList<>(worlds); }
    @Override public World getWorld(String name) { for (World w : worlds) if (w.getName().equalsIgnoreCase(name)) return w; return null; }
    @Override public boolean isPrimaryThread() { return Thread.currentThread() == scheduler.getMainThread(); }
    /** Like the real server, stops after the current tick: disables the plug-in, kicks the players and stops the main thread. */
    @Override public void shutdown() {
        if (stopping) return;
        stopping = true;
        Runnable stop = () -> {
            for (Plugin p : pluginManager.getPlugins()) pluginManager.disablePlugin(p);
            for (Player p : getOnlinePlayers()) kick((StandInPlayer) p, "Server closed");
            scheduler.stop();
            stopped.countDown();
        };
        if (!scheduler.getMainThread().isAlive()) stop.run(); else scheduler.runTask(null, stop);
    }
    /** Waits until shutdown() has finished. */
    public void awaitStop() throws InterruptedException { stopped.await(); }
    public boolean isStopped() { return stopped.getCount() == 0; }
}
