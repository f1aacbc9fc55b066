package cc.lanrara.core.util.packet;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.v1_7_R4.Packet;

import org.bukkit.entity.Player;

/**
 * Adapters by packet class. A packet passing a player's connection (in or out) goes through the
 * adapters of its exact class in the order they were registered; one returning null drops it.
 */
public class PacketListener {

    private final Map<Class<?>, List<PacketAdapter<?>>> adapters = new ConcurrentHashMap<>();

    public <E extends Packet> void registerAdapter(Class<E> type, PacketAdapter<E> adapter) {
        adapters.computeIfAbsent(type, key -> new CopyOnWriteArrayList<>()).add(adapter);
    }

    /**
     * The packet to hand on, or null when an adapter dropped it.
     */
    public Packet handle(Player player, Packet packet) {
        List<PacketAdapter<?>> list = adapters.get(packet.getClass());
        if (list != null) {
            for (PacketAdapter<?> adapter : list) {
                packet = adapter.handleAny(player, packet);
                if (packet == null) {
                    return null;
                }
            }
        }
        return packet;
    }
}
