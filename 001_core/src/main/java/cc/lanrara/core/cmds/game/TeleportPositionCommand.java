/*
 * Teleports a player to whole-number coordinates in a chosen world, whose parameter has the
 * default value "self".
 */
package cc.lanrara.core.cmds.game;

import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class TeleportPositionCommand {

    @Command(names = { "teleportposition", "tppos" }, permission = "TRIALMOD", requiresPlayer = true)
    public static void teleportposition(Player sender, @Param(name = "x") int x, @Param(name = "y") int y, @Param(name = "z") int z, @Param(name = "world", defaultValue = "self") World world) {
        if (!(sender instanceof Player)) {
            return;
        }

        Player player = sender;

        player.sendMessage(ChatColor.YELLOW + "Teleporting to " + x + ", " + y + ", " + z + ".");

        // Adding 0.5 on x and z centres the player on the block, so 10, 64, -3 becomes 10.5, 64,
        // -2.5. Yaw and pitch are zero because this Location constructor takes none.
        player.teleport(new Location(world, x, y, z).add(0.5D, 0.0D, 0.5D));
    }
}
