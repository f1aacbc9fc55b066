/*
 * Passes each incoming sign-update packet through unchanged, returning the same packet object from
 * handle without reading the sender or its contents.
 */
package cc.lanrara.core.profile.clan.adaptors;

import cc.lanrara.core.util.packet.PacketAdapter;

import net.minecraft.server.v1_7_R4.Packet;
import net.minecraft.server.v1_7_R4.PacketPlayInUpdateSign;

import org.bukkit.entity.Player;

public class ClanSignAdaptor implements PacketAdapter<PacketPlayInUpdateSign> {

    @Override
    public Packet handle(Player sender, PacketPlayInUpdateSign packet) {
        return packet;
    }
}
