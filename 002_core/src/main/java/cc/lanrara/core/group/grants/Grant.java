/*
 * Records one grant of a group: the group, who created it, its start and end times and a reason,
 * all fixed at construction. Three fields for removal (reason, remover and time) can be filled in
 * later through their setters.
 */
package cc.lanrara.core.group.grants;

import cc.lanrara.core.group.Group;
import cc.lanrara.core.profile.temp.TempInfoStoreProfile;

@SuppressWarnings("unused") public class Grant {

    private final Group group;
    private final TempInfoStoreProfile creatorProfile;
    private final long startTime;
    private final long endTime;
    private final String reason;

    /**
     * removeReason and remover stay null and removeTime stays 0 until their setters run. Nothing
     * here sets the three together.
     */
    private String removeReason;
    private TempInfoStoreProfile remover;
    private long removeTime = 0L;

    /**
     * Stores the values as given, with no check that endTime comes after startTime.
     */
    public Grant(Group group,
                 TempInfoStoreProfile creatorProfile,
                 long startTime,
                 long endTime,
                 String reason) {
        this.group = group;
        this.creatorProfile = creatorProfile;
        this.startTime = startTime;
        this.endTime = endTime;
        this.reason = reason;
    }

    public Group getGroup() {
        return group;
    }

    public TempInfoStoreProfile getCreatorProfile() {
        return creatorProfile;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getReason() {
        return reason;
    }

    public void setRemoveReason(String removeReason) {
        this.removeReason = removeReason;
    }

    public String getRemoveReason() {
        return removeReason;
    }

    public void setRemover(TempInfoStoreProfile remover) {
        this.remover = remover;
    }

    public TempInfoStoreProfile getRemover() {
        return remover;
    }

    public void setRemoveTime(long removeTime) {
        this.removeTime = removeTime;
    }

    public long getRemoveTime() {
        return removeTime;
    }
}
