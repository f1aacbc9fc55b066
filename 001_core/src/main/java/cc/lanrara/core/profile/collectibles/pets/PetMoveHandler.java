/*
 * Keeps a player's pet following them on every position update from the client. A pet in another
 * world, or more than 40 blocks away, is teleported to the player. Otherwise it is sent along a
 * path to a random point near the player's previous position. Rotation-only updates do nothing.
 */
package cc.lanrara.core.profile.collectibles.pets;

import cc.lanrara.core.profile.Profile;

import dev.nulledcode.spigot.handler.MovementHandler;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.server.v1_7_R4.EntityInsentient;
import net.minecraft.server.v1_7_R4.Navigation;
import net.minecraft.server.v1_7_R4.PacketPlayInFlying;
import net.minecraft.server.v1_7_R4.PathEntity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class PetMoveHandler implements MovementHandler {

    @Override
    public void handleUpdateLocation(Player player, Location from, Location to, PacketPlayInFlying packet) {
        Profile data = Profile.getByUuid(player.getUniqueId());

        // Players with no spawned pet entity are skipped before any pet lookup.
        if(data.getPetEntity() == null) return;

        if (data.getPet() != Pet.NONE) {
            LivingEntity entity = data.getPetEntity();
            // Integer.MAX_VALUE for a different world forces the teleport branch below, because
            // distance() cannot compare across worlds.
            int distance = from.getWorld().equals(entity.getWorld()) ? (int) Math.round(from.distance(entity.getLocation())) : Integer.MAX_VALUE;

            if(distance > 40) {
                entity.teleport(player);
                player.sendMessage("§eYour pet got lost therefore it got teleported to you.");
                return;
            }

            Navigation navigation = ((EntityInsentient) ((CraftEntity) entity).getHandle()).getNavigation();
            // The target is offset by up to 2.5 blocks on X and Z around the from position, so the
            // pet stays close without stepping onto the player.
            PathEntity pathEntity = navigation.a(from.getX() + ThreadLocalRandom.current().nextDouble(-2.5, 2.5), from.getY(), from.getZ() + ThreadLocalRandom.current().nextDouble(-2.5, 2.5));
            // A pet more than 15 blocks away, but within 40, moves at speed 1.9 instead of 1.2 to
            // catch up.
            navigation.a(pathEntity, distance > 15 ? 1.9 : 1.2);
        }
    }

    @Override
    public void handleUpdateRotation(Player player, Location from, Location to, PacketPlayInFlying packet) {
    }
}
