/*
 * Reads one stored permission group from a BSON document into final fields, and toCreator turns it
 * back into a GroupCreator for editing. equals and hashCode both work from the lowercased name, so
 * groups whose names differ only in case collide as keys in sets and maps. getPrefix translates
 * colour codes on read, while the raw prefix is kept for saving back.
 */
package cc.lanrara.core.group;

import cc.lanrara.core.util.chat.CC;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;
import org.bukkit.ChatColor;

/**
 * A permission group as stored in the "permissions" collection; the read side of GroupCreator.
 * Two groups are equal when their names are equal, ignoring case.
 */
public class Group {

    private final String rankName;
    private final String rawPrefix;
    private final ChatColor chatColour;
    private final int formatWeight;
    private final int punishPower;
    private final int neededPunishPower;
    private final int assignPower;
    private final int neededAssignPower;
    private final boolean staff;
    private final boolean admin;
    private final List<String> permissions;

    /**
     * Reads the fields GroupCreator.getData writes; missing numbers count as 0 and a missing colour
     * as WHITE.
     */
    public Group(Document document) {
        // groupName has no default, and equals and hashCode call methods on it, so each stored
        // group needs a name.
        this.rankName = document.getString("groupName");
        this.rawPrefix = document.get("groupPrefix", "");
        // valueOf throws IllegalArgumentException for a stored colour that is not the exact name
        // of a ChatColor constant, such as a lowercase one.
        this.chatColour = ChatColor.valueOf(document.get("rankColor", "WHITE"));
        // get with a default casts the stored value to the default's type, Integer here, so a
        // number stored as a long or double would fail the cast.
        this.formatWeight = document.get("formatWeight", 0);
        this.punishPower = document.get("punishPower", 0);
        this.neededPunishPower = document.get("neededPunishPower", 0);
        this.assignPower = document.get("assignPower", 0);
        this.neededAssignPower = document.get("neededAssignPower", 0);
        this.staff = document.get("staffRank", false);
        this.admin = document.get("adminRank", false);
        // Copied into a new list, so later changes to the document's list do not reach the group.
        this.permissions = new ArrayList<>(document.getList("groupPermissions", String.class, new ArrayList<>()));
    }

    public GroupCreator toCreator() {
        GroupCreator groupCreator = new GroupCreator(rankName, rawPrefix, formatWeight, punishPower, neededPunishPower,
                assignPower, neededAssignPower, staff, admin, new ArrayList<>(permissions));
        groupCreator.setChatColor(chatColour);
        return groupCreator;
    }

    public String getRankName() {
        return rankName;
    }

    /**
     * The prefix with its '&' colour codes translated.
     */
    public String getPrefix() {
        // Translated on every call; rawPrefix keeps its '&' codes so toCreator can save them
        // unchanged.
        return CC.translate(rawPrefix);
    }

    public ChatColor getChatColour() {
        return chatColour;
    }

    /**
     * What chat puts between the name and the message.
     */
    public String getChatSeparator() {
        // The same for every group: a grey colon and a space.
        return ChatColor.GRAY + ": ";
    }

    public int getFormatWeight() {
        return formatWeight;
    }

    public int getPunishPower() {
        return punishPower;
    }

    public int getNeededPunishPower() {
        return neededPunishPower;
    }

    public int getAssignPower() {
        return assignPower;
    }

    public int getNeededAssignPower() {
        return neededAssignPower;
    }

    public boolean isStaff() {
        return staff;
    }

    public boolean isAdmin() {
        return admin;
    }

    public List<String> getPermissions() {
        // Returns the group's own list, not a copy, so changes made through it alter this group.
        return permissions;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Group && ((Group) o).rankName.equalsIgnoreCase(rankName);
    }

    @Override
    public int hashCode() {
        // Lowercased to agree with equalsIgnoreCase, so groups that are equal share a hash.
        return rankName.toLowerCase().hashCode();
    }
}
