// Stand-in for the Bukkit API (not the real server): world difficulty.
package org.bukkit;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;
    public int getValue() { return ordinal(); }
    public static Difficulty getByValue(int v) { return v >= 0 && v < values().length ? values()[v] : null; }
}
