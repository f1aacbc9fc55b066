// Stand-in for the Bukkit API (not the real server): something that shoots projectiles.
package org.bukkit.projectiles;

public interface ProjectileSource {
    <T extends org.bukkit.entity.Projectile> T launchProjectile(Class<? extends T> projectile);
}
