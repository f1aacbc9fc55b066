// Stand-in for NMS v1_7_R4 (not the real server): spawns a mob (fork: id "a" public; type "b", position "c"-"e", watcher "l").
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutSpawnEntityLiving extends Packet {
    public int a;
    private int b, c, d, e;
    private DataWatcher l;

    public PacketPlayOutSpawnEntityLiving() {
    }

    public PacketPlayOutSpawnEntityLiving(EntityLiving entity) {
        a = entity.getId();
        c = MathHelper.floor(entity.locX * 32);
        d = MathHelper.floor(entity.locY * 32);
        e = MathHelper.floor(entity.locZ * 32);
        l = entity.getDataWatcher();
    }
}
