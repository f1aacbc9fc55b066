// Stand-in for the forked server's API (not the real server): told of each position and each rotation change of a player.
package dev.nulledcode.spigot.handler;

import net.minecraft.server.v1_7_R4.PacketPlayInFlying;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public interface MovementHandler {
    void handleUpdateLocation(Player player, Location from, Location to, PacketPlayInFlying packet);

    void handleUpdateRotation(Player player, Location from, Location to, PacketPlayInFlying packet);
}
