// Stand-in for the Sparky anticheat's API (not the real plug-in): a check flagged a player (the stand-in never fires it itself).
package ac.sparky.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SparkyViolationEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final String checkName, checkType, debug;
    private final boolean experimental;

    public SparkyViolationEvent(Player player, String checkName, String checkType, String debug, boolean experimental) {
        this.player = player;
        this.checkName = checkName;
        this.checkType = checkType;
        this.debug = debug;
        this.experimental = experimental;
    }

    public Player getPlayer() {
        return player;
    }

    public String getCheckName() {
        return checkName;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getDebug() {
        return debug;
    }

    public boolean isExperimental() {
        return experimental;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
