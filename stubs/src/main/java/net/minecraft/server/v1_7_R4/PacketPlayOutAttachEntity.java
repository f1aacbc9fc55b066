// Stand-in for NMS v1_7_R4 (not the real server): a leash ("a" 1) or a ride (0) of entity "b" on "c".
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutAttachEntity extends Packet {
    private int a, b, c;

    public PacketPlayOutAttachEntity() {
    }

    public PacketPlayOutAttachEntity(int leash, Entity passenger, Entity vehicle) {
        a = leash;
        b = passenger.getId();
        c = vehicle == null ? -1 : vehicle.getId();
    }
}
