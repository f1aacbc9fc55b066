// Stand-in for NMS v1_7_R4 (not the real server): the player list; the forked server keeps its disguised players by disguise name.
package net.minecraft.server.v1_7_R4;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerList {
    public final Map<String, EntityPlayer> disguisePlayerMap = new ConcurrentHashMap<>();
}
