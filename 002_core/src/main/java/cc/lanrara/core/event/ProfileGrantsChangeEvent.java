/*
 * Bukkit event naming only the profile whose grants changed. It carries no before or after state,
 * so listeners must read the current grants from the profile itself.
 */
package cc.lanrara.core.event;

import cc.lanrara.core.profile.Profile;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ProfileGrantsChangeEvent extends Event {

    /**
     * Static so that all instances share the handlers Bukkit registers for this event type.
     */
    private static final HandlerList handlerList = new HandlerList();

    private final Profile profile;

    public ProfileGrantsChangeEvent(Profile profile) {
        this.profile = profile;
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    public Profile getProfile() {
        return profile;
    }

}
