package cc.lanrara.core.util.packet;

import net.minecraft.server.v1_8_R3.Packet;

import org.bukkit.entity.Player;

/**
 * Looks at a packet of one type going to or coming from a player. It returns the packet to pass
 * on (the same one or a replacement), or null to drop it.
 */
@FunctionalInterface
public interface PacketAdapter<E extends Packet<?>> {

    Packet<?> handle(Player player, E packet);

    /**
     * Unchecked cast: the caller makes sure the packet is of the adapter's type.
     */
    @SuppressWarnings("unchecked")
    default Packet<?> handleAny(Player player, Packet<?> packet) {
        return this.handle(player, (E) packet);
    }
}
