// Stand-in for NMS v1_8_R3 (not the real server): a packet for a kind of listener; the stand-in client draws nothing, so packets carry their fields only.
package net.minecraft.server.v1_8_R3;

public interface Packet<T extends PacketListener> {
}
