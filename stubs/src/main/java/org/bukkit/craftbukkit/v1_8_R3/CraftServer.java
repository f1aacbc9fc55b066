// Stand-in for CraftBukkit v1_8_R3 (not the real server): the server; its package names the NMS version.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.standin.StandInServer;

public class CraftServer extends StandInServer {
}
