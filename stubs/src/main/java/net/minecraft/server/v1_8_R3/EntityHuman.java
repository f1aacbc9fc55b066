// Stand-in for NMS v1_8_R3 (not the real server): a human entity with its game profile.
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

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
