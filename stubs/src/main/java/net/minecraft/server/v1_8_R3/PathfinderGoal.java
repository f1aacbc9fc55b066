// Stand-in for NMS v1_8_R3 (not the real server): a mob's goal.
package net.minecraft.server.v1_8_R3;

public abstract class PathfinderGoal {
}
