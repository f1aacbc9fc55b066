package cc.lanrara.core.profile.event;

import lombok.Getter;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired on the main thread once ProfileManagerThread has loaded a joining player's profile.
 */
@Getter
public class ProfileLoadEvent extends Event {

    private static final HandlerList handlerList = new HandlerList();

    private final Player player;

    public ProfileLoadEvent(Player player) {
        this.player = player;
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }
}
