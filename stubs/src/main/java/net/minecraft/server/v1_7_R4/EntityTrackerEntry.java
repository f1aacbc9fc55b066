// Stand-in for NMS v1_7_R4 (not the real server): an entity and the players that see it.
package net.minecraft.server.v1_7_R4;

import java.util.HashSet;
import java.util.Set;

public class EntityTrackerEntry {
    public final Entity tracker;
    public final Set<EntityPlayer> trackedPlayers = new HashSet<>();

    public EntityTrackerEntry(Entity tracker) {
        this.tracker = tracker;
    }
}
