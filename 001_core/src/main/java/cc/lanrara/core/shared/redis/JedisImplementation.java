package cc.lanrara.core.shared.redis;

import redis.clients.jedis.Jedis;

/**
 * Base of the Redis helpers: connections from the settings' pool.
 */
public abstract class JedisImplementation {

    protected final JedisSettings jedisSettings;

    public JedisImplementation(JedisSettings jedisSettings) {
        this.jedisSettings = jedisSettings;
    }

    protected Jedis getJedis() {
        return jedisSettings.getJedisPool().getResource();
    }

    /**
     * Hands the connection back to the pool.
     */
    protected void cleanup(Jedis jedis) {
        if (jedis != null) {
            jedis.close();
        }
    }
}
