// Stand-in for NMS v1_7_R4 (not the real server): a chat message at a position (0 chat, 1 system, 2 action bar).
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutChat extends Packet {
    private final IChatBaseComponent a;
    private final int pos;

    public PacketPlayOutChat(IChatBaseComponent component, int position) {
        a = component;
        pos = position;
    }
}
