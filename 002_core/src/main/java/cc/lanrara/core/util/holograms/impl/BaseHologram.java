/*
 * Shows a stack of text and item lines at a fixed location to chosen players, or to every online
 * player when the builder gave no viewers, by sending entity packets through each player's
 * connection. send() spawns every line through show(), and destroy0() despawns all line entities
 * for one player. update() refreshes players either with metadata packets or with a full despawn
 * and respawn. It chooses between the two by comparing the current lines with lastLines, the
 * snapshot taken at the end of each update(). send() and destroy() also add the hologram to, and
 * remove it from, Holograms.getHolograms() under its location.
 */
package cc.lanrara.core.util.holograms.impl;

import cc.lanrara.core.util.holograms.Hologram;
import cc.lanrara.core.util.holograms.HologramBuilder;
import cc.lanrara.core.util.holograms.HologramLine;
import cc.lanrara.core.util.holograms.HologramPacketProvider;
import cc.lanrara.core.util.holograms.Holograms;
import cc.lanrara.core.util.holograms.impl.items.ItemLine;
import cc.lanrara.core.util.holograms.impl.packets.HologramPacketHandler;
import cc.lanrara.core.util.holograms.impl.text.TextLine;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.server.v1_8_R3.DataWatcher;
import net.minecraft.server.v1_8_R3.EntityItem;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityMetadata;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BaseHologram implements Hologram {

    /**
     * UUIDs of the players the lines were last spawned for: show() adds them and destroy0()
     * removes them.
     */
    protected final Set<UUID> currentWatchers;

    private final Collection<UUID> viewers;
    /**
     * Per-player lists of entity ids; destroy0() drops the player's entry, and getEntities()
     * returns this live map.
     */
    private final Map<UUID, List<Integer>> entities;
    private final HologramPacketProvider packetProvider;
    protected Location location;
    /**
     * Lines as they stood at the end of the last update(); update(Player) compares only its size
     * against lines. It starts empty, so the first update() after build, with any lines, takes the
     * full respawn path.
     */
    protected List<HologramLine> lastLines;
    protected List<HologramLine> lines;

    /**
     * The builder's line list is copied into a new list, so later builder additions do not reach
     * this hologram, though the line objects themselves are shared.
     */
    public BaseHologram(HologramBuilder builder) {
        this.entities = Maps.newHashMap();
        this.lastLines = new ArrayList<>();
        this.lines = new ArrayList<>();
        this.currentWatchers = new HashSet<>();
        // The location check runs before anything else is read from the builder, so a hologram
        // without a location is never built.
        if (builder.getLocation() == null) {
            throw new IllegalArgumentException("Please provide a location for the hologram using HologramBuilder#at(Location)");
        }
        this.viewers = builder.getViewers();
        this.location = builder.getLocation();
        this.lines.addAll(builder.getLines());
        this.packetProvider = new HologramPacketHandler();
    }

    @Override
    public void send() {
        Iterable<UUID> viewers = this.viewers;
        // A null viewer collection means every player online at this moment, copied into a set
        // before iterating.
        if (viewers == null) {
            viewers = ImmutableList.copyOf(Bukkit.getOnlinePlayers()).stream().map(Entity::getUniqueId).collect(Collectors.toSet());
        }
        for (UUID uuid : viewers) {
            Player player = Bukkit.getPlayer(uuid);
            // Offline or unknown UUIDs are skipped, not removed from the viewers.
            if (player == null || !player.isOnline()) {
                continue;
            }
            this.show(player);
        }
        Holograms.getHolograms().put(this.getLocation(), this);
    }

    @Override
    public void destroy() {
        Collection<UUID> viewers = this.viewers;
        // Unlike send(), an empty viewer collection also falls back to all online players here, so
        // a hologram whose viewers were cleared can still be removed from every client.
        if (viewers == null || viewers.isEmpty()) {
            viewers = ImmutableList.copyOf(Bukkit.getOnlinePlayers()).stream().map(Entity::getUniqueId).collect(Collectors.toSet());
        }
        for (UUID uuid : viewers) {
            Player player = Bukkit.getPlayer(uuid);
            if (player == null || !player.isOnline()) {
                continue;
            }
            this.destroy0(player);
        }
        // This clears the collection shared with the builder, so a later send() iterates an empty
        // collection and shows the hologram to nobody.
        if (this.viewers != null) {
            this.viewers.clear();
        }
        Holograms.getHolograms().remove(this.location, this);
    }

    @Override
    public void addLines(String... lines) {
        for (String line : lines) {
            this.lines.add(new TextLine(line));
        }
        this.update();
    }

    @Override
    public void setLine(int index, Object line) {
        // An index past the end appends a TextLine at the end rather than at index, so setLine(5,
        // x) on a three-line hologram adds a fourth line. A negative index makes get() throw.
        if (index > this.lines.size() - 1) {
            this.lines.add(new TextLine((String) line));
        } else if (this.lines.get(index) != null) {
            // A TextLine only has its text replaced. Any other non-null line is cast to ItemLine,
            // so line must then be an ItemStack or the cast throws ClassCastException.
            if (this.lines.get(index) instanceof TextLine) {
                ((TextLine) this.lines.get(index)).setText((String) line);
            } else {
                ((ItemLine) this.lines.get(index)).setItemStack((ItemStack) line);
            }
        } else {
            // A null slot is filled with a new TextLine.
            this.lines.set(index, (new TextLine((String) line)));
        }
        // After an append, the size differs from lastLines and every viewer gets a full respawn;
        // otherwise only metadata is resent.
        this.update();
    }

    @Override
    public List<HologramLine> getLines() {
        return lines;
    }

    @Override
    public void setLines(Collection<String> lines) {
        // Line entities are despawned while the old lines are still in place, because destroy0()
        // takes the ids to remove from the current lines.
        Iterable<UUID> iterabl = this.viewers;
        if (viewers == null) {
            iterabl = ImmutableList.copyOf(Bukkit.getOnlinePlayers()).stream().map(Entity::getUniqueId).collect(Collectors.toSet());
        }
        for (UUID uuid : iterabl) {
            Player player = Bukkit.getPlayer(uuid);
            if (player == null || !player.isOnline()) {
                continue;
            }
            this.destroy0(player);
        }
        this.lines.clear();
        for (String line : lines) {
            this.lines.add(new TextLine(line));
        }
        this.update();
    }

    @Override
    public Location getLocation() {
        return location;
    }

    /**
     * Gives subclasses the live line list to edit in place.
     */
    protected List<HologramLine> rawLines() {
        return this.lines;
    }

    @Override
    public Map<UUID, List<Integer>> getEntities() {
        return entities;
    }

    public void show(Player player) {
        // Players in another world get nothing and are not recorded as watchers.
        if (!player.getLocation().getWorld().equals(this.location.getWorld())) {
            return;
        }
        // Works on a clone so the stored location is never moved.
        Location first = this.location.clone().add(0, 0, 0);
        for (HologramLine line : this.lines) {
            // Each line gets its own clone, so whatever the spawn code does to that location
            // cannot shift the running position.
            this.showLine(player, first.clone(), line);
            // Each line sits below the previous one: 1.0 below an item line and 0.23 below a text
            // line. For example, lines text, item, text starting at y=64 are placed at 64, 63.77
            // and 62.77.
            if (line instanceof ItemLine) {
                first.subtract(0.0, 1.0, 0.0);
                continue;
            }
            first.subtract(0.0, 0.23, 0.0);
        }
        this.currentWatchers.add(player.getUniqueId());
    }

    public void showLine(Player player, Location location, HologramLine line) {
        HologramPacketProvider packetProvider = this.packetProvider;
        // The line builds its own packets with the shared HologramPacketHandler, and they are sent
        // in array order.
        for (Packet object : (line.getSpawnPackets(player, location, packetProvider))) {
            ((CraftPlayer) player).getHandle().playerConnection.sendPacket(object);
        }
    }

    public void destroy0(Player player) {
        // Gathers the entity id of every TextLine and ItemLine in the current lines and removes
        // them all with one destroy packet.
        List<Integer> ints = new ArrayList<>();
        for (HologramLine line : lines) {
            if (line instanceof TextLine) {
                ints.add(((TextLine) line).getEntityId());
            } else if (line instanceof ItemLine) {
                ints.add(((ItemLine) line).getItemID());
            }

        }
        PacketPlayOutEntityDestroy packet = new PacketPlayOutEntityDestroy(convertIntegers(ints));
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
        this.entities.remove(player.getUniqueId());
        this.currentWatchers.remove(player.getUniqueId());
    }

    /**
     * Unboxes into the int array the destroy packet takes; a null element throws
     * NullPointerException.
     */
    protected int[] convertIntegers(List<Integer> integers) {
        int[] ret = new int[integers.size()];
        for (int i = 0; i < ret.length; ++i) {
            ret[i] = integers.get(i);
        }
        return ret;
    }

    public void update() {
        // Null viewers again means everyone online right now.
        Iterable<UUID> iterable = this.getViewers();
        if (iterable == null) {
            iterable = ImmutableList.copyOf(Bukkit.getOnlinePlayers()).stream().map(Entity::getUniqueId).collect(Collectors.toSet());
        }
        for (UUID uuid : iterable) {
            Player player = Bukkit.getPlayer(uuid);
            if (player == null || !player.isOnline()) {
                continue;
            }
            this.update(player);
        }
        // The snapshot is taken only after every player has been updated, so each player compares
        // against the same previous line count.
        this.lastLines.clear();
        this.lastLines.addAll(this.lines);
    }

    public void update(Player player) {
        if (!player.getLocation().getWorld().equals(this.location.getWorld())) {
            return;
        }
        // A changed line count cannot be patched with metadata, so the player gets a full despawn
        // and respawn; for example, lastLines of size 2 against lines of size 3 takes this path.
        if (this.lastLines.size() != this.lines.size()) {
            this.destroy0(player);
            this.show(player);
            return;
        }
        // When the count is the same, each existing entity is only sent new metadata, in line
        // order.
        for (int index = 0; index < this.rawLines().size(); ++index) {
            HologramLine line = this.rawLines().get(index);
            if (line instanceof TextLine) {
                TextLine textLine = (TextLine) line;
                // '&' colour codes are translated before sending.
                String text = ChatColor.translateAlternateColorCodes('&', textLine.getText());
                try {
                    DataWatcher watcher = new DataWatcher(null);
                    // The visibility flag is 0 when the text is empty once colours are stripped,
                    // or equals "[spacer]" ignoring case; for example, "&7" becomes a bare colour
                    // code with no visible text and gets 0.
                    watcher.a(2, text);
                    // name is only shown for lines with visible text
                    watcher.a(3, (byte) ((ChatColor.stripColor(text).isEmpty() || text.isEmpty() || text.equalsIgnoreCase("&7") || text.equalsIgnoreCase("&f") || text.equalsIgnoreCase("[spacer]")) ? 0 : 1));
                    ((CraftPlayer) player).getHandle().playerConnection.sendPacket((Packet<?>) new PacketPlayOutEntityMetadata(textLine.getEntityId(), watcher, true));
                    continue;
                } catch (IndexOutOfBoundsException e) {
                    // A failure while building the metadata falls back to a full respawn for this
                    // player, after which the loop carries on with the remaining lines.
                    this.destroy0(player);
                    this.show(player);
                }
                continue;
            }
            if (line instanceof ItemLine) {
                ItemLine itemLine = (ItemLine) line;
                // Item lines get the metadata of an EntityItem built for the hologram location,
                // sent under the line's item id.
                EntityItem entityItem = itemLine.getEntityItem(this.location);
                ((CraftPlayer) player).getHandle().playerConnection.sendPacket((Packet<?>) new PacketPlayOutEntityMetadata(itemLine.getItemID(), entityItem.getDataWatcher(), true));
            }
        }
    }

    /**
     * Always despawns and respawns for a player in the same world, whatever the line count or
     * force.
     */
    public void update(Player player, boolean force) {
        if (!player.getLocation().getWorld().equals(this.location.getWorld())) {
            return;
        }
        this.destroy0(player);
        this.show(player);
    }

    /**
     * May be null, meaning every online player.
     */
    public Collection<UUID> getViewers() {
        return this.viewers;
    }

    public Set<UUID> getCurrentWatchers() {
        return this.currentWatchers;
    }

}
