// Stand-in for the Bukkit API (not the real server): world types.
package org.bukkit;

public enum WorldType {
    NORMAL("DEFAULT"), FLAT("FLAT"), VERSION_1_1("DEFAULT_1_1"), LARGE_BIOMES("LARGEBIOMES"), AMPLIFIED("AMPLIFIED");
    private final String name;
    WorldType(String n) { name = n; }
    public String getName() { return name; }
    public static WorldType getByName(String n) { for (WorldType t : values()) if (t.name.equalsIgnoreCase(n)) return t; return null; }
}
