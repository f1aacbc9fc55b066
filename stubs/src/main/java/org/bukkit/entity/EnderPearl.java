// Stand-in for the Bukkit API (not the real server): a thrown ender pearl.
package org.bukkit.entity;

public interface EnderPearl extends Projectile {
}
