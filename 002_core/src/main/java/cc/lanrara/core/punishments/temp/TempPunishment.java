/*
 * Records one punishment: a fixed type, start and end time, reason text and creator, plus removal
 * details that are set later. isActive combines the two parts. A recorded remover ends the
 * punishment at once; otherwise it lasts until the end time passes.
 */
package cc.lanrara.core.punishments.temp;

import cc.lanrara.core.punishments.PunishmentType;
import cc.lanrara.core.util.TimeUtil;

import java.util.UUID;

public class TempPunishment {

    private final UUID punishmentID;
    private final PunishmentType punishmentType;
    private final Long startTime;
    private final Long endTime;
    private final String reason;
    private final UUID punishmentCreator;
    /**
     * These three fields stay null until the punishment is lifted, and isActive checks only the
     * remover.
     */
    private UUID punishmentRemover;
    private Long removeTime;
    private String removeReason;

    public TempPunishment(UUID punishmentID, PunishmentType punishmentType, Long startTime, Long endTime, String reason, UUID punishmentCreator) {
        this.punishmentID = punishmentID;
        this.punishmentType = punishmentType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.reason = reason;
        this.punishmentCreator = punishmentCreator;
    }

    /**
     * The end time is unboxed for the comparison, so it must not be null. A punishment ending
     * exactly at the current time already counts as inactive. The removal time and removal reason
     * play no part here.
     */
    public boolean isActive(){
        if (punishmentRemover != null) return false;
        return endTime > TimeUtil.currentTime();
    }

    public UUID getPunishmentID() {
        return punishmentID;
    }

    public PunishmentType getPunishmentType() {
        return punishmentType;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getReason() {
        return reason;
    }

    public UUID getPunishmentCreator() {
        return punishmentCreator;
    }

    public UUID getPunishmentRemover() {
        return punishmentRemover;
    }

    public void setPunishmentRemover(UUID punishmentRemover) {
        this.punishmentRemover = punishmentRemover;
    }

    public Long getRemoveTime() {
        return removeTime;
    }

    public void setRemoveTime(Long removeTime) {
        this.removeTime = removeTime;
    }

    public String getRemoveReason() {
        return removeReason;
    }

    public void setRemoveReason(String removeReason) {
        this.removeReason = removeReason;
    }

}
