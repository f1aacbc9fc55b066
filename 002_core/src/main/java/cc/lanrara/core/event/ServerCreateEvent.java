/*
 * Bukkit event describing a newly created server by its name, address, type and port. All four
 * values are final and set only by the constructor. Listeners are stored in the class-wide handler
 * list, which getHandlers and the static getHandlerList both return.
 */
package cc.lanrara.core.event;

import cc.lanrara.core.server.ServerType;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ServerCreateEvent extends Event {

    public static HandlerList handlerList = new HandlerList();

    private final String serverName;
    /**
     * The address and the port are kept apart; the event does not combine them into one string.
     */
    private final String serverAddress;
    private final ServerType serverType;
    /**
     * The port is kept as a plain int and is not range-checked here.
     */
    private final int serverPort;


    public ServerCreateEvent(String serverName, String serverAddress, ServerType serverType, int serverPort) {
        this.serverName = serverName;
        this.serverAddress = serverAddress;
        this.serverType = serverType;
        this.serverPort = serverPort;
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

    public String getServerAddress() {
        return serverAddress;
    }

    public ServerType getServerType() {
        return serverType;
    }

    public int getServerPort() {
        return serverPort;
    }

}
