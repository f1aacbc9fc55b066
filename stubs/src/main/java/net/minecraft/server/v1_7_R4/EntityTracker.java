// Stand-in for NMS v1_7_R4 (not the real server): tracks the players of a world: an entry per online player, seen by the other players of the world within the tracking range.
package net.minecraft.server.v1_7_R4;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class EntityTracker {
    /** Spigot's default tracking range for players, in blocks. */
    private static final int TRACKING_RANGE = 48;
    private final WorldServer world;
    private int noTrackDistance;

    public final IntHashMap trackedEntities = new IntHashMap() {
        @Override
        public Object get(int id) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (player.getEntityId() == id && player.getWorld() == world.getWorld()) {
                    return entry(player);
                }
            }
            return super.get(id);
        }
    };

    public EntityTracker(WorldServer world) {
        this.world = world;
    }

    private EntityTrackerEntry entry(Player tracked) {
        EntityTrackerEntry entry = new EntityTrackerEntry(((CraftPlayer) tracked).getHandle());
        Location at = tracked.getLocation();
        for (Player other : Bukkit.getOnlinePlayers()) {
            Location there = other.getLocation();
            if (other != tracked && other.getWorld() == tracked.getWorld()
                    && Math.max(Math.abs(there.getX() - at.getX()), Math.abs(there.getZ() - at.getZ())) <= TRACKING_RANGE) {
                entry.trackedPlayers.add(((CraftPlayer) other).getHandle());
            }
        }
        return entry;
    }

    public void setNoTrackDistance(int distance) {
        noTrackDistance = distance;
    }
}
