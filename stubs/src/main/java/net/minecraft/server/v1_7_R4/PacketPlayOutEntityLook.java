// Stand-in for NMS v1_7_R4 (not the real server): an entity's look.
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutEntityLook extends Packet {
    private final int a;
    private final byte e, f;
    private final boolean g;

    public PacketPlayOutEntityLook(int entityId, byte yaw, byte pitch, boolean onGround) {
        a = entityId;
        e = yaw;
        f = pitch;
        g = onGround;
    }
}
