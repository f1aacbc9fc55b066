// Stand-in for the Bukkit API (not the real server): objectives, scores and teams.
package org.bukkit.scoreboard;

import java.util.Set;
import org.bukkit.OfflinePlayer;

/**
 * Lacks Bukkit's deprecated OfflinePlayer overloads of getScores and resetScores, and getPlayers.
 */
public interface Scoreboard {
    Objective registerNewObjective(String name, String criteria) throws IllegalArgumentException;
    Objective getObjective(String name);
    Objective getObjective(DisplaySlot slot);
    Set<Objective> getObjectivesByCriteria(String criteria);
    Set<Objective> getObjectives();
    Set<Score> getScores(String entry);
    void resetScores(String entry);
    Team getEntryTeam(String entry);
    Team getPlayerTeam(OfflinePlayer player);
    Team getTeam(String teamName);
    Set<Team> getTeams();
    Team registerNewTeam(String name) throws IllegalArgumentException;
    Set<String> getEntries();
    void clearSlot(DisplaySlot slot);
}
