// Stand-in for NMS v1_7_R4 (not the real server): an entity's item in a slot.
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutEntityEquipment extends Packet {
    private final int a, b;
    private final ItemStack c;

    public PacketPlayOutEntityEquipment(int entityId, int slot, ItemStack item) {
        a = entityId;
        b = slot;
        c = item;
    }
}
