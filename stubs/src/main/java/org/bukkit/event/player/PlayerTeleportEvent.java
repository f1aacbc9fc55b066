// Stand-in for the Bukkit API (not the real server): a player is teleported.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerTeleportEvent extends PlayerMoveEvent {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private final TeleportCause cause;
    public PlayerTeleportEvent(Player p, Location from, Location to) { this(p, from, to, TeleportCause.UNKNOWN); }
    public PlayerTeleportEvent(Player p, Location from, Location to, TeleportCause cause) { super(p, from, to); this.cause = cause; }
    public TeleportCause getCause() { return cause; }
    public enum TeleportCause { ENDER_PEARL, COMMAND, PLUGIN, NETHER_PORTAL, END_PORTAL, SPECTATE, UNKNOWN }
}
