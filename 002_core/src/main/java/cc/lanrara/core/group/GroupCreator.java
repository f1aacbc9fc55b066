/*
 * Builds the settings of a permission group step by step and turns them into a BSON Document for
 * storage. A caller either starts from a name and fills values in through the setters and
 * addPermission, or passes everything at once to the full constructor. canSave reports whether the
 * required values are present, and getData writes every field into a new Document. getData does
 * not call canSave itself.
 */
package cc.lanrara.core.group;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;
import org.bukkit.ChatColor;

@SuppressWarnings("unused") public class GroupCreator {

    private final String groupName;
    private final List<String> permissionsList;

    private String groupPrefix;
    /**
     * Defaults to white and neither constructor sets it, so only setChatColor changes it; getData
     * calls name() on it, so it must not be null then.
     */
    private ChatColor chatColor = ChatColor.WHITE;
    private int formatWeight;
    private int punishPower;
    private int neededPunishPower;
    private int assignPower;
    private int neededAssignPower;
    private boolean staffRank;
    private boolean adminRank;

    /**
     * Starts every power and weight at zero, both flags false, the prefix null and an empty
     * mutable list, so canSave stays false until setGroupPrefix and at least one addPermission
     * call.
     */
    public GroupCreator(String groupName) {

        this.groupName = groupName;
        this.formatWeight = 0;
        this.punishPower = 0;
        this.neededPunishPower = 0;
        this.assignPower = 0;
        this.neededAssignPower = 0;
        this.staffRank = false;
        this.adminRank = false;

        this.permissionsList = new ArrayList<>();

    }

    /**
     * Keeps the given list itself rather than a copy, so addPermission and the Document from
     * getData both act on the caller's list. A null list makes addPermission and canSave throw.
     * The colour stays white here.
     */
    public GroupCreator(String groupName,
                        String groupPrefix,
                        int formatWeight,
                        int punishPower,
                        int neededPunishPower,
                        int assignPower,
                        int neededAssignPower,
                        boolean staff,
                        boolean admin,
                        List<String> permissions) {
        this.groupName = groupName;
        this.groupPrefix = groupPrefix;
        this.formatWeight = formatWeight;
        this.punishPower = punishPower;
        this.neededPunishPower = neededPunishPower;
        this.assignPower = assignPower;
        this.neededAssignPower = neededAssignPower;
        this.staffRank = staff;
        this.adminRank = admin;
        this.permissionsList = permissions;
    }

    /**
     * Returns this so calls can chain, for example new
     * GroupCreator(name).addPermission(a).addPermission(b); entries are not checked for
     * duplicates.
     */
    public GroupCreator addPermission(String permission) {
        this.permissionsList.add(permission);
        return this;
    }

    /**
     * True only when name and prefix are non-null and the list holds at least one entry; the int
     * and boolean fields are not checked.
     */
    public boolean canSave() {
        return (groupName != null && groupPrefix != null && permissionsList.size() > 0);
    }

    /**
     * Builds a fresh Document on each call with eleven keys. The colour is stored by its enum
     * name, such as WHITE, and the permissions under groupPermissions as the live list.
     */
    public Document getData() {
        Document document = new Document();

        document.put("groupName", groupName);
        document.put("groupPrefix", groupPrefix);
        document.put("rankColor", chatColor.name());
        document.put("formatWeight", formatWeight);
        document.put("punishPower", punishPower);
        document.put("neededPunishPower", neededPunishPower);
        document.put("assignPower", assignPower);
        document.put("neededAssignPower", neededAssignPower);
        document.put("staffRank", staffRank);
        document.put("adminRank", adminRank);
        document.put("groupPermissions", permissionsList);

        return document;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Returns the live list, so changes made through it show up in later getData calls.
     */
    public List<String> getPermissionsList() {
        return permissionsList;
    }

    public void setGroupPrefix(String groupPrefix) {
        this.groupPrefix = groupPrefix;
    }

    public void setChatColor(ChatColor chatColor) {
        this.chatColor = chatColor;
    }

    public void setFormatWeight(int formatWeight) {
        this.formatWeight = formatWeight;
    }

    public void setPunishPower(int punishPower) {
        this.punishPower = punishPower;
    }

    public void setNeededPunishPower(int neededPunishPower) {
        this.neededPunishPower = neededPunishPower;
    }

    public void setAssignPower(int assignPower) {
        this.assignPower = assignPower;
    }

    public void setNeededAssignPower(int neededAssignPower) {
        this.neededAssignPower = neededAssignPower;
    }

    public boolean isStaffRank() {
        return staffRank;
    }

    public void setStaffRank(boolean staffRank) {
        this.staffRank = staffRank;
    }

    public boolean isAdminRank() {
        return adminRank;
    }

    public void setAdminRank(boolean adminRank) {
        this.adminRank = adminRank;
    }
}
