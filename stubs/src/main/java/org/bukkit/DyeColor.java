// Stand-in for the Bukkit API (not the real server): dye colours with their wool and dye data values.
package org.bukkit;

public enum DyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;
    public byte getWoolData() { return (byte) ordinal(); }
    public byte getDyeData() { return (byte) (15 - ordinal()); }
    @Deprecated public byte getData() { return getWoolData(); }
    public static DyeColor getByWoolData(byte b) { return b >= 0 && b < 16 ? values()[b] : null; }
    public static DyeColor getByDyeData(byte b) { return b >= 0 && b < 16 ? values()[15 - b] : null; }
}
