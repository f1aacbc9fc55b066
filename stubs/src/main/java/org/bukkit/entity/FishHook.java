// Stand-in for the Bukkit API (not the real server): a fishing hook.
package org.bukkit.entity;

public interface FishHook extends Projectile {
}
