// Stand-in for NMS v1_7_R4 (not the real server): a plain chat text.
package net.minecraft.server.v1_7_R4;

public class ChatComponentText implements IChatBaseComponent {
    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public String c() {
        return text;
    }
}
