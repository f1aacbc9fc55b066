// Stand-in for Spigot 1.7.10's protocol hack (not the real server): the 1.8-only packets it adds (tab header/footer, titles).
package org.spigotmc;

import net.minecraft.server.v1_7_R4.IChatBaseComponent;
import net.minecraft.server.v1_7_R4.Packet;

/**
 * Packets only store their arguments; nothing here reads or writes them to a connection.
 */
public class ProtocolInjector {

    public static class PacketTabHeader extends Packet {
        private final IChatBaseComponent header, footer;

        public PacketTabHeader(IChatBaseComponent header, IChatBaseComponent footer) {
            this.header = header;
            this.footer = footer;
        }
    }

    public static class PacketTitle extends Packet {
        private final Action action;
        private IChatBaseComponent text;
        private int fadeIn = -1, stay = -1, fadeOut = -1;

        public PacketTitle(Action action, IChatBaseComponent text) {
            this.action = action;
            this.text = text;
        }

        public PacketTitle(Action action, int fadeIn, int stay, int fadeOut) {
            this.action = action;
            this.fadeIn = fadeIn;
            this.stay = stay;
            this.fadeOut = fadeOut;
        }

        public enum Action {
            TITLE, SUBTITLE, TIMES
        }
    }
}
