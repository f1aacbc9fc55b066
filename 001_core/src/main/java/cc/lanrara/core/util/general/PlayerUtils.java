package cc.lanrara.core.util.general;

import cc.lanrara.core.CorePlugin;

import java.lang.reflect.Field;

import net.minecraft.server.v1_7_R4.NetworkManager;
import net.minecraft.util.io.netty.channel.Channel;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.metadata.FixedMetadataValue;

public final class PlayerUtils {

    /**
     * The plugin's "true" metadata value, made once the plugin instance exists.
     */
    private static FixedMetadataValue metadataValue;

    private PlayerUtils() {
    }

    public static void setupMetadataValue() {
        metadataValue = new FixedMetadataValue(CorePlugin.getInstance(), true);
    }

    /**
     * The netty channel of the player's connection, read from the network manager's (private)
     * Channel field; null when there is none.
     */
    public static Channel getChannel(CraftPlayer player) {
        NetworkManager manager = player.getHandle().playerConnection.networkManager;
        for (Field field : NetworkManager.class.getDeclaredFields()) {
            if (Channel.class.isAssignableFrom(field.getType())) {
                try {
                    field.setAccessible(true);
                    return (Channel) field.get(manager);
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
