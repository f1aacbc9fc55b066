/*
 * Asks, through the Redis manager, for a player list covering all servers on behalf of the calling
 * player.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.entity.Player;

public class GlobalListCommand {

    @Command(names = {"globallist", "glist", "allsvlist" }, permission = "JUNIORADMINISTRATOR", requiresPlayer = true)
    public static void glist(Player player) {
        // Only the player's name is sent. Any reply depends on whatever handles this request.
        CorePlugin.getInstance().getRedisManager().writeGlistRequest(player.getName());
    }

}
