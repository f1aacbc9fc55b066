// Stand-in for NMS v1_7_R4 (not the real server): world types by name (null for an unknown name).
package net.minecraft.server.v1_7_R4;

public class WorldType {
    private static final WorldType[] types = {new WorldType("default"), new WorldType("flat"), new WorldType("largeBiomes"), new WorldType("amplified")};
    private final String name;

    private WorldType(String name) {
        this.name = name;
    }

    public static WorldType getType(String name) {
        for (WorldType type : types) {
            if (type.name.equalsIgnoreCase(name)) return type;
        }
        return null;
    }
}
