// Stand-in for the Sparky anticheat's API (not the real plug-in): the ping it measures is the connection's ping.
package ac.sparky.api;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class SparkyAPI {
    public static int getTransactionPing(Player player) {
        return player instanceof CraftPlayer craft ? craft.getHandle().ping : 0;
    }
}
