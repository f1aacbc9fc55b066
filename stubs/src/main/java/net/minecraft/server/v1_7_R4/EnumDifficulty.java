// Stand-in for NMS v1_7_R4 (not the real server): difficulties by id.
package net.minecraft.server.v1_7_R4;

public enum EnumDifficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    public static EnumDifficulty getById(int id) {
        return values()[Math.floorMod(id, 4)];
    }
}
