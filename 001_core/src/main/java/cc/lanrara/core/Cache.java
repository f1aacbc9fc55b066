/*
 * Keeps the last player count read from the Redis manager each time this runnable runs.
 */
package cc.lanrara.core;

public class Cache implements Runnable
{

    private int onlineCount = 0;

    @Override
    public void run()
    {
        onlineCount = CorePlugin.getInstance().getRedisManager().getRedisPlayersOnline();
    }

    public int getOnlineCount()
    {
        return onlineCount;
    }

}
