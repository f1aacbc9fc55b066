// Stand-in for NMS v1_7_R4 (not the real server): the server singleton with its player list.
package net.minecraft.server.v1_7_R4;

public class MinecraftServer {
    private static final MinecraftServer server = new MinecraftServer();
    private final PlayerList playerList = new PlayerList();

    public static MinecraftServer getServer() {
        return server;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }
}
