// Stand-in for the Bukkit API (not the real server): a snowball.
package org.bukkit.entity;

public interface Snowball extends Projectile {
}
