/*
 * Moves XPacket objects between servers over one Redis pub/sub channel. connectToServer starts a
 * daemon thread that subscribes on the given pool and subscribes again after any failure, for as
 * long as the plugin stays enabled. send encodes a packet as its class name, the divider and its
 * Gson JSON, then publishes it from an async Bukkit task. sendToAll and sendToAllViaLocal differ
 * only in which pool they publish on.
 */
package cc.lanrara.core.redis.packet;

import cc.lanrara.core.CorePlugin;

import org.bukkit.Bukkit;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

public final class StormXPacketHandler {
    private static final String GLOBAL_MESSAGE_CHANNEL = "XPacket:All";
    /**
     * Separates the class name from the JSON body in each message that send builds.
     */
    static final String PACKET_MESSAGE_DIVIDER = "||";

    public static void init() {
        connectToServer(CorePlugin.getInstance().getBackboneJedisPool());
    }

    public static void connectToServer(final JedisPool connectTo) {
        final Thread subscribeThread = new Thread(() -> {
            // subscribe blocks until the subscription ends or the connection fails, so this loop
            // subscribes again each time and stops once the plugin is disabled.
            while (CorePlugin.getInstance().isEnabled()) {
                try (Jedis jedis = connectTo.getResource()) {
                    final XPacketPubSub pubSub = new XPacketPubSub();

                    final String channel = GLOBAL_MESSAGE_CHANNEL;

                    jedis.subscribe(pubSub, channel);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }, "CorePlugin - XPacket Subscribe Thread");

        subscribeThread.setDaemon(true);
        subscribeThread.start();
    }

    public static void sendToAll(final XPacket packet) {
        send(packet, CorePlugin.getInstance().getBackboneJedisPool());
    }

    public static void sendToAllViaLocal(final XPacket packet) {
        send(packet, CorePlugin.getInstance().getJedisPool());
    }

    public static void send(final XPacket packet, final JedisPool sendOn) {
        if (!CorePlugin.getInstance().isEnabled())
            return;

        Bukkit.getScheduler().runTaskAsynchronously(CorePlugin.getInstance(), () -> {
            try (Jedis jedis = sendOn.getResource()) {
                final String encodedPacket = packet.getClass().getName() + PACKET_MESSAGE_DIVIDER + CorePlugin.PLAIN_GSON.toJson(packet);

                final String channel = GLOBAL_MESSAGE_CHANNEL;

                jedis.publish(channel, encodedPacket);
            }
        });
    }

    private StormXPacketHandler() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
