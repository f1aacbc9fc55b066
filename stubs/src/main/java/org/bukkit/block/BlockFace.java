// Stand-in for the Bukkit API (not the real server): the faces of a block.
package org.bukkit.block;

public enum BlockFace { NORTH, EAST, SOUTH, WEST, UP, DOWN, SELF }
