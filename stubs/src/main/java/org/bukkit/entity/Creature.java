// Stand-in for the Bukkit API (not the real server): a creature.
package org.bukkit.entity;

public interface Creature extends LivingEntity {
}
