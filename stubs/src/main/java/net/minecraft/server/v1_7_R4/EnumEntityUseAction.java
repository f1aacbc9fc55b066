// Stand-in for NMS v1_7_R4 (not the real server): how a player uses an entity.
package net.minecraft.server.v1_7_R4;

public enum EnumEntityUseAction {
    INTERACT, ATTACK
}
