// Stand-in for NMS v1_7_R4 (not the real server): a packet; the stand-in client draws nothing, so packets carry their fields only.
package net.minecraft.server.v1_7_R4;

public abstract class Packet {
}
