// Stand-in for NMS v1_8_R3 (not the real server): a mob's goals by priority.
package net.minecraft.server.v1_8_R3;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PathfinderGoalSelector {
    private final List<Object[]> goals = new CopyOnWriteArrayList<>();

    public void a(int priority, PathfinderGoal goal) {
        goals.add(new Object[]{priority, goal});
    }
}
