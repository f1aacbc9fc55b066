// Stand-in for netty as relocated in the 1.7.10 server jar (not the real server): a netty duplex handler whose
// overridable methods take the relocated context and promise; netty's own ones are wrapped and handed on to them.
package net.minecraft.util.io.netty.channel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Only channelRead and write are bridged to the relocated context and promise here; the relocated
 * netty handler takes relocated types in every method, flush and channelActive included.
 */
public class ChannelDuplexHandler extends io.netty.channel.ChannelDuplexHandler {

    @Override
    public final void channelRead(io.netty.channel.ChannelHandlerContext ctx, Object msg) throws Exception {
        channelRead(wrap(ChannelHandlerContext.class, ctx), msg);
    }

    @Override
    public final void write(io.netty.channel.ChannelHandlerContext ctx, Object msg, io.netty.channel.ChannelPromise promise) throws Exception {
        write(wrap(ChannelHandlerContext.class, ctx), msg, wrap(ChannelPromise.class, promise));
    }

    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        super.channelRead((io.netty.channel.ChannelHandlerContext) unwrap(ctx), msg);
    }

    public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
        super.write((io.netty.channel.ChannelHandlerContext) unwrap(ctx), msg, (io.netty.channel.ChannelPromise) unwrap(promise));
    }

    /**
     * Each call builds a new proxy, so a handler gets a different context object for every
     * message.
     */
    private static <T> T wrap(Class<T> type, Object target) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new Forward(target)));
    }

    private static Object unwrap(Object value) {
        return Proxy.isProxyClass(value.getClass()) && Proxy.getInvocationHandler(value) instanceof Forward f ? f.target : value;
    }

    private record Forward(Object target) implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }
}
