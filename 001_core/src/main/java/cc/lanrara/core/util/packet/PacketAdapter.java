/*
 * Adapts a handler written for one packet type so callers holding a plain packet can invoke it,
 * using an unchecked cast.
 */
package cc.lanrara.core.util.packet;

import net.minecraft.server.v1_7_R4.Packet;

import org.bukkit.entity.Player;

@FunctionalInterface
public interface PacketAdapter<E extends Packet> {
    Packet handle(Player player, E packet);
    
    default Packet handleAny(Player player, Packet packet) {
        return this.handle(player, (E) packet);
    }
    
}
