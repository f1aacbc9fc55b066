// Stand-in for the Bukkit API (not the real server): an arrow.
package org.bukkit.entity;

public interface Arrow extends Projectile {
}
