/*
 * Collects the viewers, location and lines for a hologram through chained setters, then hands
 * itself to BaseHologram via build() or to UpdatingHologramBuilder via updates(), which read the
 * state back through the getters. Each string becomes a TextLine and each ItemStack an ItemLine,
 * kept in call order, which is also their top-to-bottom order. A location must be set with at()
 * before build(), or the BaseHologram constructor throws IllegalArgumentException.
 */
package cc.lanrara.core.util.holograms;

import cc.lanrara.core.util.holograms.impl.BaseHologram;
import cc.lanrara.core.util.holograms.impl.UpdatingHologramBuilder;
import cc.lanrara.core.util.holograms.impl.items.ItemLine;
import cc.lanrara.core.util.holograms.impl.text.TextLine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class HologramBuilder {

    /**
     * May be null, in which case BaseHologram targets every online player. The collection is kept
     * by reference, so BaseHologram.destroy() clears this same collection.
     */
    private final Collection<UUID> viewers;
    protected List<HologramLine> lines;
    private Location location;
    private Consumer<Hologram> consumer;

    protected HologramBuilder(Collection<UUID> viewers) {
        this.lines = new ArrayList<>();
        this.viewers = viewers;
    }

    public HologramBuilder setConsumer(Consumer<Hologram> consumerPlayer) {
        this.consumer = consumerPlayer;
        return this;
    }

    public HologramBuilder addLines(Iterable<String> lines) {
        for (String line : lines) {
            this.lines.add(new TextLine(line));
        }
        return this;
    }

    public HologramBuilder addItemLine(ItemStack itemStack) {
        this.lines.add(new ItemLine(itemStack));
        return this;
    }

    public HologramBuilder addLines(String... lines) {
        for (String line : lines) {
            this.lines.add(new TextLine(line));
        }
        return this;
    }

    public HologramBuilder at(Location location) {
        this.location = location;
        return this;
    }

    public UpdatingHologramBuilder updates() {
        return new UpdatingHologramBuilder(this);
    }

    public Hologram build() {
        return new BaseHologram(this);
    }

    public Collection<UUID> getViewers() {
        return this.viewers;
    }

    public Location getLocation() {
        return this.location;
    }

    public List<HologramLine> getLines() {
        return this.lines;
    }

    public Consumer<Hologram> getConsumer() {
        return this.consumer;
    }
}
