// Stand-in for the Bukkit API (not the real server): marks a class whose @EventHandler methods receive events.
package org.bukkit.event;

public interface Listener {
}
