// Stand-in for NMS v1_7_R4 (not the real server): a client's click on an entity (id "a", "action").
package net.minecraft.server.v1_7_R4;

public class PacketPlayInUseEntity extends Packet {
    private final int a;
    private final EnumEntityUseAction action;

    public PacketPlayInUseEntity(int entityId, EnumEntityUseAction action) {
        a = entityId;
        this.action = action;
    }
}
