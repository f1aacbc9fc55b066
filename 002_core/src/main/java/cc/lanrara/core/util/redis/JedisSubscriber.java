package cc.lanrara.core.util.redis;

import com.google.gson.Gson;

import java.util.logging.Level;
import java.util.logging.Logger;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPubSub;

/**
 * Subscribes to one channel on its own daemon thread from construction on, turns each message into
 * a T (a String as it is, anything else from JSON) and hands it to the handler on that thread. A
 * lost connection is subscribed again after five seconds.
 */
public class JedisSubscriber<T> {

    private static final Gson GSON = new Gson();
    private static final Logger LOGGER = Logger.getLogger("BattleCore");

    private final JedisSettings jedisSettings;
    private final String channel;

    public JedisSubscriber(JedisSettings jedisSettings, String channel, Class<T> type, Handler<T> handler) {
        this.jedisSettings = jedisSettings;
        this.channel = channel;

        JedisPubSub pubSub = new JedisPubSub() {
            @Override
            public void onMessage(String channel, String message) {
                try {
                    handler.handleMessage(type == String.class ? type.cast(message) : GSON.fromJson(message, type));
                } catch (Exception e) {
                    LOGGER.log(Level.WARNING, "Message on " + channel + " failed: " + message, e);
                }
            }
        };

        Thread thread = new Thread(() -> subscribe(pubSub), "Jedis subscriber - " + channel);
        thread.setDaemon(true);
        thread.start();
    }

    private void subscribe(JedisPubSub pubSub) {
        while (true) {
            try (Jedis jedis = jedisSettings.newConnection()) {
                jedis.subscribe(pubSub, channel);
            } catch (Exception e) {
                LOGGER.warning("Subscription to " + channel + " lost: " + e.getMessage());
            }
            try {
                Thread.sleep(5000L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * What is done with each message of the channel.
     */
    @FunctionalInterface
    public interface Handler<T> {
        void handleMessage(T message);
    }
}
