package cc.lanrara.core.server.tasks;

import cc.lanrara.core.CorePlugin;

/**
 * Writes this server's data into the registry and reads the other servers' (every second).
 */
public class ServerHandlerTask implements Runnable {

    @Override
    public void run() {
        CorePlugin.getInstance().getRedisManager().updateServers();
    }
}
