// Stand-in for the Bukkit API (not the real server): a world's weather changes.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.*;

/**
 * Extends Event directly; in Bukkit it extends WeatherEvent, which supplies getWorld.
 */
public class WeatherChangeEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancel;
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean c) { cancel = c; }
    private final World world;
    private final boolean to;
    public WeatherChangeEvent(World world, boolean to) { this.world = world; this.to = to; }
    public World getWorld() { return world; }
    public boolean toWeatherState() { return to; }
}
