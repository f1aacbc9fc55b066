/*
 * One hologram row, which builds the packets that spawn it for a player at a location and the
 * packets that remove it.
 */
package cc.lanrara.core.util.holograms;

import net.minecraft.server.v1_8_R3.Packet;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public interface HologramLine {

    Packet[] getSpawnPackets(Player player, Location location, HologramPacketProvider packetProvider);

    Packet[] getDespawnPackets();

}
