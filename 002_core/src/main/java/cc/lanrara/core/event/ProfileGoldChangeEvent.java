/*
 * Bukkit event carrying a profile and its gold amount before and after a change. It uses one
 * static handler list, exposed through both the instance and static getters as Bukkit event
 * classes require.
 */
package cc.lanrara.core.event;

import cc.lanrara.core.profile.Profile;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ProfileGoldChangeEvent extends Event {

    private static final HandlerList handlerList = new HandlerList();

    private final Profile profile;
    /**
     * The event only carries the two values; it does not compare or validate them.
     */
    private final int before;
    private final int after;

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    public ProfileGoldChangeEvent(Profile profile, int before, int after) {
        this.profile = profile;
        this.before = before;
        this.after = after;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    public Profile getProfile() {
        return profile;
    }

    public int getBefore() {
        return before;
    }

    public int getAfter() {
        return after;
    }

}
