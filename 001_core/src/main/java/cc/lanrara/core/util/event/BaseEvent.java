package cc.lanrara.core.util.event;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Base of the plugin's own events. Bukkit looks up the static getHandlerList() through the
 * superclasses, so all subclasses share this one handler list.
 */
public class BaseEvent extends Event {

    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
