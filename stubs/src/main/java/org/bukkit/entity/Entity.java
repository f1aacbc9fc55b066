// Stand-in for the Bukkit API (not the real server): an entity in a world.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.metadata.Metadatable;
import org.bukkit.util.Vector;

/**
 * Has fewer methods than Bukkit's Entity, with no getLastDamageCause, setLastDamageCause,
 * playEffect, getMaxFireTicks or setTicksLived, among others.
 */
public interface Entity extends Metadatable, CommandSender {
    Location getLocation();
    Location getLocation(Location loc);
    void setVelocity(Vector velocity);
    Vector getVelocity();
    boolean isOnGround();
    World getWorld();
    boolean teleport(Location location);
    boolean teleport(Location location, TeleportCause cause);
    boolean teleport(Entity destination);
    boolean teleport(Entity destination, TeleportCause cause);
    List<Entity> getNearbyEntities(double x, double y, double z);
    int getEntityId();
    int getFireTicks();
    void setFireTicks(int ticks);
    void remove();
    boolean isDead();
    boolean isValid();
    Entity getPassenger();
    boolean setPassenger(Entity passenger);
    boolean isEmpty();
    boolean eject();
    float getFallDistance();
    void setFallDistance(float distance);
    UUID getUniqueId();
    int getTicksLived();
    EntityType getType();
    boolean isInsideVehicle();
    boolean leaveVehicle();
    Entity getVehicle();
    void setCustomName(String name);
    String getCustomName();
    void setCustomNameVisible(boolean flag);
    boolean isCustomNameVisible();
}
