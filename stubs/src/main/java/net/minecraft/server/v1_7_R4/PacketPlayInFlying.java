// Stand-in for NMS v1_7_R4 (not the real server): a client's position/look update.
package net.minecraft.server.v1_7_R4;

public class PacketPlayInFlying extends Packet {
    public double x, y, z;
    public float yaw, pitch;
    public boolean g;

    public PacketPlayInFlying(double x, double y, double z, float yaw, float pitch, boolean onGround) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.g = onGround;
    }
}
