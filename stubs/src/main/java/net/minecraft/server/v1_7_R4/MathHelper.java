// Stand-in for NMS v1_7_R4 (not the real server): math helpers.
package net.minecraft.server.v1_7_R4;

public class MathHelper {
    public static int floor(double value) {
        return (int) Math.floor(value);
    }
}
