/*
 * Abstraction over client packet formats: one call makes one hologram line appear to one player.
 */
package cc.lanrara.core.util.holograms.packets;

import cc.lanrara.core.util.holograms.HologramLine;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public interface HologramPacketProvider {

    void spawnHologramLocation(Player player, Location location, HologramLine line);

}
