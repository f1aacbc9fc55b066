// Stand-in for NMS v1_7_R4 (not the real server): the connection's netty channel, a real pipeline (netty's EmbeddedChannel) with the
// handlers "encoder" (drops what goes out: the client draws nothing) and "packet_handler" (this; takes what comes in).
package net.minecraft.server.v1_7_R4;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.util.ReferenceCountUtil;
import net.minecraft.util.io.netty.channel.Channel;

public class NetworkManager extends io.netty.channel.ChannelDuplexHandler {
    public final Channel m = new StandInChannel();

    /** The client's protocol version (5 is 1.7, 47 is 1.8); the stand-in's clients are 1.8 ones. */
    public int getVersion() {
        return 47;
    }

    public NetworkManager() {
        m.pipeline().addLast("encoder", new ChannelOutboundHandlerAdapter() {
            @Override
            public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) {
                ReferenceCountUtil.release(msg);
                promise.setSuccess();
            }
        });
        m.pipeline().addLast("packet_handler", this);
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

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        ReferenceCountUtil.release(msg);
    }

    private static final class StandInChannel extends EmbeddedChannel implements Channel {
    }
}
