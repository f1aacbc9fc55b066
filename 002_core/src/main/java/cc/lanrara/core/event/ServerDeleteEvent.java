/*
 * Bukkit event announcing that a server was deleted. It identifies the server only by its name,
 * and its handlers are held in the class-wide static handler list.
 */
package cc.lanrara.core.event;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ServerDeleteEvent extends Event {

    public static HandlerList handlerList = new HandlerList();

    private final String serverName;

    public ServerDeleteEvent(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    public String getServerName() {
        return serverName;
    }

}
