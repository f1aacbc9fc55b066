// Stand-in for the Bukkit API (not the real server): a monster.
package org.bukkit.entity;

public interface Monster extends Creature {
}
