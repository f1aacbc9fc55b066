/*
 * Carries one punishment being issued: its type, target and executor profiles, reason text, length
 * and a silent flag. PunishmentManager.executePunishment announces it and stores the document
 * built by getData. The length is either set directly or taken from a Reason for a violation
 * count, and it is added to the current time to get the end time.
 */
package cc.lanrara.core.punishments;

import cc.lanrara.core.profile.temp.TempInfoStoreProfile;
import cc.lanrara.core.punishments.reasons.Reason;
import cc.lanrara.core.util.TimeUtil;

import java.util.UUID;

import org.bson.Document;

public class Punishment {

    private final TempInfoStoreProfile target;
    private final TempInfoStoreProfile executor;
    private PunishmentType punishmentType;
    private long time;
    private String reason;
    private boolean silent = false;

    public Punishment(PunishmentType punishmentType, TempInfoStoreProfile target,
                      TempInfoStoreProfile executor, long time) {
        this.punishmentType = punishmentType;
        this.target = target;
        this.executor = executor;
        this.time = time;
    }

    public Punishment(PunishmentType punishmentType, TempInfoStoreProfile target,
                      TempInfoStoreProfile executor) {
        this.punishmentType = punishmentType;
        this.target = target;
        this.executor = executor;
        // A zero length makes getData write an end time equal to the start time, give or take the
        // two separate clock reads.
        this.time = 0;
    }

    public Punishment(TempInfoStoreProfile target,
                      TempInfoStoreProfile executor) {
        // Leaves the type unset; setPunishmentType supplies it before the punishment is used.
        this.target = target;
        this.executor = executor;
        this.time = 0;
    }

    public void setPremadeReason(Reason reason, int violations) {
        // Overwrites both the reason text and the length; a later setTime or setReason replaces
        // what this set.
        this.reason = reason.getDisplayName();
        this.time = reason.getLength(violations);
    }

    public Document getData() {
        Document punishmentDocument = new Document();

        // A fresh random id on each call, so calling getData twice on one punishment gives two
        // documents with different ids.
        punishmentDocument.put("punishmentId", UUID.randomUUID().toString());
        punishmentDocument.put("punishmentType", punishmentType.name());
        punishmentDocument.put("punishmentReason", reason);
        punishmentDocument.put("targetUser", target.getUuid().toString());
        punishmentDocument.put("targetAddress", target.getIpAddress());
        punishmentDocument.put("punisherUser", executor.getUuid().toString());
        punishmentDocument.put("punisherAddress", executor.getIpAddress());
        // Start and end each read the clock: with a length of 3600 and a reading of 1000, endTime
        // is 4600.
        punishmentDocument.put("startTime", TimeUtil.currentTime());
        punishmentDocument.put("endTime", TimeUtil.currentTime() + this.time);

        return punishmentDocument;
    }

    public TempInfoStoreProfile getTarget() {
        return target;
    }

    public TempInfoStoreProfile getExecutor() {
        return executor;
    }

    public PunishmentType getPunishmentType() {
        return punishmentType;
    }

    public void setPunishmentType(PunishmentType punishmentType) {
        this.punishmentType = punishmentType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
