// Stand-in for NMS v1_8_R3 (not the real server): what handles packets.
package net.minecraft.server.v1_8_R3;

public interface PacketListener {
}
