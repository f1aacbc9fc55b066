// Stand-in for NMS v1_7_R4 (not the real server): spawns a player entity ("b" its profile).
package net.minecraft.server.v1_7_R4;

import net.minecraft.util.com.mojang.authlib.GameProfile;

public class PacketPlayOutNamedEntitySpawn extends Packet {
    final int a;
    final GameProfile b;
    private final int c, d, e;

    public PacketPlayOutNamedEntitySpawn(EntityHuman human) {
        a = human.getId();
        b = human.getProfile();
        c = MathHelper.floor(human.locX * 32);
        d = MathHelper.floor(human.locY * 32);
        e = MathHelper.floor(human.locZ * 32);
    }
}
