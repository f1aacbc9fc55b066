// Stand-in for the Bukkit server (not the real one): a living entity of a world: location, health, potion effects, metadata; players extend it.
package org.bukkit.standin;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.permissions.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.*;
import org.bukkit.util.Vector;

public class StandInEntity implements LivingEntity {
    private static final AtomicInteger IDS = new AtomicInteger(1);
    protected final StandInServer server;
    private final int id = IDS.getAndIncrement();
    private final UUID uuid;
    private final EntityType type;
    private final StandInMetadata metadata = new StandInMetadata();
    protected final PermissibleBase perm = new PermissibleBase(this);
    private final Map<PotionEffectType, PotionEffect> effects = new ConcurrentHashMap<>();
    protected Location location;
    private Vector velocity = new Vector();
    private double health = 20, maxHealth = 20;
    private float fallDistance;
    private int fireTicks, noDamageTicks, maxNoDamageTicks = 20, air = 300;
    private Entity passenger, vehicle;
    protected boolean dead;
    private String customName;
    private boolean customNameVisible, removeWhenFarAway = true, pickup;
    private Player killer;

    public StandInEntity(StandInServer server, EntityType type, UUID uuid, Location location) {
        this.server = server; this.type = type; this.uuid = uuid; this.location = location.clone();
    }

