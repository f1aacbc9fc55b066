/*
 * On join, inserts a Netty duplex handler into the player's connection pipeline that sends every
 * incoming and outgoing packet through the shared PacketListener. The listener may pass the packet
 * on, replace it, or return null to drop it; non-packet messages pass untouched. The handler has a
 * fixed name, so a second join on a channel that already has it adds nothing, and quit removes it.
 */
package cc.lanrara.core.util.listener;

import cc.lanrara.core.util.packet.PacketListener;

import io.netty.channel.Channel;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

import net.minecraft.server.v1_8_R3.Packet;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Puts a handler into each joining player's connection that passes every packet, in and out,
 * through the PacketListener.
 */
public class PlayerPacketListener extends BattleListener {

    private static final String HANDLER = "battle_packet_listener";

    private final PacketListener packetListener;

    public PlayerPacketListener(JavaPlugin javaPlugin, PacketListener packetListener) {
        super(javaPlugin);
        this.packetListener = packetListener;
    }

    /**
     * LOWEST priority runs this before other join handlers, so packets sent from their handling
     * already pass through the listener.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        Channel channel = getChannel(player);
        if (channel == null || channel.pipeline().get(HANDLER) != null) return;

        ChannelDuplexHandler handler = new ChannelDuplexHandler() {
            @Override
            public void write(ChannelHandlerContext context, Object message, ChannelPromise promise) throws Exception {
                // When the listener returns null, super.write is not called and the packet never
                // goes further down the pipeline.
                Object packet = message instanceof Packet ? packetListener.handle(player, (Packet<?>) message) : message;
                if (packet != null) super.write(context, packet, promise);
            }

            @Override
            public void channelRead(ChannelHandlerContext context, Object message) throws Exception {
                Object packet = message instanceof Packet ? packetListener.handle(player, (Packet<?>) message) : message;
                if (packet != null) super.channelRead(context, packet);
            }
        };

        // The handler is placed before the server's "packet_handler" when that exists, so inbound
        // packets are seen before the server handles them; otherwise it goes at the end.
        if (channel.pipeline().get("packet_handler") != null) {
            channel.pipeline().addBefore("packet_handler", HANDLER, handler);
        } else {
            channel.pipeline().addLast(HANDLER, handler);
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Channel channel = getChannel(event.getPlayer());
        if (channel != null && channel.pipeline().get(HANDLER) != null) channel.pipeline().remove(HANDLER);
    }

    private static Channel getChannel(Player player) {
        // Only a CraftPlayer exposes the server connection; any other Player type yields null, and
        // both join and quit then skip it.
        if (!(player instanceof CraftPlayer)) return null;
        return ((CraftPlayer) player).getHandle().playerConnection.networkManager.channel;
    }
}
