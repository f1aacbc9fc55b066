/*
 * Keeps one player's sidebar state: the player's UUID, the board entries and the identifier
 * strings already handed out. The constructor runs setup, which picks a scoreboard, assigns it to
 * the player, creates the sidebar objective, and then, depending on the handler's settings, fires
 * a creation event and adds a health display below names. Later lookups fetch the player again by
 * UUID on every call, so they expect that player to be online.
 */
package cc.lanrara.core.util.scoreboard;

import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.scoreboard.events.BoardCreatedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardBoard {

    private final ScoreboardHandler scoreboardHandler;
    private final List<ScoreboardBoardEntry> entries = new ArrayList<>();
    private final List<String> identifiers = new ArrayList<>();
    private final UUID uuid;

    public ScoreboardBoard(Player bukkitPlayer, ScoreboardHandler scoreboardHandler) {
        this.uuid = bukkitPlayer.getUniqueId();
        this.scoreboardHandler = scoreboardHandler;
        setup(bukkitPlayer);
    }

    /**
     * When hooking is off and the player is still on the server's main scoreboard, this returns a
     * fresh private scoreboard; otherwise it returns the player's current one.
     */
    public Scoreboard getScoreboard() {
        Player player = Bukkit.getPlayer(getUuid());
        if (!getScoreboardHandler().isHook() && player.getScoreboard() == Bukkit.getScoreboardManager().getMainScoreboard()) {
            return Bukkit.getScoreboardManager().getNewScoreboard();
        } else {
            return player.getScoreboard();
        }
    }

    public void registerHearts() {
        Scoreboard scoreboard = getScoreboard();
        if (scoreboard.getObjective("StormHealth") == null) {
            Objective objective = scoreboard.registerNewObjective("StormHealth", "health");
            objective.setDisplaySlot(DisplaySlot.BELOW_NAME);
            objective.setDisplayName(CC.D_RED + CC.UNICODE_HEART);
        }
    }

    /**
     * Creates the sidebar objective only once, titled by the handler's adapter for this player;
     * later calls find it by name and return it.
     */
    public Objective getObjective() {
        Scoreboard scoreboard = getScoreboard();
        if (scoreboard.getObjective("StormBoard") == null) {
            Objective objective = scoreboard.registerNewObjective("StormBoard", "dummy");
            objective.setDisplaySlot(DisplaySlot.SIDEBAR);

            objective.setDisplayName(getScoreboardHandler().getAdapter().getTitle(Bukkit.getPlayer(getUuid())));
            return objective;
        } else {
            return scoreboard.getObjective("StormBoard");
        }
    }

    private void setup(Player player) {
        Scoreboard scoreboard = getScoreboard();

        // Assigning the board before getObjective makes later getScoreboard calls return this same
        // board instead of a new throwaway one each time.
        player.setScoreboard(scoreboard);

        getObjective();
        if (scoreboardHandler.isCallEvents()) {
            BoardCreatedEvent boardCreatedEvent = new BoardCreatedEvent(this);
            Bukkit.getPluginManager().callEvent(boardCreatedEvent);
        }
        if (scoreboardHandler.isHearts()) {
            registerHearts();
        }
    }

    /**
     * Positions at or past the entry count give null instead of an exception.
     */
    public ScoreboardBoardEntry getEntryAtPosition(int pos) {
        return pos >= entries.size() ? null : entries.get(pos);
    }

    /**
     * Starts with the colour for this position followed by white, and appends another pair while
     * the string is already taken. A colour string is two characters, so a pair is 4 and retries
     * grow the string to 8, 12, 16. A result over 16 characters starts a fresh attempt.
     */
    public String getUniqueIdentifier(int position) {
        String identifier = getRandomChatColor(position) + ChatColor.WHITE;

        while (identifiers.contains(identifier)) {
            identifier += getRandomChatColor(position) + ChatColor.WHITE;
        }

        if (identifier.length() > 16) {
            return getUniqueIdentifier(position);
        }

        identifiers.add(identifier);

        return identifier;
    }

    /**
     * Despite the name, nothing is random: the position indexes the handler's colour cache, so it
     * must lie within that array.
     */
    private String getRandomChatColor(int position) {
        return scoreboardHandler.getChatColorCache()[position].toString();
    }

    public ScoreboardHandler getScoreboardHandler() {
        return scoreboardHandler;
    }

    public List<ScoreboardBoardEntry> getEntries() {
        return entries;
    }

    public List<String> getIdentifiers() {
        return identifiers;
    }

    public UUID getUuid() {
        return uuid;
    }
}
