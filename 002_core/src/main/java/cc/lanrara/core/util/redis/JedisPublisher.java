package cc.lanrara.core.util.redis;

import com.google.gson.Gson;

import java.util.logging.Level;
import java.util.logging.Logger;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.exceptions.JedisException;

/**
 * Publishes messages on one channel: a String as it is, anything else as JSON.
 */
public class JedisPublisher<T> {

    private static final Gson GSON = new Gson();

    private final JedisSettings jedisSettings;
    private final String channel;

    public JedisPublisher(JedisSettings jedisSettings, String channel) {
        this.jedisSettings = jedisSettings;
        this.channel = channel;
    }

    /**
     * When Redis cannot be reached the message is lost and a warning logged.
     */
    public void write(T message) {
        String text = message instanceof String ? (String) message : GSON.toJson(message);
        try (Jedis jedis = jedisSettings.getJedisPool().getResource()) {
            jedis.publish(channel, text);
        } catch (JedisException e) {
            Logger.getLogger("BattleCore").log(Level.WARNING, "Could not publish on " + channel + ": " + e.getMessage());
        }
    }
}
