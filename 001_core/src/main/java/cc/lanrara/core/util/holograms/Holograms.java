package cc.lanrara.core.util.holograms;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Location;

/**
 * The holograms that are sent, by location (HologramTask shows them to players near them).
 */
public final class Holograms {

    private static final Map<Location, Hologram> HOLOGRAMS = new ConcurrentHashMap<>();

    private Holograms() {
    }

    public static Map<Location, Hologram> getHolograms() {
        return HOLOGRAMS;
    }

    /**
     * A hologram for every player.
     */
    public static HologramBuilder newHologram() {
        return new HologramBuilder();
    }
}
