package cc.lanrara.core.util.scoreboard;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * What one player's sidebar shows: a title and its lines, top first ('&' colour codes allowed).
 */
public interface ScoreboardAdapter {

    String getTitle(Player player);

    List<String> getLines(Player player);
}
