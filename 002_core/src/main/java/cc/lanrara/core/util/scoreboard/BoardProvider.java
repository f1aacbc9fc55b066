package cc.lanrara.core.util.scoreboard;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * Supplies per-player scoreboard content; lines are written into a list the caller passes in, not
 * returned.
 */
public interface BoardProvider
{
    /**
     * Returns the String title of the scoreboard
     *
     * @return String title
     */
    String getTitle(Player player);


    /**
     * Fills the given list with the scoreboard lines
     *
     * @param player is which player is associated with the scoreboard
     * @param lines  the lines to send to the client
     */
    void getBoardLines(Player player, List<String> lines);


    /**
     * Returns if health should be shown for the given player's scoreboard.
     *
     * @return if we should show health
     */
    boolean showHealth(Player player);

    /**
     * Decided apart from showHealth, for the tab list.
     */
    boolean showTabHealth(Player player);
}
