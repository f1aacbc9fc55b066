/*
 * Hooks each joining player's netty channel so that every packet in either direction passes
 * through the shared PacketListener. The listener can return a replacement packet, or null to drop
 * it. onJoin adds a duplex handler at the lowest priority, so the hook runs before the other join
 * handlers. onQuit removes it at monitor priority, after the rest have run. The fixed handler name
 * is used to find the hook again and to avoid adding it twice to one channel.
 */
package cc.lanrara.core.listener;

import cc.lanrara.core.util.general.PlayerUtils;
import cc.lanrara.core.util.packet.PacketListener;

import java.util.NoSuchElementException;

import net.minecraft.server.v1_7_R4.Packet;
import net.minecraft.util.io.netty.channel.Channel;
import net.minecraft.util.io.netty.channel.ChannelDuplexHandler;
import net.minecraft.util.io.netty.channel.ChannelHandlerContext;
import net.minecraft.util.io.netty.channel.ChannelPromise;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * On join, puts a handler into the player's connection (before the server's "packet_handler")
 * that runs the packets going in and out through the packet listener's adapters.
 */
public class PlayerPacketListener implements Listener {

    private static final String HANDLER_NAME = "core_packet_listener";

    private final PacketListener packetListener;

    public PlayerPacketListener(PacketListener packetListener) {
        this.packetListener = packetListener;
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        Channel channel = PlayerUtils.getChannel((CraftPlayer) player);
        // With no channel there is nothing to hook; a handler already under this name means the
        // channel is hooked.
        if (channel == null || channel.pipeline().get(HANDLER_NAME) != null) {
            return;
        }
        try {
            // Because it sits before the server's handler, inbound packets reach it before the
            // server handles them, and outbound packets pass through it after the server writes
            // them.
            channel.pipeline().addBefore("packet_handler", HANDLER_NAME, new ChannelDuplexHandler() {
                @Override
                public void channelRead(ChannelHandlerContext context, Object packet) throws Exception {
                    // Objects that are not game packets pass through unchanged.
                    Object result = packet instanceof Packet ? packetListener.handle(player, (Packet) packet) : packet;
                    // A null result drops the incoming packet, so it never reaches the server.
                    if (result != null) {
                        super.channelRead(context, result);
                    }
                }

                @Override
                public void write(ChannelHandlerContext context, Object packet, ChannelPromise promise) throws Exception {
                    Object result = packet instanceof Packet ? packetListener.handle(player, (Packet) packet) : packet;
                    // A null result drops the outgoing packet.
                    if (result != null) {
                        super.write(context, result, promise);
                    }
                }
            });
        } catch (NoSuchElementException ignored) {
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onQuit(PlayerQuitEvent event) {
        Channel channel = PlayerUtils.getChannel((CraftPlayer) event.getPlayer());
        // The handler is looked up first because removing a missing name from a netty pipeline
        // throws.
        if (channel != null && channel.pipeline().get(HANDLER_NAME) != null) {
            channel.pipeline().remove(HANDLER_NAME);
        }
    }
}
