/*
 * Carries a player and the grant that has become active for them through Bukkit's event system.
 * call() dispatches it through the plugin manager to listeners such as
 * GrantListener.onGrantApplied.
 */
package cc.lanrara.core.rank.grant.event;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.rank.grant.Grant;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * A grant has become the player's active one.
 */
public class GrantAppliedEvent extends Event {

    /**
     * Bukkit finds listeners through the static getHandlerList, so every instance shares this one
     * list.
     */
    private static HandlerList handlerList = new HandlerList();
    private final Player player;
    private final Grant grant;

    public GrantAppliedEvent(Player player, Grant grant) {
        this.player = player;
        this.grant = grant;
    }

    public void call() {
        CorePlugin.getInstance().getServer().getPluginManager().callEvent(this);
    }

    public HandlerList getHandlers() {
        return handlerList;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    public Player getPlayer() {
        return player;
    }

    public Grant getGrant() {
        return grant;
    }
}
