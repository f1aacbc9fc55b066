// Stand-in for the Bukkit API (not the real server): a world.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.metadata.Metadatable;

/**
 * Declares only a part of the methods of Bukkit's World. Environment maps dimension ids (0, -1, 1)
 * to values and gives null for an unknown id.
 */
public interface World extends Metadatable {
    String getName();
    UUID getUID();
    Difficulty getDifficulty();
    void setDifficulty(Difficulty d);
    List<Entity> getEntities();
    List<Player> getPlayers();
    Environment getEnvironment();
    WorldType getWorldType();
    Location getSpawnLocation();
    boolean setSpawnLocation(int x, int y, int z);
    Block getBlockAt(int x, int y, int z);
    Block getBlockAt(Location l);
    Block getHighestBlockAt(Location l);
    int getHighestBlockYAt(int x, int z);
    int getMaxHeight();
    long getTime();
    void setTime(long time);
    boolean setGameRuleValue(String rule, String value);
    String getGameRuleValue(String rule);
    Entity spawnEntity(Location l, EntityType type);
    void playEffect(Location l, Effect e, int data);
    Item dropItemNaturally(Location l, org.bukkit.inventory.ItemStack item);
    void strikeLightningEffect(Location l);

    enum Environment {
        NORMAL(0), NETHER(-1), THE_END(1);
        private final int id;
        Environment(int id) { this.id = id; }
        public int getId() { return id; }
        public static Environment getEnvironment(int id) { for (Environment e : values()) if (e.id == id) return e; return null; }
    }
}
