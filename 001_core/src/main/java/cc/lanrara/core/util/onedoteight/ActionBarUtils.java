package cc.lanrara.core.util.onedoteight;

import cc.lanrara.core.util.chat.CC;

import net.minecraft.server.v1_7_R4.ChatComponentText;
import net.minecraft.server.v1_7_R4.PacketPlayOutChat;
import net.minecraft.server.v1_7_R4.PlayerConnection;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

public final class ActionBarUtils {

    private ActionBarUtils() {
    }

    /**
     * The text ('&' codes) above the hot bar: a chat packet at position 2. Only 1.8 clients
     * (protocol 47 and up) have an action bar; older clients are skipped.
     */
    public static void sendActionBarMessage(Player player, String message) {
        PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
        if (connection.networkManager.getVersion() >= 47) {
            connection.sendPacket(new PacketPlayOutChat(new ChatComponentText(CC.translate(message)), 2));
        }
    }
}
