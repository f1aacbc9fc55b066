/*
 * Wraps a HologramBuilder with an update interval in milliseconds and an update function, both of
 * which UpdatingHologram reads.
 */
package cc.lanrara.core.util.holograms;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import lombok.Getter;

/**
 * A hologram whose lines the update function rewrites every interval.
 */
@Getter
public class UpdatingHologramBuilder {

    private final HologramBuilder builder;
    /**
     * The interval defaults to 0 ms. UpdatingHologram divides by 50 with a floor of 1, so 0 runs
     * every tick and 2 seconds (2000 ms) runs every 40 ticks.
     */
    private long interval;
    /**
     * By default the update function does nothing.
     */
    private Consumer<Hologram> updateFunction = hologram -> {
    };

    /**
     * Created only through HologramBuilder.updates().
     */
    UpdatingHologramBuilder(HologramBuilder builder) {
        this.builder = builder;
    }

    public UpdatingHologramBuilder interval(long time, TimeUnit unit) {
        this.interval = unit.toMillis(time);
        return this;
    }

    public UpdatingHologramBuilder onUpdate(Consumer<Hologram> updateFunction) {
        this.updateFunction = updateFunction;
        return this;
    }
}
