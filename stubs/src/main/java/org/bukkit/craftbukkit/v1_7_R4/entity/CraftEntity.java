// Stand-in for CraftBukkit v1_7_R4 (not the real server): an entity with its NMS handle.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import net.minecraft.server.v1_7_R4.Entity;

public interface CraftEntity extends org.bukkit.entity.Entity {
    Entity getHandle();
}
