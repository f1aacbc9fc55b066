package cc.lanrara.core.shared.redis;

/**
 * BattleCore's publisher, plus publishing a text as it is whatever T is.
 */
public class JedisPublisher<T> extends cc.lanrara.core.util.redis.JedisPublisher<T> {

    public JedisPublisher(JedisSettings jedisSettings, String channel) {
        super(jedisSettings, channel);
    }

    @SuppressWarnings("unchecked")
    public void writeDirectly(String message) {
        write((T) message);
    }
}