    @Override public Location getLocation() { return location.clone(); }
    @Override public Location getLocation(Location l) {
        if (l == null) return null;
        l.setWorld(location.getWorld()); l.setX(location.getX()); l.setY(location.getY()); l.setZ(location.getZ());
        l.setYaw(location.getYaw()); l.setPitch(location.getPitch());
        return l;
    }
    @Override public void setVelocity(Vector v) { velocity = v.clone(); }
    @Override public Vector getVelocity() { return velocity.clone(); }
    /**
     * Always true in this stub; on the Bukkit server the value follows the entity's physics state.
     */
    @Override public boolean isOnGround() { return true; }
    @Override public World getWorld() { return location.getWorld(); }
    @Override public boolean teleport(Location l) { return teleport(l, TeleportCause.PLUGIN); }
    @Override public boolean teleport(Location l, TeleportCause cause) {
        if (dead || passenger != null) return false;
        if (this instanceof Player) {
            PlayerTeleportEvent e = new PlayerTeleportEvent((Player) this, getLocation(), l.clone(), cause);
            server.getPluginManager().callEvent(e);
            if (e.isCancelled()) return false;
            l = e.getTo();
        }
        location = l.clone();
        return true;
    }
    @Override public boolean teleport(Entity e) { return teleport(e.getLocation()); }
    @Override public boolean teleport(Entity e, TeleportCause cause) { return teleport(e.getLocation(), cause); }
    @Override public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : getWorld().getEntities())
            if (e != this && Math.abs(e.getLocation().getX() - location.getX()) <= x && Math.abs(e.getLocation().getY() - location.getY()) <= y
                    && Math.abs(e.getLocation().getZ() - location.getZ()) <= z) out.add(e);
        return out;
    }
    @Override public int getEntityId() { return id; }
    @Override public int getFireTicks() { return fireTicks; }
    @Override public void setFireTicks(int t) { fireTicks = t; }
    @Override public void remove() { dead = true; if (getWorld() instanceof StandInWorld) ((StandInWorld) getWorld()).removeEntity(this); }
    @Override public boolean isDead() { return dead; }
    @Override public boolean isValid() { return !dead; }
    @Override public Entity getPassenger() { return passenger; }
    @Override public boolean setPassenger(Entity p) {
        if (p == this) return false;
        eject();
        passenger = p;
        if (p instanceof StandInEntity) ((StandInEntity) p).vehicle = this;
        return true;
    }
    @Override public boolean isEmpty() { return passenger == null; }
    @Override public boolean eject() {
        if (passenger == null) return false;
        if (passenger instanceof StandInEntity) ((StandInEntity) passenger).vehicle = null;
        passenger = null;
        return true;
    }
    @Override public float getFallDistance() { return fallDistance; }
    @Override public void setFallDistance(float d) { fallDistance = d; }
    @Override public UUID getUniqueId() { return uuid; }
    /**
     * Fixed at 1 here, whereas Bukkit returns how many ticks the entity has actually lived.
     */
    @Override public int getTicksLived() { return 1; }
    @Override public EntityType getType() { return type; }
    @Override public boolean isInsideVehicle() { return vehicle != null; }
    @Override public boolean leaveVehicle() { return vehicle != null && vehicle.eject(); }
    @Override public Entity getVehicle() { return vehicle; }
    @Override public void setCustomName(String n) { customName = n; }
    @Override public String getCustomName() { return customName; }
    @Override public void setCustomNameVisible(boolean f) { customNameVisible = f; }
    @Override public boolean isCustomNameVisible() { return customNameVisible; }

    @Override public void damage(double amount) { damage(amount, null); }
    /**
     * Only lowers health and records a player source as killer; unlike Bukkit, it fires no damage
     * event and ignores no-damage ticks.
     */
    @Override public void damage(double amount, Entity source) {
        if (source instanceof Player) killer = (Player) source;
        setHealth(Math.max(0, health - amount));
    }
    @Override public double getHealth() { return health; }
    @Override public void setHealth(double h) {
        if (h < 0 || h > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + "(" + h + ")");
        health = h;
        // Reaching zero only sets the dead flag; for a player, Bukkit's setHealth(0) also runs the
        // death handling, which fires PlayerDeathEvent.
        if (h == 0) dead = true;
    }
    @Override public double getMaxHealth() { return maxHealth; }
    @Override public void setMaxHealth(double h) {
        if (h <= 0) throw new IllegalArgumentException("Max health must be greater than 0");
        maxHealth = h;
        if (health > h) health = h;
    }
    @Override public void resetMaxHealth() { setMaxHealth(20); }
    /**
     * Every entity gets a standing player's 1.62 here; Bukkit takes the eye height from the
     * entity's type and pose, so it differs for mobs and sneaking players.
     */
    @Override public double getEyeHeight() { return 1.62; }
    @Override public Location getEyeLocation() { return getLocation().add(0, getEyeHeight(), 0); }
    @Override public int getRemainingAir() { return air; }
    @Override public void setRemainingAir(int t) { air = t; }
    @Override public int getMaximumNoDamageTicks() { return maxNoDamageTicks; }
    @Override public void setMaximumNoDamageTicks(int t) { maxNoDamageTicks = t; }
    @Override public int getNoDamageTicks() { return noDamageTicks; }
    @Override public void setNoDamageTicks(int t) { noDamageTicks = t; }
    @Override public Player getKiller() { return killer; }
    @Override public boolean addPotionEffect(PotionEffect e) { return addPotionEffect(e, false); }
    @Override public boolean addPotionEffect(PotionEffect e, boolean force) {
        PotionEffect old = effects.get(e.getType());
        // Replaces an existing effect when the new one has a higher amplifier, or the same
        // amplifier and no shorter duration, whereas Bukkit refuses any effect whose type is
        // already present unless force is true; effects stored here also never run out.
        if (old != null && !force && (old.getAmplifier() > e.getAmplifier() || old.getAmplifier() == e.getAmplifier() && old.getDuration() > e.getDuration())) return false;
        effects.put(e.getType(), e);
        return true;
    }
    @Override public boolean hasPotionEffect(PotionEffectType t) { return effects.containsKey(t); }
    @Override public void removePotionEffect(PotionEffectType t) { effects.remove(t); }
    @Override public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }
    @Override public void setRemoveWhenFarAway(boolean r) { removeWhenFarAway = r; }
    @Override public boolean getCanPickupItems() { return pickup; }
    @Override public void setCanPickupItems(boolean p) { pickup = p; }
    @Override public <T extends Projectile> T launchProjectile(Class<? extends T> c) {
        throw new UnsupportedOperationException("The stand-in server does not launch projectiles");
    }

    @Override public void setMetadata(String key, MetadataValue v) { metadata.setMetadata(key, v); }
    @Override public List<MetadataValue> getMetadata(String key) { return metadata.getMetadata(key); }
    @Override public boolean hasMetadata(String key) { return metadata.hasMetadata(key); }
    @Override public void removeMetadata(String key, Plugin p) { metadata.removeMetadata(key, p); }

    @Override public String getName() { return customName != null ? customName : type.getName() == null ? type.name() : type.getName(); }
    @Override public void sendMessage(String m) {}
    @Override public void sendMessage(String[] ms) { for (String m : ms) sendMessage(m); }
    @Override public Server getServer() { return server; }
    @Override public boolean isOp() { return false; }
    @Override public void setOp(boolean op) {}
    @Override public boolean isPermissionSet(String n) { return perm.isPermissionSet(n); }
    @Override public boolean hasPermission(String n) { return perm.hasPermission(n); }
    @Override public PermissionAttachment addAttachment(Plugin p) { return perm.addAttachment(p); }
    @Override public PermissionAttachment addAttachment(Plugin p, String n, boolean v) { return perm.addAttachment(p, n, v); }
    @Override public void removeAttachment(PermissionAttachment a) { perm.removeAttachment(a); }
    @Override public void recalculatePermissions() { perm.recalculatePermissions(); }
    @Override public boolean equals(Object o) { return o instanceof StandInEntity && ((StandInEntity) o).id == id; }
    @Override public int hashCode() { return id; }
    @Override public String toString() { return getClass().getSimpleName() + "{" + getName() + "}"; }
}
