// Stand-in for NMS v1_7_R4 (not the real server): an entity's head yaw.
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutEntityHeadRotation extends Packet {
    private final int a;
    private final byte b;

    public PacketPlayOutEntityHeadRotation(Entity entity, byte yaw) {
        a = entity.getId();
        b = yaw;
    }
}
