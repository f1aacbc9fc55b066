/*
 * Hologram whose content is refreshed by a callback. update() first passes the hologram to the
 * update function, which may edit lines through setLine() or setLines(), then pushes the result to
 * players. Those two overrides change lines without sending anything, so edits appear on the next
 * update(). send() spawns the lines the first time and afterwards only updates, and destroy()
 * resets that state. canUpdate() reports whether the interval has passed since the last push.
 */
package cc.lanrara.core.util.holograms.impl;

import cc.lanrara.core.util.holograms.Hologram;
import cc.lanrara.core.util.holograms.impl.items.ItemLine;
import cc.lanrara.core.util.holograms.impl.text.TextLine;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class UpdatingHologram extends BaseHologram {
    private final Consumer<Hologram> updateFunction;
    /**
     * Milliseconds, since it is compared with differences of System.currentTimeMillis().
     */
    private final long interval;
    /**
     * Starts at 0, so canUpdate() is true right after the first send(). With an interval of 5000,
     * a push at time t makes canUpdate() false until t + 5000.
     */
    private long lastUpdated;
    private boolean showing = false;

    public UpdatingHologram(UpdatingHologramBuilder builder) {
        super(builder);
        this.interval = builder.getInterval();
        this.updateFunction = builder.getUpdateFunction();
    }

    @Override
    public void send() {
        if (this.showing) {
            this.update();
            return;
        }
        super.send();
        this.showing = true;
    }

    @Override
    public void setLine(int index, Object line) {
        if (index > this.lines.size() - 1) {
            this.lines.add(new TextLine((String) line));
        } else if (this.lines.get(index) != null) {
            if (this.lines.get(index) instanceof TextLine) {
                ((TextLine) this.lines.get(index)).setText((String) line);
            } else {
                ((ItemLine) this.lines.get(index)).setItemStack((ItemStack) line);
            }
        } else {
            this.lines.set(index, (new TextLine((String) line)));
        }
    }

    @Override
    public void setLines(Collection<String> lines) {
        Iterable<UUID> viewers = this.getViewers();
        if (viewers == null) {
            viewers = ImmutableList.copyOf(Bukkit.getOnlinePlayers()).stream().map(Entity::getUniqueId).collect(Collectors.toSet());
        }
        for (UUID uuid : viewers) {
            Player player = Bukkit.getPlayer(uuid);
            if (player == null || !player.isOnline()) {
                continue;
            }
            this.destroy0(player);
        }
        // The old entities were despawned above while the old lines still supplied their ids;
        // nothing is respawned here.
        this.rawLines().clear();
        for (String line : lines) {
            this.rawLines().add(new TextLine(line));
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Reset after the despawn, so the next send() spawns the lines again instead of updating.
        this.showing = false;
    }

    public boolean canUpdate() {
        return this.showing && System.currentTimeMillis() - this.lastUpdated >= this.interval;
    }

    @Override
    public void update() {
        // The callback runs even before the first send(), so it can prepare lines, but nothing is
        // sent until showing is true.
        this.updateFunction.accept(this);
        if (!this.showing) {
            return;
        }
        this.lastUpdated = System.currentTimeMillis();
        Iterable<UUID> viewers = this.getViewers();
        if (viewers == null) {
            // Unlike the base class, null viewers here means only players in the hologram's world
            // within a squared distance of 1700, about 41 blocks.
            viewers = ImmutableList.copyOf(Bukkit.getOnlinePlayers()).stream().filter(online -> this.getLocation().getWorld() == online.getWorld() && this.getLocation().distanceSquared(online.getLocation()) <= 1700.0).map(Entity::getUniqueId).collect(Collectors.toSet());
        }
        for (UUID uuid : viewers) {
            Player player = Bukkit.getPlayer(uuid);
            if (player == null || !player.isOnline()) {
                continue;
            }
            this.update(player);
        }
        // A new list replaces the snapshot; its size decides on the next update whether players
        // get metadata or a full respawn.
        this.lastLines = new ArrayList<>(this.lines);
    }
}
