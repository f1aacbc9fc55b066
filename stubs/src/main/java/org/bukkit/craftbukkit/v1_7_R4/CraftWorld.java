// Stand-in for CraftBukkit v1_7_R4 (not the real server): a world with its NMS handle; the mobs it spawns have NMS handles too.
package org.bukkit.craftbukkit.v1_7_R4;

import net.minecraft.server.v1_7_R4.WorldServer;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftLivingEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.standin.StandInServer;
import org.bukkit.standin.StandInWorld;

public class CraftWorld extends StandInWorld {
    private final WorldServer handle = new WorldServer(this);

    public CraftWorld(String name) {
        super(name);
    }

    public WorldServer getHandle() {
        return handle;
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        CraftLivingEntity entity = new CraftLivingEntity((StandInServer) Bukkit.getServer(), type, location);
        addEntity(entity);
        return entity;
    }
}
