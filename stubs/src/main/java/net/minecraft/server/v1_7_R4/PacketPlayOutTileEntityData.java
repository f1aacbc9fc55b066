// Stand-in for NMS v1_7_R4 (not the real server): a block entity's data ("e").
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutTileEntityData extends Packet {
    private int a, b, c, d;
    private Object e;
}
