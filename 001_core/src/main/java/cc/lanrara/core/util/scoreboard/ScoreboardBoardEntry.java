/*
 * Keeps one sidebar line tied to its board. The constructor takes an identifier for the position,
 * reuses or registers the team of that name and adds itself to the board's entries. send splits
 * the text over the team prefix and suffix and sets the score, and remove gives back the
 * identifier, score and team.
 */
package cc.lanrara.core.util.scoreboard;

import org.bukkit.ChatColor;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * One sidebar line: a unique invisible entry (colour codes) whose team prefix and suffix carry
 * the text, so a line may be up to 32 characters.
 */
public class ScoreboardBoardEntry {

    private final ScoreboardBoard board;
    private final String identifier;
    private final Team team;
    private String text;

    public ScoreboardBoardEntry(ScoreboardBoard board, String text, int position) {
        this.board = board;
        this.text = text;
        // The identifier serves as both the team name and the scored entry, so one string ties the
        // prefix, suffix and score together.
        this.identifier = board.getUniqueIdentifier(position);

        Scoreboard scoreboard = board.getScoreboard();
        Team existing = scoreboard.getTeam(identifier);
        this.team = existing == null ? scoreboard.registerNewTeam(identifier) : existing;
        team.addEntry(identifier);
        board.getEntries().add(this);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Shows the text at this score.
     */
    public void send(int score) {
        String prefix = text;
        String suffix = "";
        if (text.length() > 16) {
            // Cutting at 15 when index 15 holds the colour char keeps a colour pair whole. For
            // example, 20 characters with that char at 15 give a 15-character prefix, and the
            // suffix starts with the prefix's last colours.
            int cut = text.charAt(15) == ChatColor.COLOR_CHAR ? 15 : 16;
            prefix = text.substring(0, cut);
            suffix = ChatColor.getLastColors(prefix) + text.substring(cut);
            if (suffix.length() > 16) {
                suffix = suffix.substring(0, 16);
            }
        }
        team.setPrefix(prefix);
        team.setSuffix(suffix);
        board.getObjective().getScore(identifier).setScore(score);
    }

    public void remove() {
        board.getIdentifiers().remove(identifier);
        board.getScoreboard().resetScores(identifier);
        team.unregister();
    }
}
