package cc.lanrara.core.server;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * What one server writes about itself into the Redis server registry.
 */
@Getter
@AllArgsConstructor
public class ServerData {

    private final String serverName;
    private final ServerType serverType;
    private final int onlinePlayers;
    private final int maxPlayers;
    private final String status;
    /**
     * Free-form text, JSON with a "state" field on game servers; may be empty.
     */
    private final String extraData;
    /**
     * When the server last wrote this, in epoch milliseconds.
     */
    private final long lastUpdate;
}
