// Stand-in for NMS v1_7_R4 (not the real server): opens the sign editor at a block.
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutOpenSignEditor extends Packet {
    final int a, b, c;

    public PacketPlayOutOpenSignEditor(int x, int y, int z) {
        a = x;
        b = y;
        c = z;
    }
}
