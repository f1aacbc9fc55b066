/*
 * Rebuilds packets sent over Redis pub/sub: the text before the divider names a class, and the
 * JSON after it is parsed into that class with PLAIN_GSON, after which its onReceive runs.
 */
package cc.lanrara.core.redis.packet;

import cc.lanrara.core.CorePlugin;

import redis.clients.jedis.JedisPubSub;

/**
 * Turns each "<class name>||<JSON>" message back into its XPacket and runs onReceive.
 */
public class XPacketPubSub extends JedisPubSub {

    @Override
    public void onMessage(String channel, String message) {
        int divider = message.indexOf(StormXPacketHandler.PACKET_MESSAGE_DIVIDER);
        if (divider < 0) {
            return;
        }

        // Any failure, such as an unknown class or bad JSON, is printed and that message is
        // dropped.
        try {
            Class<?> packetClass = Class.forName(message.substring(0, divider));
            if (!XPacket.class.isAssignableFrom(packetClass)) {
                return;
            }

            XPacket packet = (XPacket) CorePlugin.PLAIN_GSON.fromJson(message.substring(divider + StormXPacketHandler.PACKET_MESSAGE_DIVIDER.length()), packetClass);
            packet.onReceive();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
