// Stand-in for the Bukkit API (not the real server): a thrown potion.
package org.bukkit.entity;

public interface ThrownPotion extends Projectile {
}
