/*
 * Owns the adapter, the background NameTagThread and the refresh interval. The thread calls
 * updateNametag for each pair of online players. That call asks the adapter for a tag, trims its
 * fields to 16 characters and sends one team packet to the viewer alone. A join listener
 * registered at construction replays the adapter's registered team packets to players who join.
 */
package cc.lanrara.core.util.nametags;

import java.util.Collections;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardTeam;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class NameTagManager {

    private final JavaPlugin plugin;
    private NameTagAdapter adapter;
    private final NameTagThread thread;
    /**
     * Interval in server ticks between refresh passes; the thread sleeps 50 ms per tick, so 2
     * gives 100 ms.
     */
    private long ticks = 2L;
    private boolean hook = false;

    public NameTagManager(JavaPlugin plugin, NameTagAdapter adapter) {
        if (plugin == null) {
            // Fails at once because setup() and the thread both read the plugin.
            throw new RuntimeException("NameTag can not be instantiated without a plugin instance!");
        }
        this.plugin = plugin;
        this.adapter = adapter;
        // The thread starts inside its own constructor, so plugin and adapter are assigned first;
        // it may run before setup() has registered the listener.
        this.thread = new NameTagThread(this);

        setup();
    }

    public void setup() {
        this.plugin.getServer().getPluginManager().registerEvents(new NameTagListener(this), this.plugin);
    }

    public void updateNametag(Player player, Player receiver) {
        NameTag nameTag = this.adapter.getPlate(player, receiver);
        // A null tag means nothing is sent for this pair.
        if (nameTag == null) {
            return;
        }

        // Trimming edits the adapter's tag object in place, so a registered tag that is shared
        // keeps the shortened values.
        if (nameTag.getPrefix().length() > 16) {
            nameTag.setPrefix(nameTag.getPrefix().substring(0, 16));
        }
        if (nameTag.getGroupName().length() > 16) {
            nameTag.setGroupName(nameTag.getGroupName().substring(0, 16));
        }
        if (nameTag.getSuffix().length() > 16) {
            nameTag.setSuffix(nameTag.getSuffix().substring(0, 16));
        }

        // Sent only to the receiver, with mode 3 and the shown player's name, so each viewer can
        // see a different tag for the same player.
        PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam(nameTag.getGroupName(), Collections.singletonList(player.getName()), 3, nameTag.getPrefix(), nameTag.getSuffix(), -1);
        sendPacket(receiver, packet);
    }

    private void sendPacket(Player player, PacketPlayOutScoreboardTeam packet) {
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
        entityPlayer.playerConnection.sendPacket(packet);
    }

    public void setup(Player target) {
        // Each registered tag carries the packet built in the adapter; tags made for invisible
        // players are not in this set.
        for (NameTag nameTag : this.adapter.getRegisterNameTags()) {
            sendPacket(target, nameTag.getPacket());
        }
    }

    public JavaPlugin getPlugin() {
        return this.plugin;
    }

    public NameTagAdapter getAdapter() {
        return this.adapter;
    }

    public NameTagThread getThread() {
        return this.thread;
    }

    public long getTicks() {
        return this.ticks;
    }

    public boolean isHook() {
        return this.hook;
    }

    public void setAdapter(NameTagAdapter adapter) {
        this.adapter = adapter;
    }

    public void setTicks(long ticks) {
        this.ticks = ticks;
    }

    public void setHook(boolean hook) {
        this.hook = hook;
    }


}
