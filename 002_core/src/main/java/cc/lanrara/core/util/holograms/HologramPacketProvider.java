/*
 * Builds spawn packets for a player at a location, with one method for text rows and one for item
 * rows.
 */
package cc.lanrara.core.util.holograms;

import net.minecraft.server.v1_8_R3.Packet;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public interface HologramPacketProvider {

    Packet[] spawnHologramLocation(Player player, Location location, Object objects);

    Packet[] spawnItemLine(Player player, Location location, Object object);

}
