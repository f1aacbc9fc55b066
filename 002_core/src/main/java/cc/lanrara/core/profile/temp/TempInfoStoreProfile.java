/*
 * Keeps a snapshot of a player's UUID, name, address and grants, used as the target or executor of
 * a Punishment. The constructor copies the grants into a CopyOnWriteArrayList, so later changes to
 * the caller's list don't show here, and iterating in getHighest can't throw a concurrent
 * modification error. getHighest picks the strongest group for one kind of power from the grants
 * active at the moment of the call. The disguise flag and the punishment lookup are set after
 * construction.
 */
package cc.lanrara.core.profile.temp;

import cc.lanrara.core.group.Group;
import cc.lanrara.core.group.GroupManager;
import cc.lanrara.core.group.GroupPower;
import cc.lanrara.core.group.grants.Grant;
import cc.lanrara.core.punishments.temp.PunishmentLookup;
import cc.lanrara.core.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class TempInfoStoreProfile {

    private final GroupManager groupManager;

    private final UUID uuid;
    private final String name;
    private final String ipAddress;
    private final CopyOnWriteArrayList<Grant> grantList;

    private boolean disguise = false;

    /**
     * Stays null until setPunishmentLookup is called.
     */
    private PunishmentLookup punishmentLookup;

    public TempInfoStoreProfile(GroupManager groupManager, UUID uuid, String name, String ipAddress, List<Grant> grantList) {
        this.groupManager = groupManager;

        this.uuid = uuid;
        this.name = name;
        this.ipAddress = ipAddress;
        this.grantList = new CopyOnWriteArrayList<Grant>(grantList);
    }

    /**
     * Returns this so the call can be chained straight after the constructor.
     */
    public TempInfoStoreProfile setDisguise(boolean disguise) {
        this.disguise = disguise;

        return this;
    }

    public Group getHighest(GroupPower groupPower) {
        // Starts from the group named default, so with no active grants, or none at least as
        // strong, that group is the result.
        Group group = groupManager.getGroup("default");
        List<Group> permissionGroups = new ArrayList<Group>();

        for (Grant grant : grantList) {
            // A grant counts only when it has no remover and either is permanent (end time -1) or
            // ends after the current time.
            if (grant.getRemover() == null && (grant.getEndTime() == -1L || grant.getEndTime() > TimeUtil.currentTime()))
                permissionGroups.add(grant.getGroup());
        }

        // Each case compares a different number: assign power, punish power, or format weight for
        // PREFIX.
        switch (groupPower) {
            case ASSIGN: {
                for (Group permissionGroup : permissionGroups) {
                    // The >= lets ties go to the later grant: with default at assign power 0 and
                    // two active grants both at 5, the second one in the list is returned.
                    if (permissionGroup.getAssignPower() >= group.getAssignPower()) {
                        group = permissionGroup;
                    }
                }
                break;
            }
            case PUNISH: {
                for (Group permissionGroup : permissionGroups) {
                    if (permissionGroup.getPunishPower() >= group.getPunishPower()) {
                        group = permissionGroup;
                    }
                }
                break;
            }
            case PREFIX: {
                for (Group permissionGroup : permissionGroups) {
                    if (permissionGroup.getFormatWeight() >= group.getFormatWeight()) {
                        group = permissionGroup;
                    }
                }
                break;
            }
        }

        return group;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * Returns the live list, not a copy, so adding or removing grants through it changes what
     * getHighest sees.
     */
    public CopyOnWriteArrayList<Grant> getGrantList() {
        return grantList;
    }

    public boolean isDisguise() {
        return disguise;
    }

    public PunishmentLookup getPunishmentLookup() {
        return punishmentLookup;
    }

    public void setPunishmentLookup(PunishmentLookup punishmentLookup) {
        this.punishmentLookup = punishmentLookup;
    }
}
