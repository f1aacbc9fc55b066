// Stand-in for NMS v1_7_R4 (not the real server): spawns an object entity (id "a", position "b"-"d", type "j").
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutSpawnEntity extends Packet {
    private int a, b, c, d, j;
}
