/*
 * Default ServerDataProvider that reports SETUP while the plugin is in setup mode and ACTIVE
 * otherwise, counts players online on this server, and always returns empty extra data.
 */
package cc.lanrara.core.server.impl;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.server.ServerState;

public class DefaultServerDataProvider implements ServerDataProvider {

    @Override
    public ServerState getState() {
        return CorePlugin.getInstance().isSetupMode() ? ServerState.SETUP : ServerState.ACTIVE;
    }

    @Override
    public int getPlayerCount() {
        return CorePlugin.getInstance().getServer().getOnlinePlayers().size();
    }

    @Override
    public String getExtraData() {
        return "";
    }

}
