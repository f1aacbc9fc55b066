// Stand-in for the Bukkit API (not the real server): a projectile.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Projectile extends Entity {
    ProjectileSource getShooter();
    void setShooter(ProjectileSource source);
    boolean doesBounce();
    void setBounce(boolean bounce);
}
