/*
 * Callback that consumes one decoded message of type K.
 */
package cc.lanrara.core.shared.redis.subscription;

public interface JedisSubscriptionHandler<K> {

    void handleMessage(K message);
}
