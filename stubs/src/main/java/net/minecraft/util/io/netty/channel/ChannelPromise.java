// Stand-in for netty as relocated in the 1.7.10 server jar (not the real server): a netty promise under the relocated name.
package net.minecraft.util.io.netty.channel;

public interface ChannelPromise extends io.netty.channel.ChannelPromise {
}
