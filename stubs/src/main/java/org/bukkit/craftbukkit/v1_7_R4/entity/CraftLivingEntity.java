// Stand-in for CraftBukkit v1_7_R4 (not the real server): a mob spawned by a world, with an NMS mob as its handle.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import java.util.UUID;
import net.minecraft.server.v1_7_R4.EntityInsentient;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.standin.StandInEntity;
import org.bukkit.standin.StandInServer;

public class CraftLivingEntity extends StandInEntity implements CraftEntity {
    private final EntityInsentient handle;

    public CraftLivingEntity(StandInServer server, EntityType type, Location location) {
        super(server, type, UUID.randomUUID(), location);
        handle = new EntityInsentient(((CraftWorld) location.getWorld()).getHandle()) {
        };
        handle.d(getEntityId());
        handle.setPosition(location.getX(), location.getY(), location.getZ());
        handle.setBukkitEntity(this);
    }

    @Override
    public EntityInsentient getHandle() {
        return handle;
    }
}
