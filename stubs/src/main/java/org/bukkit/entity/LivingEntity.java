// Stand-in for the Bukkit API (not the real server): a living entity.
package org.bukkit.entity;

import java.util.Collection;
import org.bukkit.Location;
import org.bukkit.potion.*;
import org.bukkit.projectiles.ProjectileSource;

/**
 * Lacks Bukkit's getEquipment, hasLineOfSight, getLastDamage and getMaximumAir, among others.
 */
public interface LivingEntity extends Damageable, ProjectileSource {
    double getEyeHeight();
    Location getEyeLocation();
    int getRemainingAir();
    void setRemainingAir(int ticks);
    int getMaximumNoDamageTicks();
    void setMaximumNoDamageTicks(int ticks);
    int getNoDamageTicks();
    void setNoDamageTicks(int ticks);
    Player getKiller();
    boolean addPotionEffect(PotionEffect effect);
    boolean addPotionEffect(PotionEffect effect, boolean force);
    boolean hasPotionEffect(PotionEffectType type);
    void removePotionEffect(PotionEffectType type);
    Collection<PotionEffect> getActivePotionEffects();
    void setRemoveWhenFarAway(boolean remove);
    boolean getCanPickupItems();
    void setCanPickupItems(boolean pickup);
}
