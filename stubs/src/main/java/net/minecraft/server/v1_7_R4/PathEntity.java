// Stand-in for NMS v1_7_R4 (not the real server): a path to a point.
package net.minecraft.server.v1_7_R4;

public class PathEntity {
    public final double x, y, z;

    public PathEntity(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
