// Stand-in for CraftBukkit v1_7_R4 (not the real server): a player with its NMS handle.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import net.minecraft.server.v1_7_R4.EntityPlayer;
import org.bukkit.entity.Player;

public interface CraftPlayer extends Player {
    EntityPlayer getHandle();
}
