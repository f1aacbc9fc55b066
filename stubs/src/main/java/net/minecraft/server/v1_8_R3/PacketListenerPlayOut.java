// Stand-in for NMS v1_8_R3 (not the real server): the client side's packet handler.
package net.minecraft.server.v1_8_R3;

public interface PacketListenerPlayOut extends PacketListener {
}
