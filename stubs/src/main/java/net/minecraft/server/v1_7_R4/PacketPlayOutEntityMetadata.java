// Stand-in for NMS v1_7_R4 (not the real server): an entity's watched values.
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutEntityMetadata extends Packet {
    private final int a;
    private final DataWatcher b;

    public PacketPlayOutEntityMetadata(int entityId, DataWatcher watcher, boolean all) {
        a = entityId;
        b = watcher;
    }
}
