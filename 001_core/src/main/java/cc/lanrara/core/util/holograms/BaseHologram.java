/*
 * Keeps a hologram's lines and, for each player it is shown to, the entity ids that were sent, so
 * those entities can be removed and sent again. send shows it to its targets and registers it in
 * Holograms by location, and destroy reverses both. Each line edit calls update, which removes and
 * reshows the hologram for every current watcher. A packet provider is chosen per player from the
 * client version.
 */
package cc.lanrara.core.util.holograms;

import cc.lanrara.core.kt.tab.TabUtils;
import cc.lanrara.core.util.holograms.packets.HologramPacketProvider;
import cc.lanrara.core.util.holograms.packets.v1_7.Minecraft17HologramPacketProvider;
import cc.lanrara.core.util.holograms.packets.v1_8.Minecraft18HologramPacketProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.minecraft.server.v1_7_R4.PacketPlayOutEntityDestroy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Lines of text sent to players as packet entities (each line 0.23 below the one above), 1.7
 * clients a horse on a skull, 1.8 clients an armor stand. Viewers null means every player.
 */
public class BaseHologram implements Hologram {

    private static final HologramPacketProvider PROVIDER_17 = new Minecraft17HologramPacketProvider();
    private static final HologramPacketProvider PROVIDER_18 = new Minecraft18HologramPacketProvider();

    /**
     * Players who are shown this hologram now.
     */
    protected final Set<UUID> currentWatchers = ConcurrentHashMap.newKeySet();
    private final Collection<UUID> viewers;
    /**
     * For each player, the entity ids sent in line order, two per line. destroy0 removes exactly
     * these ids.
     */
    private final Map<UUID, List<Integer>> entities = new ConcurrentHashMap<>();
    protected final Location location;
    protected final List<HologramLine> lines = new ArrayList<>();

    public BaseHologram(HologramBuilder builder) {
        // Without a location there is nowhere to draw the lines or to register the hologram, so
        // construction fails early.
        if (builder.getLocation() == null) {
            throw new IllegalArgumentException("Please provide a location for the hologram using HologramBuilder#at(Location)");
        }
        this.viewers = builder.getViewers();
        this.location = builder.getLocation();
        // The builder's lines are copied now, so later changes to the builder do not reach this
        // hologram.
        builder.getLines().forEach(line -> lines.add(new HologramLine(line)));
    }

    private Collection<Player> targets() {
        // Viewers who are offline are left out. The online-player collection is copied into a new
        // list.
        return viewers == null ? new ArrayList<>(Bukkit.getOnlinePlayers())
                : viewers.stream().map(Bukkit::getPlayer).filter(player -> player != null).collect(Collectors.toList());
    }

    @Override
    public void send() {
        targets().forEach(this::show);
        // If another hologram is registered at an equal location, this one replaces it in the map.
        Holograms.getHolograms().put(location, this);
    }

    @Override
    public void destroy() {
        targets().forEach(this::destroy0);
        // The two-argument remove leaves the entry alone if another hologram has since taken this
        // location.
        Holograms.getHolograms().remove(location, this);
    }

    @Override
    public void addLines(String... lines) {
        for (String line : lines) {
            this.lines.add(new HologramLine(line));
        }
        update();
    }

    /**
     * An index past the end adds a line.
     */
    @Override
    public void setLine(int index, String text) {
        // Any index past the end adds just one line. For example, index 5 with 2 lines adds a
        // third line at index 2. A negative index makes lines.get throw.
        if (index >= lines.size()) {
            lines.add(new HologramLine(text));
        } else {
            lines.get(index).setText(text);
        }
        update();
    }

    @Override
    public void setLines(Collection<String> lines) {
        this.lines.clear();
        lines.forEach(line -> this.lines.add(new HologramLine(line)));
        update();
    }

    @Override
    public List<String> getLines() {
        // Each call returns a new snapshot list. UpdatingHologram compares these snapshots to
        // detect changes.
        return lines.stream().map(HologramLine::getText).collect(Collectors.toList());
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public Map<UUID, List<Integer>> getEntities() {
        return entities;
    }

    public Collection<UUID> getViewers() {
        return viewers;
    }

    public Set<UUID> getCurrentWatchers() {
        return currentWatchers;
    }

    public void show(Player player) {
        // A player in another world gets no packets and is not added to currentWatchers, so update
        // passes over them.
        if (!player.getWorld().equals(location.getWorld())) {
            return;
        }
        HologramPacketProvider provider = TabUtils.is18(player) ? PROVIDER_18 : PROVIDER_17;
        // at moves down for each line. Each provider call gets its own clone, so the provider
        // cannot shift the running position.
        Location at = location.clone();
        List<Integer> ids = new ArrayList<>();
        for (HologramLine line : lines) {
            provider.spawnHologramLocation(player, at.clone(), line);
            ids.add(line.getEntityId());
            // Each line is tracked as two ids, its own entity id and the next one.
            ids.add(line.getEntityId() + 1);
            at.subtract(0, 0.23, 0);
        }
        entities.put(player.getUniqueId(), ids);
        currentWatchers.add(player.getUniqueId());
    }

    /**
     * Removes the line entities this player was shown.
     */
    public void destroy0(Player player) {
        List<Integer> ids = entities.remove(player.getUniqueId());
        currentWatchers.remove(player.getUniqueId());
        // A player who was never shown the hologram gets no packet but is still removed from the
        // watchers.
        if (ids != null) {
            ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityDestroy(ids.stream().mapToInt(Integer::intValue).toArray()));
        }
    }

    /**
     * Shows the current lines again to everyone who is shown the hologram.
     */
    public void update() {
        // Iterating the concurrent set is weakly consistent, so destroy0 removing and show
        // re-adding the same UUID causes no exception. A watcher who has changed world is dropped.
        for (UUID uuid : currentWatchers) {
            Player player = Bukkit.getPlayer(uuid);
            if (player != null) {
                destroy0(player);
                show(player);
            }
        }
    }
}
