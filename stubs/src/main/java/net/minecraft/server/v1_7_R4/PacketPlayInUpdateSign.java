// Stand-in for NMS v1_7_R4 (not the real server): a client's edited sign text.
package net.minecraft.server.v1_7_R4;

public class PacketPlayInUpdateSign extends Packet {
    private final int a, b, c;
    private final String[] d;

    public PacketPlayInUpdateSign(int x, int y, int z, String[] lines) {
        a = x;
        b = y;
        c = z;
        d = lines;
    }

    public String[] f() {
        return d;
    }
}
