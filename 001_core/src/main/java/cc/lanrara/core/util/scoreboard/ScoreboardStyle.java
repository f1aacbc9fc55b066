package cc.lanrara.core.util.scoreboard;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * How lines are numbered: MODERN counts up from 1 at the bottom line.
 */
@Getter
@AllArgsConstructor
public enum ScoreboardStyle {

    MODERN(false, 1);

    private final boolean descending;
    private final int startNumber;
}
