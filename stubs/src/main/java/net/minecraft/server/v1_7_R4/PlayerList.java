// Stand-in for NMS v1_7_R4 (not the real server): the player list; the forked server keeps its disguised players by disguise name.
package net.minecraft.server.v1_7_R4;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerList {
    /** Entries of players that left are dropped when the map is asked. */
    public final Map<String, EntityPlayer> disguisePlayerMap = new ConcurrentHashMap<>() {
        @Override
        public boolean containsKey(Object name) {
            values().removeIf(p -> p.getBukkitEntity() instanceof org.bukkit.entity.Player player && !player.isOnline());
            return super.containsKey(name);
        }
    };
}
