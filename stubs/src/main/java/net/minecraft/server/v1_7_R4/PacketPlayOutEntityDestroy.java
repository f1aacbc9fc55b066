// Stand-in for NMS v1_7_R4 (not the real server): removes entities.
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutEntityDestroy extends Packet {
    final int[] a;

    public PacketPlayOutEntityDestroy(int... ids) {
        a = ids;
    }
}
