/*
 * Moves a player into another world, keeping their current x, y, z, yaw and pitch. The teleport is
 * tagged with the COMMAND cause, and the command refuses when the chosen world is the one the
 * player is already in.
 */
package cc.lanrara.core.cmds.game;

import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;

public class WorldCommand {

    @Command(names = {"world", "changeworld"}, permission = "JUNIORADMINISTRATOR", requiresPlayer = true)
    public static void teleport(Player player, @Param(name = "world") World world) {
        if (player.getWorld().equals(world)) {
            player.sendMessage(ChatColor.RED + "You are already in that world.");
            return;
        }

        Location origin = player.getLocation();
        // Coordinates carry over unchanged, so 100, 70, -20 in one world becomes 100, 70, -20 in
        // the other, with the same facing.
        Location location = new Location(world, origin.getX(), origin.getY(), origin.getZ(), origin.getYaw(), origin.getPitch());

        player.sendMessage(ChatColor.YELLOW + "Teleporting to " + world.getName());
        player.teleport(location, PlayerTeleportEvent.TeleportCause.COMMAND);
    }
}
