package cc.lanrara.core.util.redis;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Protocol;

/**
 * Where Redis is: host, port, password (none when null or empty) and database number. The
 * connection pool is made on first use and shared by everything built on these settings.
 */
public class JedisSettings {

    private final String address;
    private final int port;
    private final String password;
    private final int dbId;
    private JedisPool jedisPool;

    public JedisSettings(String address, int port, String password, int dbId) {
        this.address = address;
        this.port = port;
        this.password = password;
        this.dbId = dbId;
    }

    public synchronized JedisPool getJedisPool() {
        if (jedisPool == null) {
            jedisPool = new JedisPool(new JedisPoolConfig(), address, port, Protocol.DEFAULT_TIMEOUT, hasPassword() ? password : null, dbId);
        }
        return jedisPool;
    }

    /**
     * A connection of its own, outside the pool, for a subscription that holds it for good.
     */
    public Jedis newConnection() {
        Jedis jedis = new Jedis(address, port, 0);
        try {
            if (hasPassword()) jedis.auth(password);
            jedis.select(dbId);
        } catch (RuntimeException e) {
            jedis.close();
            throw e;
        }
        return jedis;
    }

    public boolean hasPassword() {
        return password != null && !password.isEmpty();
    }

    public String getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }

    public String getPassword() {
        return password;
    }

    public int getDbId() {
        return dbId;
    }
}
