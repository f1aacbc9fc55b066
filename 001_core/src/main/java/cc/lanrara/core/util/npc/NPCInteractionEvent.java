/*
 * Bukkit player event carrying the clicked NPCEntity and whether the click was left or right. One
 * static HandlerList serves every instance, and it is returned by both getHandlerList and
 * getHandlers as Bukkit's event system expects.
 */
package cc.lanrara.core.util.npc;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class NPCInteractionEvent extends PlayerEvent {

    private static final HandlerList handlers = new HandlerList();
    private final Action action;
    private final NPCEntity npcEntity;

    public NPCInteractionEvent(Player player, NPCEntity npcEntity, Action action) {
        super(player);
        this.npcEntity = npcEntity;
        this.action = action;
    }

    /**
     * Bukkit finds this static method by reflection when registering listeners for the event.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public NPCEntity getNpcEntity() {
        return npcEntity;
    }

    public Action getAction() {
        return action;
    }

    public enum Action {
        LEFT_CLICK, RIGHT_CLICK
    }
}
