/*
 * Reads a player's client protocol version so that Tab can tell 1.8 clients from 1.7 ones.
 */
package cc.lanrara.core.kt.tab;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

public final class TabUtils {

    /**
     * Protocol 47 is the 1.8 client.
     */
    private static final int PROTOCOL_1_8 = 47;

    private TabUtils() {
    }

    public static boolean is18(Player player) {
        // Any version at or above 47 counts as 1.8.
        return ((CraftPlayer) player).getHandle().playerConnection.networkManager.getVersion() >= PROTOCOL_1_8;
    }
}
