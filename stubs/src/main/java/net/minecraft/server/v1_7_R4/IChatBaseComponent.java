// Stand-in for NMS v1_7_R4 (not the real server): a chat text.
package net.minecraft.server.v1_7_R4;

public interface IChatBaseComponent {
    String c();
}
