// Stand-in for NMS v1_8_R3 (not the real server): the connection's netty channel, a real pipeline (netty's EmbeddedChannel) with the
// handlers "encoder" (drops what goes out: the client draws nothing) and "packet_handler" (this; takes what comes in).
package net.minecraft.server.v1_8_R3;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.util.ReferenceCountUtil;

public class NetworkManager extends io.netty.channel.ChannelDuplexHandler {
    public final Channel channel = new EmbeddedChannel();

    public NetworkManager() {
        channel.pipeline().addLast("encoder", new ChannelOutboundHandlerAdapter() {
            @Override
            public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) {
                ReferenceCountUtil.release(msg);
                promise.setSuccess();
            }
        });
        channel.pipeline().addLast("packet_handler", this);
    }

    /** Sends a packet to the client. */
    public void handle(Packet<?> packet) {
        synchronized (channel) {
            channel.writeAndFlush(packet).addListener(f -> {
                if (!f.isSuccess()) f.cause().printStackTrace();
            });
        }
    }

    /** A packet from the client (the stand-in console's): it passes the pipeline's handlers. */
    public void receive(Object packet) {
        synchronized (channel) {
            ((EmbeddedChannel) channel).writeInbound(packet);
        }
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        ReferenceCountUtil.release(msg);
    }
}
