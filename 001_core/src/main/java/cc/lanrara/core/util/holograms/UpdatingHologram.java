package cc.lanrara.core.util.holograms;

import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * A hologram whose update function runs every interval (off the main thread) once it is sent.
 * setLine only changes the text; the lines are shown again when the texts changed.
 */
public class UpdatingHologram extends BaseHologram {

    private final Consumer<Hologram> updateFunction;
    private final long interval;
    private List<String> shown;
    private boolean showing;
    private BukkitTask task;

    public UpdatingHologram(UpdatingHologramBuilder builder) {
        super(builder.getBuilder());
        this.interval = builder.getInterval();
        this.updateFunction = builder.getUpdateFunction();
    }

    @Override
    public void send() {
        updateFunction.accept(this);
        shown = getLines();
        super.send();
        if (!showing) {
            showing = true;
            long ticks = Math.max(1L, interval / 50L);
            task = Bukkit.getScheduler().runTaskTimerAsynchronously(JavaPlugin.getProvidingPlugin(UpdatingHologram.class), this::tick, ticks, ticks);
        }
    }

    /**
     * Stops the updates; a later send starts them again.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (showing) {
            task.cancel();
            showing = false;
        }
    }

    @Override
    public void setLine(int index, String text) {
        if (index >= lines.size()) {
            lines.add(new HologramLine(text));
        } else {
            lines.get(index).setText(text);
        }
    }

    /**
     * Runs the update function and shows the lines again if any changed.
     */
    public void tick() {
        updateFunction.accept(this);
        List<String> now = getLines();
        if (!now.equals(shown)) {
            shown = now;
            update();
        }
    }
}
