package cc.lanrara.core.util.event;

import org.bukkit.event.Cancellable;

/**
 * Base for events that listeners may cancel. The flag starts false and only changes through
 * setCancelled.
 */
public class CancellableEvent extends BaseEvent implements Cancellable {

    private boolean cancelled;

    /**
     * Gets if the event has been cancelled
     *
     * @return true if cancelled, otherwise false.
     */
    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * Sets if the event has been cancelled
     *
     * @param cancelled whether the event is now cancelled
     */
    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
