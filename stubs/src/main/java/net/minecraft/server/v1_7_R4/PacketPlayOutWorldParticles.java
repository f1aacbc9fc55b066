// Stand-in for NMS v1_7_R4 (not the real server): particles around a point.
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutWorldParticles extends Packet {
    private final String a;
    private final float b, c, d, e, f, g, h;
    private final int i;

    public PacketPlayOutWorldParticles(String name, float x, float y, float z, float offsetX, float offsetY, float offsetZ, float speed, int count) {
        a = name;
        b = x;
        c = y;
        d = z;
        e = offsetX;
        f = offsetY;
        g = offsetZ;
        h = speed;
        i = count;
    }
}
