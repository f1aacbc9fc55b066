package cc.lanrara.core.util.general;

import cc.lanrara.core.CorePlugin;

import com.google.common.collect.Iterables;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Requests to the BungeeCord proxy, sent as plugin messages on the "BungeeCord" channel through a
 * connected player.
 */
public final class BungeeUtil {

    private BungeeUtil() {
    }

    public static void sendToServer(Player player, String server) {
        send(player, "Connect", server);
    }

    /**
     * Kicks the named player from the whole network. The message goes through the given player, or
     * any online player when null; with nobody online it is not sent.
     */
    public static void kickPlayer(Player through, String name, String reason) {
        send(through != null ? through : Iterables.getFirst(Bukkit.getOnlinePlayers(), null), "KickPlayer", name, reason);
    }

    private static void send(Player through, String... values) {
        if (through == null) {
            return;
        }
        ByteArrayDataOutput out = ByteStreams.newDataOutput();
        for (String value : values) {
            out.writeUTF(value);
        }
        through.sendPluginMessage(CorePlugin.getInstance(), "BungeeCord", out.toByteArray());
    }
}
