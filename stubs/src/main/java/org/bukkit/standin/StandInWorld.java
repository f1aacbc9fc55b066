// Stand-in for the Bukkit server (not the real one): a flat world (bedrock at 0, dirt, grass at 63, air above) with its entities, blocks that were set, time and game rules.
package org.bukkit.standin;

import java.util.*;
import java.util.concurrent.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

/**
 * Models one flat world, bedrock at 0, dirt, grass at 63 and air above, overlaid by blocks set by
 * key, with its own entities plus the server's online players in it.
 */
public class StandInWorld implements World {
    private final String name;
    private final UUID uid;
    private final StandInMetadata metadata = new StandInMetadata();
    private final List<Entity> entities = new CopyOnWriteArrayList<>();
    private final Map<String, Material> blocks = new ConcurrentHashMap<>();
    private final Map<String, String> gameRules = new ConcurrentHashMap<>();
    private Location spawn;
    private Difficulty difficulty = Difficulty.NORMAL;
    private long time;

    public StandInWorld(String name) {
        this.name = name;
        uid = UUID.nameUUIDFromBytes(("World:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        spawn = new Location(this, 0.5, 64, 0.5);
        gameRules.put("doDaylightCycle", "true");
        gameRules.put("doMobSpawning", "true");
        gameRules.put("naturalRegeneration", "true");
    }
    private StandInServer server() { return (StandInServer) Bukkit.getServer(); }
    void removeEntity(Entity e) { entities.remove(e); }
    protected void addEntity(Entity e) { entities.add(e); }

    @Override public String getName() { return name; }
    @Override public UUID getUID() { return uid; }
    @Override public Difficulty getDifficulty() { return difficulty; }
    @Override public void setDifficulty(Difficulty d) { difficulty = d; }
    @Override public List<Entity> getEntities() {
        List<Entity> out = new ArrayList<>(entities);
        out.addAll(getPlayers());
        return out;
    }
    @Override public List<Player> getPlayers() {
        List<Player> out = new ArrayList<>();
        for (Player p : server().getOnlinePlayers()) if (p.getWorld() == this) out.add(p);
        return out;
    }
    /**
     * Both are fixed here, whatever world this is, unlike Bukkit, where they come from the world's
     * settings.
     */
    @Override public Environment getEnvironment() { return Environment.NORMAL; }
    @Override public WorldType getWorldType() { return WorldType.NORMAL; }
    @Override public Location getSpawnLocation() { return spawn.clone(); }
    @Override public boolean setSpawnLocation(int x, int y, int z) { spawn = new Location(this, x, y, z); return true; }
    Material typeAt(int x, int y, int z) {
        Material m = blocks.get(x + "," + y + "," + z);
        if (m != null) return m;
        return y == 0 ? Material.BEDROCK : y < 63 && y > 0 ? Material.DIRT : y == 63 ? Material.GRASS : Material.AIR;
    }
    void setTypeAt(int x, int y, int z, Material m) { blocks.put(x + "," + y + "," + z, m); }
    @Override public Block getBlockAt(int x, int y, int z) { return new StandInBlock(this, x, y, z); }
    @Override public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }
    @Override public Block getHighestBlockAt(Location l) { return getBlockAt(l.getBlockX(), getHighestBlockYAt(l.getBlockX(), l.getBlockZ()), l.getBlockZ()); }
    @Override public int getHighestBlockYAt(int x, int z) {
        for (int y = getMaxHeight() - 1; y >= 0; y--) if (typeAt(x, y, z) != Material.AIR) return y + 1;
        return 0;
    }
    @Override public int getMaxHeight() { return 256; }
    @Override public long getTime() { return time; }
    @Override public void setTime(long t) { time = t % 24000; }
    /**
     * Any rule name is stored, unlike Bukkit, which returns false for names that are not game
     * rules.
     */
    @Override public boolean setGameRuleValue(String rule, String value) { if (rule == null || value == null) return false; gameRules.put(rule, value); return true; }
    @Override public String getGameRuleValue(String rule) { return gameRules.get(rule); }
    @Override public Entity spawnEntity(Location l, EntityType type) {
        StandInEntity e = new StandInEntity(server(), type, UUID.randomUUID(), l);
        entities.add(e);
        return e;
    }
    /**
     * Empty body, unlike Bukkit, which shows the effect to nearby players.
     */
    @Override public void playEffect(Location l, Effect e, int data) {}
    /**
     * Drops at the exact location, unlike Bukkit, which adds a small random offset.
     */
    @Override public Item dropItemNaturally(Location l, ItemStack item) {
        DroppedItem e = new DroppedItem(server(), l, item);
        entities.add(e);
        return e;
    }
    /**
     * Empty body, unlike Bukkit, which shows lightning to players.
     */
    @Override public void strikeLightningEffect(Location l) {}
    @Override public void setMetadata(String key, MetadataValue v) { metadata.setMetadata(key, v); }
    @Override public List<MetadataValue> getMetadata(String key) { return metadata.getMetadata(key); }
    @Override public boolean hasMetadata(String key) { return metadata.hasMetadata(key); }
    @Override public void removeMetadata(String key, Plugin p) { metadata.removeMetadata(key, p); }
    @Override public String toString() { return "StandInWorld{name=" + name + "}"; }

    /** An item lying in the world. */
    public static class DroppedItem extends StandInEntity implements Item {
        private ItemStack stack;
        private int pickupDelay = 10;
        public DroppedItem(StandInServer server, Location l, ItemStack stack) { super(server, EntityType.DROPPED_ITEM, UUID.randomUUID(), l); this.stack = stack.clone(); }
        @Override public ItemStack getItemStack() { return stack.clone(); }
        @Override public void setItemStack(ItemStack s) { stack = s.clone(); }
        @Override public int getPickupDelay() { return pickupDelay; }
        @Override public void setPickupDelay(int d) { pickupDelay = d; }
    }
}
