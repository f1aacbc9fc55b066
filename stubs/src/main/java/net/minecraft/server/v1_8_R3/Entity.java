// Stand-in for NMS v1_8_R3 (not the real server): an entity with id, position, world and data watcher.
package net.minecraft.server.v1_8_R3;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Entity {
    private static final AtomicInteger entityCount = new AtomicInteger(1 << 20);
    /**
     * Ids in this stub start just above 1<<20, unlike the server's entity counter, which starts at
     * zero.
     */
    private int id = entityCount.incrementAndGet();
    protected UUID uniqueID = UUID.randomUUID();
    public World world;
    public double locX, locY, locZ;
    protected final DataWatcher datawatcher = new DataWatcher(this);

    public Entity(World world) {
        this.world = world;
    }

    public int getId() {
        return id;
    }

    public void d(int id) {
        this.id = id;
    }

    public UUID getUniqueID() {
        return uniqueID;
    }

    public World getWorld() {
        return world;
    }

    public DataWatcher getDataWatcher() {
        return datawatcher;
    }

    public void setPosition(double x, double y, double z) {
        locX = x;
        locY = y;
        locZ = z;
    }
}
