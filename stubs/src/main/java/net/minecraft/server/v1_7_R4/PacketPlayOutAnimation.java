// Stand-in for NMS v1_7_R4 (not the real server): an entity animation.
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutAnimation extends Packet {
    private final int a, b;

    public PacketPlayOutAnimation(Entity entity, int animation) {
        a = entity.getId();
        b = animation;
    }
}
