// Stand-in for NMS v1_8_R3 (not the real server): removes entities.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityDestroy implements Packet<PacketListenerPlayOut> {
    private final int[] a;

    public PacketPlayOutEntityDestroy(int... ids) {
        a = ids;
    }
}
