package cc.lanrara.core.util.packet;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.v1_8_R3.Packet;

import org.bukkit.entity.Player;

/**
 * The adapters registered per packet class, run in the order they were registered.
 */
public class PacketListener {

    private final Map<Class<?>, List<PacketAdapter<?>>> adapters = new ConcurrentHashMap<>();

    public <E extends Packet<?>> void registerAdapter(Class<? extends E> classType, PacketAdapter<E> handler) {
        adapters.computeIfAbsent(classType, key -> new CopyOnWriteArrayList<>()).add(handler);
    }

    /**
     * Runs the adapters of the packet's exact class; each gets what the previous one returned. Null
     * means the packet is dropped.
     */
    public Packet<?> handle(Player player, Packet<?> packet) {
        List<PacketAdapter<?>> list = adapters.get(packet.getClass());
        if (list == null) return packet;

        for (PacketAdapter<?> adapter : list) {
            packet = adapter.handleAny(player, packet);
            if (packet == null) return null;
        }
        return packet;
    }
}
