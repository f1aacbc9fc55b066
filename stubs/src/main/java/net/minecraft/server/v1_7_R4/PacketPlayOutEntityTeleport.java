// Stand-in for NMS v1_7_R4 (not the real server): an entity's new position (fork: b, c, d public).
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutEntityTeleport extends Packet {
    private int a;
    public int b, c, d;
    private byte e, f;
    private boolean onGround;
}
