// Stand-in for NMS v1_7_R4 (not the real server): a player entity; its connection is set for connected players, not for NPCs.
package net.minecraft.server.v1_7_R4;

import net.minecraft.util.com.mojang.authlib.GameProfile;

public class EntityPlayer extends EntityHuman {
    public PlayerConnection playerConnection;
    public int ping;

    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager manager) {
        super(world, profile);
    }
}
