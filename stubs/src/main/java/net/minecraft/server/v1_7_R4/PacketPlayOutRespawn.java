// Stand-in for NMS v1_7_R4 (not the real server): makes the client respawn into a dimension.
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutRespawn extends Packet {
    private final int a;
    private final EnumDifficulty b;
    private final EnumGamemode c;
    private final WorldType d;

    public PacketPlayOutRespawn(int dimension, EnumDifficulty difficulty, WorldType type, EnumGamemode gamemode) {
        a = dimension;
        b = difficulty;
        c = gamemode;
        d = type;
    }
}
