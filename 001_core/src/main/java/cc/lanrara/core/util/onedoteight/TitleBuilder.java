package cc.lanrara.core.util.onedoteight;

import cc.lanrara.core.util.chat.CC;

import lombok.RequiredArgsConstructor;

import net.minecraft.server.v1_7_R4.ChatComponentText;
import net.minecraft.server.v1_7_R4.PlayerConnection;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.spigotmc.ProtocolInjector.PacketTitle;

/**
 * A title and subtitle ('&' codes) with fade-in, stay and fade-out in ticks. Only 1.8 clients
 * (protocol 47 and up) can show titles; older clients are skipped.
 */
@RequiredArgsConstructor
public class TitleBuilder {

    private final String title;
    private final String subtitle;
    private final int fadeIn;
    private final int stay;
    private final int fadeOut;

    public void send(Player player) {
        PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
        if (connection.networkManager.getVersion() < 47) {
            return;
        }
        connection.sendPacket(new PacketTitle(PacketTitle.Action.TIMES, fadeIn, stay, fadeOut));
        connection.sendPacket(new PacketTitle(PacketTitle.Action.TITLE, new ChatComponentText(CC.translate(title))));
        connection.sendPacket(new PacketTitle(PacketTitle.Action.SUBTITLE, new ChatComponentText(CC.translate(subtitle))));
    }
}
