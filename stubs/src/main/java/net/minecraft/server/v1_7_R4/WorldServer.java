// Stand-in for NMS v1_7_R4 (not the real server): a server world with its entity tracker.
package net.minecraft.server.v1_7_R4;

public class WorldServer extends World {
    private final EntityTracker tracker = new EntityTracker(this);

    public WorldServer(org.bukkit.World world) {
        super(world);
    }

    public EntityTracker getTracker() {
        return tracker;
    }
}
