package cc.lanrara.core.util.nametags;

import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardTeam;

/**
 * A scoreboard team that shows a prefix and suffix around the names of its players, with the
 * packet that creates it on a client.
 */
public class NameTag {

    private String groupName;
    private String prefix;
    private String suffix;
    private PacketPlayOutScoreboardTeam packet;

    public NameTag(String groupName, String prefix, String suffix) {
        this.groupName = groupName;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public PacketPlayOutScoreboardTeam getPacket() {
        return packet;
    }

    public void setPacket(PacketPlayOutScoreboardTeam packet) {
        this.packet = packet;
    }
}
