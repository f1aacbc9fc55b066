// Stand-in for the Bukkit API (not the real server): an entry's score in an objective.
package org.bukkit.scoreboard;

public interface Score {
    String getEntry();
    Objective getObjective();
    int getScore();
    void setScore(int score);
    boolean isScoreSet();
    Scoreboard getScoreboard();
}
