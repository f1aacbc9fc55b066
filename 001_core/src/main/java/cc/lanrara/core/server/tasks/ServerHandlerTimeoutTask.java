package cc.lanrara.core.server.tasks;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.redis.CoreRedisManager;

/**
 * Drops the servers that stopped writing their data.
 */
public class ServerHandlerTimeoutTask implements Runnable {

    @Override
    public void run() {
        CorePlugin.getInstance().getRedisManager().removeTimedOutServers(CoreRedisManager.SERVER_TIMEOUT);
    }
}
