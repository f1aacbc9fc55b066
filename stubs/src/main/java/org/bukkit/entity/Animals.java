// Stand-in for the Bukkit API (not the real server): an animal.
package org.bukkit.entity;

public interface Animals extends Ageable {
}
