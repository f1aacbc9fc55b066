// Stand-in for NMS v1_7_R4 (not the real server): an entity with id, unique id, position, world, mount and data watcher.
package net.minecraft.server.v1_7_R4;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Entity {
    private static final AtomicInteger entityCount = new AtomicInteger(1 << 20);
    private int id = entityCount.incrementAndGet();
    protected UUID uniqueID = UUID.randomUUID();
    public World world;
    public double locX, locY, locZ;
    public Entity vehicle, passenger;
    private boolean invisible;
    protected final DataWatcher datawatcher = new DataWatcher(this);
    protected org.bukkit.entity.Entity bukkitEntity;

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
        return bukkitEntity != null && bukkitEntity.getWorld() instanceof org.bukkit.craftbukkit.v1_7_R4.CraftWorld w ? w.getHandle() : world;
    }

    public DataWatcher getDataWatcher() {
        return datawatcher;
    }

    /**
     * Null until setBukkitEntity is called, unlike CraftBukkit, which creates the wrapper on first
     * call.
     */
    public org.bukkit.entity.Entity getBukkitEntity() {
        return bukkitEntity;
    }

    public void setBukkitEntity(org.bukkit.entity.Entity entity) {
        bukkitEntity = entity;
    }

    public void setPosition(double x, double y, double z) {
        locX = x;
        locY = y;
        locZ = z;
    }

    public void mount(Entity vehicle) {
        if (this.vehicle != null) this.vehicle.passenger = null;
        this.vehicle = vehicle;
        if (vehicle != null) vehicle.passenger = this;
    }

    /**
     * Only stored here; in the server, setInvisible sets a flag in the data watcher, which this
     * stub leaves untouched.
     */
    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }
}
