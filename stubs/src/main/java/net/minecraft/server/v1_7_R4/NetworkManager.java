// Stand-in for NMS v1_7_R4 (not the real server): the connection's netty channel, a real pipeline (netty's EmbeddedChannel) with the
// handlers "encoder" (drops what goes out: the client draws nothing) and "packet_handler" (this; takes what comes in).
package net.minecraft.server.v1_7_R4;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.util.ReferenceCountUtil;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.util.io.netty.channel.Channel;

public class NetworkManager extends io.netty.channel.ChannelDuplexHandler {
    public final Channel m = new StandInChannel();
    /** What the client was shown and can answer to: the players spawned for it by name, the sign editor opened last. */
    private final Map<String, Integer> spawned = new ConcurrentHashMap<>();
    private volatile int[] signEditor;

    public NetworkManager() {
        m.pipeline().addLast("encoder", new ChannelOutboundHandlerAdapter() {
            @Override
            public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) {
                if (msg instanceof PacketPlayOutNamedEntitySpawn spawn) spawned.put(spawn.b.getName(), spawn.a);
                if (msg instanceof PacketPlayOutEntityDestroy destroy) for (int id : destroy.a) spawned.values().remove(id);
                if (msg instanceof PacketPlayOutOpenSignEditor editor) signEditor = new int[]{editor.a, editor.b, editor.c};
                ReferenceCountUtil.release(msg);
                promise.setSuccess();
            }
        });
        m.pipeline().addLast("packet_handler", this);
    }

    /** The client's protocol version (protocol hack: 5 is 1.7, 47 is 1.8); the stand-in's clients are 1.8 ones. */
    public int getVersion() {
        return 47;
    }

    /** Sends a packet to the client. */
    public void handle(Packet packet) {
        synchronized (m) {
            m.writeAndFlush(packet).addListener(f -> {
                if (!f.isSuccess()) f.cause().printStackTrace();
            });
        }
    }

    /** A packet from the client (the stand-in console's): it passes the pipeline's handlers. */
    public void receive(Object packet) {
        synchronized (m) {
            ((EmbeddedChannel) m).writeInbound(packet);
        }
    }

    /** The entity id of the player named so that the client was shown, or null. */
    public Integer getSpawnedId(String name) {
        return spawned.get(name);
    }

    /** The block of the sign editor the client was shown last, or null. */
    public int[] getSignEditor() {
        return signEditor;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        ReferenceCountUtil.release(msg);
    }

    private static final class StandInChannel extends EmbeddedChannel implements Channel {
    }
}
