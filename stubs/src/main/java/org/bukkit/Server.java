// Stand-in for the Bukkit API (not the real server): the server interface the plug-ins reach through Bukkit/getServer().
package org.bukkit;

import java.util.*;
import java.util.logging.Logger;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {
    String getName();
    String getVersion();
    void broadcast(BaseComponent... c);
    int broadcastMessage(String message);
    Inventory createInventory(InventoryHolder holder, int size, String title);
    Inventory createInventory(InventoryHolder holder, int size);
    boolean dispatchCommand(CommandSender sender, String commandLine);
    /** Not in the Bukkit 1.8 API (CraftServer and later Paper have it); the stand-ins of drink and rCommandHandler use it. */
    CommandMap getCommandMap();
    ConsoleCommandSender getConsoleSender();
    ItemFactory getItemFactory();
    Logger getLogger();
    int getMaxPlayers();
    int getPort();
    boolean hasWhitelist();
    void setWhitelist(boolean value);
    Messenger getMessenger();
    OfflinePlayer getOfflinePlayer(String name);
    OfflinePlayer getOfflinePlayer(UUID id);
    Collection<? extends Player> getOnlinePlayers();
    Player getPlayer(String name);
    Player getPlayerExact(String name);
    Player getPlayer(UUID id);
    PluginCommand getPluginCommand(String name);
    PluginManager getPluginManager();
    BukkitScheduler getScheduler();
    ScoreboardManager getScoreboardManager();
    List<World> getWorlds();
    World getWorld(String name);
    boolean isPrimaryThread();
    void shutdown();
}
