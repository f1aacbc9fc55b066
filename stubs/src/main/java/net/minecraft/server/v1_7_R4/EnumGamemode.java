// Stand-in for NMS v1_7_R4 (not the real server): game modes by id (unknown ids give survival).
package net.minecraft.server.v1_7_R4;

public enum EnumGamemode {
    SURVIVAL, CREATIVE, ADVENTURE;

    public static EnumGamemode getById(int id) {
        return id >= 0 && id < values().length ? values()[id] : SURVIVAL;
    }
}
