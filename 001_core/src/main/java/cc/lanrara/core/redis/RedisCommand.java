package cc.lanrara.core.redis;

import redis.clients.jedis.Jedis;

/**
 * Work done on one borrowed Redis connection.
 */
@FunctionalInterface
public interface RedisCommand<T> {

    T execute(Jedis redis);
}
