// Stand-in for the Bukkit API (not the real server): an objective of a scoreboard.
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public interface Objective {
    String getName();
    String getDisplayName();
    void setDisplayName(String displayName);
    String getCriteria();
    boolean isModifiable();
    Scoreboard getScoreboard();
    void unregister();
    void setDisplaySlot(DisplaySlot slot);
    DisplaySlot getDisplaySlot();
    Score getScore(OfflinePlayer player);
    Score getScore(String entry);
}
