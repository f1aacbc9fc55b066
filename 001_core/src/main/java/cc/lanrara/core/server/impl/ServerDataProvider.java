/*
 * Contract for reporting a server's state, player count and extra data.
 */
package cc.lanrara.core.server.impl;

import cc.lanrara.core.server.ServerState;

public interface ServerDataProvider {

    ServerState getState();

    int getPlayerCount();

    String getExtraData();

}
