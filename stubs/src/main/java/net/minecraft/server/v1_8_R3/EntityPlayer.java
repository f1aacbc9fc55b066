// Stand-in for NMS v1_8_R3 (not the real server): a player entity with its connection.
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

public class EntityPlayer extends EntityHuman {
    public PlayerConnection playerConnection;
    public int ping;

    public EntityPlayer(WorldServer world, GameProfile profile) {
        super(world, profile);
    }
}
