/*
 * Collects a hologram's location and lines for BaseHologram. updates() turns it into an
 * UpdatingHologramBuilder.
 */
package cc.lanrara.core.util.holograms;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import lombok.Getter;

import org.bukkit.Location;

/**
 * Where a hologram stands and its lines, top first. Viewers null means every player.
 */
@Getter
public class HologramBuilder {

    /**
     * This field is always null, so every hologram built from this builder targets every online
     * player.
     */
    private final Collection<UUID> viewers = null;
    private final List<String> lines = new ArrayList<>();
    private Location location;

    public HologramBuilder at(Location location) {
        this.location = location;
        return this;
    }

    /**
     * Lines are added in order, and repeated calls add more lines below.
     */
    public HologramBuilder addLines(List<String> lines) {
        this.lines.addAll(lines);
        return this;
    }

    /**
     * The wrapper holds this builder, so the location and lines set here carry over.
     */
    public UpdatingHologramBuilder updates() {
        return new UpdatingHologramBuilder(this);
    }
}
