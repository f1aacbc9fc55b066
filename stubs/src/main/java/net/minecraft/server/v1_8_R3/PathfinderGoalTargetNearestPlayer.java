// Stand-in for NMS v1_8_R3 (not the real server): the goal of targeting the nearest player.
package net.minecraft.server.v1_8_R3;

public class PathfinderGoalTargetNearestPlayer extends PathfinderGoal {
    private final EntityInsentient entity;

    public PathfinderGoalTargetNearestPlayer(EntityInsentient entity) {
        this.entity = entity;
    }
}
