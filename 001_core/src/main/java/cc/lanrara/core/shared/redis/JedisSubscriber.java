package cc.lanrara.core.shared.redis;

import cc.lanrara.core.shared.redis.subscription.JedisSubscriptionHandler;

/**
 * BattleCore's subscriber, handing each message to Core's handler type.
 */
public class JedisSubscriber<T> extends cc.lanrara.core.util.redis.JedisSubscriber<T> {

    public JedisSubscriber(JedisSettings jedisSettings, String channel, Class<T> type, JedisSubscriptionHandler<T> handler) {
        super(jedisSettings, channel, type, handler::handleMessage);
    }
}
