/*
 * Moves a player to one block above the location LocationUtil.getHighestLocation returns for their
 * position. When that call returns null, nothing happens and no message is sent.
 */
package cc.lanrara.core.cmds.game;

import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.general.LocationUtil;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class TopCommand {

    @Command(names = "top", permission = "SENIORMOD", requiresPlayer = true)
    public static void teleport(Player player) {
        Location location = LocationUtil.getHighestLocation(player.getLocation());
        if (location != null) {
            player.sendMessage(ChatColor.YELLOW + "Teleporting...");
            player.teleport(location.add(0.0D, 1.0D, 0.0D));
        }
    }
}
