// Stand-in for NMS v1_7_R4 (not the real server): a tab-list entry (protocol-hack fields "action" 0 add / 4 remove, "player", "username").
package net.minecraft.server.v1_7_R4;

import net.minecraft.util.com.mojang.authlib.GameProfile;

public class PacketPlayOutPlayerInfo extends Packet {
    private final int action;
    private final GameProfile player;
    private String username;
    private final int ping;

    private PacketPlayOutPlayerInfo(int action, EntityPlayer entity) {
        this.action = action;
        player = entity.getProfile();
        username = player.getName();
        ping = entity.ping;
    }

    public static PacketPlayOutPlayerInfo addPlayer(EntityPlayer entity) {
        return new PacketPlayOutPlayerInfo(0, entity);
    }

    public static PacketPlayOutPlayerInfo removePlayer(EntityPlayer entity) {
        return new PacketPlayOutPlayerInfo(4, entity);
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
