// Stand-in for NMS v1_8_R3 (not the real server): a player's connection; packets go out through its network manager.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {
    public final NetworkManager networkManager;
    public final EntityPlayer player;

    public PlayerConnection(NetworkManager networkManager, EntityPlayer player) {
        this.networkManager = networkManager;
        this.player = player;
        player.playerConnection = this;
    }

    public void sendPacket(Packet packet) {
        networkManager.handle(packet);
    }
}
