/*
 * Immutable pair of a server name and its ServerType, both fixed at construction and exposed only
 * through getters.
 */
package cc.lanrara.core.server;

public class CurrentServerData {

    private final String serverName;
    private final ServerType serverType;

    public CurrentServerData(String serverName, ServerType serverType) {
        this.serverName = serverName;
        this.serverType = serverType;
    }

    public String getServerName() {
        return serverName;
    }

    public ServerType getServerType() {
        return serverType;
    }
}
