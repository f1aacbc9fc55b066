// Stand-in for NMS v1_8_R3 (not the real server): an entity's watched values.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityMetadata implements Packet<PacketListenerPlayOut> {
    private final int a;
    private final DataWatcher b;

    public PacketPlayOutEntityMetadata(int entityId, DataWatcher watcher, boolean all) {
        a = entityId;
        b = watcher;
    }
}
