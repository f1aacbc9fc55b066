/*
 * Turns a received JSON string into a message object of type K.
 */
package cc.lanrara.core.shared.redis.subscription;

public interface JedisSubscriptionGenerator<K> {

    K generateSubscription(String jsonString);
}
