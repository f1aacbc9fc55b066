// Stand-in for the Bukkit API (not the real server): static access to the one Server.
package org.bukkit;

import java.util.*;
import java.util.logging.Logger;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    private static Server server;
    private Bukkit() {}
    public static Server getServer() { return server; }
    /**
     * Overwrites any earlier server without a check, unlike Bukkit, which throws
     * UnsupportedOperationException once a server is set.
     */
    public static void setServer(Server s) { server = s; }
    public static String getName() { return server.getName(); }
    public static String getVersion() { return server.getVersion(); }
    public static void broadcast(BaseComponent... c) { server.broadcast(c); }
    public static int broadcastMessage(String m) { return server.broadcastMessage(m); }
    public static Inventory createInventory(InventoryHolder h, int size, String title) { return server.createInventory(h, size, title); }
    public static Inventory createInventory(InventoryHolder h, int size) { return server.createInventory(h, size); }
    public static boolean dispatchCommand(CommandSender s, String line) { return server.dispatchCommand(s, line); }
    public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
    public static ItemFactory getItemFactory() { return server.getItemFactory(); }
    public static Logger getLogger() { return server.getLogger(); }
    public static int getMaxPlayers() { return server.getMaxPlayers(); }
    public static boolean hasWhitelist() { return server.hasWhitelist(); }
    public static void setWhitelist(boolean value) { server.setWhitelist(value); }
    public static int getPort() { return server.getPort(); }
    public static OfflinePlayer getOfflinePlayer(String name) { return server.getOfflinePlayer(name); }
    public static OfflinePlayer getOfflinePlayer(UUID id) { return server.getOfflinePlayer(id); }
    public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
    public static Player getPlayer(String name) { return server.getPlayer(name); }
    public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }
    public static Player getPlayer(UUID id) { return server.getPlayer(id); }
    public static PluginCommand getPluginCommand(String name) { return server.getPluginCommand(name); }
    public static PluginManager getPluginManager() { return server.getPluginManager(); }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
    public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
    public static List<World> getWorlds() { return server.getWorlds(); }
    public static World getWorld(String name) { return server.getWorld(name); }
    public static boolean isPrimaryThread() { return server.isPrimaryThread(); }
    public static void shutdown() { server.shutdown(); }
}
