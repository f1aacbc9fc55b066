/*
 * Puts a Netty handler into each player's connection pipeline that filters outgoing player-info
 * packets and reacts to incoming entity clicks and sign edits. The static block finds private
 * packet fields once, and the handler reads packets through them. The constructor registers this
 * class as a listener, so every join injects the handler and every quit removes it off the main
 * thread. Outgoing packets pass straight through unless the tab engine and its layout provider
 * exist and the receiver has a tab. Incoming clicks and sign edits are read on the network thread,
 * and their effects are scheduled onto the main thread.
 */
package cc.lanrara.core.util.general;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.tab.Tab;
import cc.lanrara.core.kt.tab.TabUtils;
import cc.lanrara.core.store.sale.command.SaleCommands;
import cc.lanrara.core.util.TaskUtil;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.npc.NPCEntity;

import java.lang.reflect.Field;
import java.util.NoSuchElementException;
import java.util.UUID;

import net.minecraft.server.v1_7_R4.EntityPlayer;
import net.minecraft.server.v1_7_R4.EntityTracker;
import net.minecraft.server.v1_7_R4.EntityTrackerEntry;
import net.minecraft.server.v1_7_R4.EnumEntityUseAction;
import net.minecraft.server.v1_7_R4.PacketPlayInUpdateSign;
import net.minecraft.server.v1_7_R4.PacketPlayInUseEntity;
import net.minecraft.server.v1_7_R4.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_7_R4.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_7_R4.WorldServer;
import net.minecraft.util.com.mojang.authlib.GameProfile;
import net.minecraft.util.io.netty.channel.Channel;
import net.minecraft.util.io.netty.channel.ChannelDuplexHandler;
import net.minecraft.util.io.netty.channel.ChannelHandlerContext;
import net.minecraft.util.io.netty.channel.ChannelPromise;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PacketReader implements Listener {

    /**
     * These two read the entity id and use action of an incoming use-entity packet, while the
     * fields below read player-info and spawn packets. A field whose lookup fails stays null, and
     * any later read through it throws.
     */
    private static Field idField;
    private static Field useActionField;

    private static Field actionField;
    private static Field nameField;
    private static Field profileField;
    private static Field spawnProfileField;

    static {
        // Each lookup has its own try, so a field that cannot be found does not stop the lookups
        // after it.
        try {
            spawnProfileField = PacketPlayOutNamedEntitySpawn.class.getDeclaredField("b");
            spawnProfileField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            actionField = PacketPlayOutPlayerInfo.class.getDeclaredField("action");
            actionField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            profileField = PacketPlayOutPlayerInfo.class.getDeclaredField("player");
            profileField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            nameField = PacketPlayOutPlayerInfo.class.getDeclaredField("username");
            nameField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            idField = PacketPlayInUseEntity.class.getDeclaredField("a");
            idField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            useActionField = PacketPlayInUseEntity.class.getDeclaredField("action");
            useActionField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Players already online when this runs get no handler until they rejoin or are injected by
     * hand.
     */
    public PacketReader() {
        Bukkit.getPluginManager().registerEvents(this, CorePlugin.getInstance());
    }

    /**
     * The handler is added under this name, which is also used to spot a double injection and to
     * find the handler again for removal.
     */
    protected static final String LISTENER_NAME = "packet_reader";

    /**
     * Inject the packet interceptor into the player
     * @param player Player to inject the packet interceptor into
     */
    public void injectPacketInterceptor(final Player player) {
        // Offline players are skipped, and so is a null channel from PlayerUtils.getChannel below,
        // so no handler is added in either case.
        if (!player.isOnline()) {
            return;
        }

        final CraftPlayer cplayer = (CraftPlayer) player;
        final Channel channel = PlayerUtils.getChannel(cplayer);

        if (channel == null) {
            return;
        }

        // Each handler holds its own player, so every player's channel gets a separate instance.
        final ChannelDuplexHandler handler = new ChannelDuplexHandler() {
            @Override
            public void write(final ChannelHandlerContext context, final Object packet, final ChannelPromise promise) throws Exception {
                // A null packet is dropped instead of being passed down the pipeline.
                if (packet == null) {
                    return;
                }
                if (player == null) {
                    return;
                }
                if (packet instanceof PacketPlayOutPlayerInfo) {
                    // Without a tab engine or layout provider, player-info packets go out
                    // unchanged.
                    if (CorePlugin.getInstance().getTabEngine() == null) {
                        super.write(context, packet, promise);
                        return;
                    }
                    if (CorePlugin.getInstance().getTabEngine().getLayoutProvider() == null) {
                        super.write(context, packet, promise);
                        return;
                    }

                    // Filtering applies only to receivers that have a tab entry (see
                    // shouldForbid).
                    if (PacketReader.this.shouldForbid(player)) {
                        final String name = (String) PacketReader.nameField.get(packet);
                        // A leading "$" marks an entry that is always sent, with every "$" removed
                        // first, so "$slot1" goes out as "slot1".
                        final boolean isOurs = name.startsWith("$");
                        // A packet whose action value is 4 is never dropped by the check below.
                        final int action = (int) PacketReader.actionField.get(packet);

                        // Names of NPCs are sent as they are, before both the drop check and the
                        // "$" rewrite.
                        if (NPCEntity.npcs.containsKey(name)) {
                            super.write(context, packet, promise);
                            return;
                        }

                        if (!isOurs) {
                            // Returning without super.write drops the packet for this receiver
                            // only.
                            if (action != 4 && PacketReader.this.shouldCancel(player, (PacketPlayOutPlayerInfo) packet)) {
                                return;
                            }
                        }
                        else {
                            ((PacketPlayOutPlayerInfo)packet).setUsername(name.replace("$", ""));
                        }
                    }
                }
                // Unfiltered packets, including every packet that is not player info, reach the
                // next handler.
                super.write(context, packet, promise);
            }

            @Override
            public void channelRead(final ChannelHandlerContext context, final Object packet) throws Exception {
                if (packet instanceof PacketPlayInUseEntity && player != null) {
                    int id;
                    try {
                        // If the id cannot be read, the packet is swallowed, because the return
                        // skips super.channelRead.
                        id = (int) PacketReader.idField.get(packet);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    final NPCEntity npc = NPCEntity.getByID(player, id);
                    // The world check comes before the distance check, because Location.distance
                    // throws when the two locations are in different worlds. Clicks count only
                    // within 5 blocks, so a click at 5.0 runs the command and one at 5.1 does not.
                    if (npc != null && npc.getCommand() != null && !player.isDead() && npc.getLocation().getWorld().equals(player.getWorld()) && player.getLocation().distance(npc.getLocation()) <= 5.0) {
                        Action finalAction = Action.LEFT_CLICK;
                        try {
                            // If the action cannot be read it stays INTERACT, which gives
                            // RIGHT_CLICK.
                            EnumEntityUseAction action = EnumEntityUseAction.INTERACT;
                            try {
                                action = (EnumEntityUseAction) PacketReader.useActionField.get(packet);
                            }
                            catch (Exception ignored) {}
                            switch (action) {
                                case INTERACT: {
                                    finalAction = Action.RIGHT_CLICK;
                                    break;
                                }
                                case ATTACK: {
                                    finalAction = Action.LEFT_CLICK;
                                    break;
                                }
                                default: {
                                    finalAction = Action.LEFT_CLICK;
                                    break;
                                }
                            }
                            // The NPC command runs on the main thread for both click types. Any
                            // exception it throws stays out of the connection handler.
                            TaskUtil.run(CorePlugin.getInstance(), () -> player.performCommand(npc.getCommand()));
                        }
                        catch (Exception ignored) {

                        }
                    }
                }
                else if (packet instanceof PacketPlayInUpdateSign) {
                    final PacketPlayInUpdateSign sign = (PacketPlayInUpdateSign) packet;

                    // The "sign" metadata is removed on the main thread, so each sign prompt is
                    // handled only once.
                    if (player.hasMetadata("sign")) {
                        String[] lines = sign.f();

                        // Line index 1 is the second sign line, and it is checked now so the
                        // scheduled task does not need the packet.
                        final boolean empty = lines[1] == null || lines[1].isEmpty();

                        // The metadata is checked again on the main thread, because several update
                        // packets can pass the first check before the first task removes it.
                        TaskUtil.run(CorePlugin.getInstance(), () -> {
                            if (!player.hasMetadata("sign")) {
                                return;
                            }
                            player.removeMetadata("sign", CorePlugin.getInstance());

                            if (empty) {
                                player.sendMessage(CC.RED + "You must enter a name for the sign!");
                                player.playSound(player.getLocation(), Sound.NOTE_BASS, 1, 1);

                                // An empty entry reopens the sign prompt.
                                SaleCommands.openSign(player);

                            } else {

                                // This block change is sent only to this client at the player's
                                // location; the world itself is not changed.
                                player.sendBlockChange(player.getLocation(), Material.AIR, (byte) 0);

                                // The entered text from the second line is broadcast to every
                                // online player without changes.
                                Bukkit.broadcastMessage(CC.translate("&7➥ &6" + player.getName() + " &ehas choose &6" + lines[1] + " &eto receive their &b&lExtra Rank&e!"));

                            }
                        });

                        // Empty sign updates are not forwarded to the server; non-empty ones fall
                        // through to super.channelRead.
                        if (empty) {
                            return;
                        }

                    }

                }
                // All other inbound packets pass on unchanged.
                super.channelRead(context, packet);
            }
        };

        // The name check keeps a second injection from adding a duplicate handler. addBefore
        // throws NoSuchElementException when no "packet_handler" is in the pipeline, and then no
        // handler is added.
        if (channel.pipeline().get(LISTENER_NAME) == null) {
            try {
                channel.pipeline().addBefore("packet_handler", LISTENER_NAME, handler);
            }
            catch (NoSuchElementException ignored) {
            }
        }
    }

    /**
     * Deinject the packet interceptor from the player
     * @param player The player that we have to deinject
     */
    public void deinjectPacketInterceptor(final Player player) {
        // Unlike injection, this does not check whether the player is online; it depends only on
        // whether a channel is returned.
        final CraftPlayer cplayer = (CraftPlayer) player;
        final Channel channel = PlayerUtils.getChannel(cplayer);

        if (channel == null) {
            return;
        }

        // Removal is skipped when the handler is absent, so calling this twice is harmless.
        if (channel.pipeline().get(LISTENER_NAME) != null) {
            channel.pipeline().remove(LISTENER_NAME);
        }
    }

    /**
     * Inject on player join
     * @param event Player join event
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerJoin(final PlayerJoinEvent event) {
        // MONITOR priority makes this run after the other listeners of the join event.
        this.injectPacketInterceptor(event.getPlayer());
    }

    /**
     * Deinject on player quit
     * @param event Player quit event
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerQuit(final PlayerQuitEvent event) {
        // Removal is scheduled asynchronously, so the pipeline change happens off the main thread.
        TaskUtil.runAsync(CorePlugin.getInstance(), () -> this.deinjectPacketInterceptor(event.getPlayer()));
    }

    /**
     * Check if the packet should be cancelled for a player
     * @param player Player to check
     * @param packet Packet to check
     * @return Boolean if the packet should be cancelled
     */
    private boolean shouldCancel(final Player player, final PacketPlayOutPlayerInfo packet) {
        // For receivers that are not on 1.8, every player-info packet that reaches here is
        // dropped.
        final boolean version18 = TabUtils.is18(player);
        if (!version18) {
            return true;
        }
        final EntityPlayer recipient = ((CraftPlayer) player).getHandle();
        UUID tabPacketPlayer;
        try {
            final GameProfile gameProfile = (GameProfile) PacketReader.profileField.get(packet);
            tabPacketPlayer = gameProfile.getId();
        }
        catch (Exception e) {
            e.printStackTrace();
            // If the profile cannot be read, the packet is kept rather than dropped.
            return false;
        }
        final Player bukkitPlayer = Bukkit.getPlayer(tabPacketPlayer);
        // An entry for a player who is not online is dropped.
        if (bukkitPlayer == null) {
            return true;
        }
        // Entries for players with "disguise" metadata are always kept.
        if (bukkitPlayer.hasMetadata("disguise")) {
            return false;
        }
        // The packet is kept only while the receiver is in the target's tracker entry. If target A
        // is tracked by receiver B, A's entry reaches B; otherwise, or if A has no tracker entry,
        // it is dropped.
        final EntityTracker tracker = ((WorldServer) ((CraftPlayer) bukkitPlayer).getHandle().getWorld()).getTracker();
        final EntityTrackerEntry trackerEntry = (EntityTrackerEntry) tracker.trackedEntities.get(bukkitPlayer.getEntityId());
        return trackerEntry == null || !trackerEntry.trackedPlayers.contains(recipient);
    }

    /**
     * Check if a player currently has a custom tab
     * @param player Player to check
     * @return Boolean if the player has a custom tab
     */
    private boolean shouldForbid(final Player player) {
        // Tabs are looked up by player name, not UUID.
        final Tab playerTab = CorePlugin.getInstance().getTabEngine().getTabs().get(player.getName());
        return playerTab != null;
    }

    /**
     * Only the click handling above sets these values.
     */
    public enum Action {
        RIGHT_CLICK,
        LEFT_CLICK
    }
}
