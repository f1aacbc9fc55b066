// Stand-in for CraftBukkit v1_7_R4 (not the real server): a world with its NMS handle.
package org.bukkit.craftbukkit.v1_7_R4;

import net.minecraft.server.v1_7_R4.WorldServer;
import org.bukkit.World;

public interface CraftWorld extends World {
    WorldServer getHandle();
}
