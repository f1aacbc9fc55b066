/*
 * Bukkit event fired at the end of a board's setup, once the sidebar exists, carrying that board
 * to listeners.
 */
package cc.lanrara.core.util.scoreboard.events;

import cc.lanrara.core.util.scoreboard.ScoreboardBoard;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class BoardCreatedEvent extends Event {
    public static HandlerList handlerList = new HandlerList();
    private boolean cancelled = false;
    private final ScoreboardBoard board;


    public BoardCreatedEvent(ScoreboardBoard scoreboardBoard) {
        this.board = scoreboardBoard;
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public ScoreboardBoard getBoard() {
        return board;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Bukkit finds this static method by reflection when listeners register for this event type.
     */
    public static HandlerList getHandlerList() {
        return handlerList;
    }
}
