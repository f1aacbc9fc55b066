// Stand-in for CraftBukkit v1_7_R4 (not the real server): the server; its package names the NMS version.
package org.bukkit.craftbukkit.v1_7_R4;

import org.bukkit.standin.StandInServer;

public class CraftServer extends StandInServer {
}
