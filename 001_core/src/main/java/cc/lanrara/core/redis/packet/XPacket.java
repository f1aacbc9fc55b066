/*
 * A packet that StormXPacketHandler publishes by class name and Gson JSON; onReceive holds its
 * action.
 */
package cc.lanrara.core.redis.packet;

public interface XPacket {

    void onReceive();

}
