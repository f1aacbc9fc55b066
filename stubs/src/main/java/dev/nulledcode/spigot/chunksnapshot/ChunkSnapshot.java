// Stand-in for the forked server's API (not the real server): a saved copy of a chunk (only named as a type by the plug-ins).
package dev.nulledcode.spigot.chunksnapshot;

public class ChunkSnapshot {
}
