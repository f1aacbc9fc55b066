/*
 * Stores string values in Redis hashes: the channel names the hash and the key names a field
 * within it. Each method borrows a connection from the parent class and hands it back in a finally
 * block, even when the Redis command throws.
 */
package cc.lanrara.core.shared.redis;

import redis.clients.jedis.Jedis;

public class JedisStorage extends JedisImplementation {

    public JedisStorage(JedisSettings jedisSettings) {
        super(jedisSettings);
    }

    /**
     * Loads the whole hash and then picks the field, so the result is null when either the hash or
     * the field is absent.
     */
    public String get(String channel, String key) {
        Jedis jedis = getJedis();

        try {
            return jedis.hgetAll(channel).get(key);
        } finally {
            cleanup(jedis);
        }
    }

    public void remove(String channel, String key) {
        Jedis jedis = getJedis();

        try {
            jedis.hdel(channel, key);
        } finally {
            cleanup(jedis);
        }
    }

    public void set(String channel, String key, String value) {
        Jedis jedis = getJedis();

        try {
            jedis.hset(channel, key, value);
        } finally {
            cleanup(jedis);
        }
    }
}
