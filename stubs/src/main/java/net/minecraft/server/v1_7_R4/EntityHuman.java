// Stand-in for NMS v1_7_R4 (not the real server): a human entity with its game profile.
package net.minecraft.server.v1_7_R4;

import net.minecraft.util.com.mojang.authlib.GameProfile;

public abstract class EntityHuman extends EntityLiving {
    private final GameProfile profile;

    public EntityHuman(World world, GameProfile profile) {
        super(world);
        this.profile = profile;
        uniqueID = profile.getId();
    }

    public GameProfile getProfile() {
        return profile;
    }
}
