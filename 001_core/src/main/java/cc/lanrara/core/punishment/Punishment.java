/*
 * Holds one punishment record and decides from its timestamps whether it still applies: isActive
 * and getTimeLeft both check removedAt first, then the duration, then the clock. updatePunishment
 * turns the record into a BSON document and upserts it into the punishments collection, keyed by
 * the id string. It then adds the object to the target's profile if that profile is loaded here,
 * so callers must fill id and uuid before saving.
 */
package cc.lanrara.core.punishment;

import cc.lanrara.core.mongo.CoreMongo;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.TimeUtil;

import com.mongodb.client.model.Filters;
import com.mongodb.client.model.ReplaceOptions;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import org.bson.Document;

/**
 * A duration of -1 (or none) is permanent; otherwise the punishment lasts duration ms from
 * addedAt. A removed punishment has removedAt set.
 */
@Getter
@Setter
public class Punishment {

    /**
     * Final and set only by the constructor; the other fields are filled through the Lombok
     * setters before updatePunishment, which reads id and uuid with no null check.
     */
    private final PunishmentType type;
    private UUID id;
    private UUID uuid;
    private UUID addedBy;
    private long addedAt;
    private String addedReason;
    private String serverId;
    private String location;
    private Long duration;
    private String durationString;
    private boolean silent;
    private UUID removedBy;
    private Long removedAt;
    private String removedReason;
    /**
     * Defaults to -1 and is written unchanged under the valueId key.
     */
    private int valueId = -1;

    public Punishment(PunishmentType type) {
        this.type = type;
    }

    public boolean isPermanent() {
        // Both null and any negative value count, so -1 and an unset duration behave alike.
        return this.duration == null || this.duration < 0;
    }

    public boolean isActive() {
        // Example: with addedAt 10000 and duration 60000 it stays active while the clock reads
        // below 70000; isPermanent short-circuits before the addition, so a null duration is never
        // unboxed.
        return this.removedAt == null && (isPermanent() || System.currentTimeMillis() < this.addedAt + this.duration);
    }

    public String getTimeLeft() {
        if (this.removedAt != null) return "Removed";
        if (isPermanent()) return "Permanent";
        // Example: addedAt 10000, duration 60000 and now 40000 leave 30000 ms, which TimeUtil
        // formats; from now 70000 on the result is Expired.
        long left = this.addedAt + this.duration - System.currentTimeMillis();
        return left <= 0 ? "Expired" : TimeUtil.getMoreDetailedTime(left);
    }

    /**
     * Writes the punishment to the punishments collection under its id, in the fields
     * Profile.loadPunishments reads; the removal fields only when undo. A loaded profile of the
     * target gets the punishment at once.
     */
    public static void updatePunishment(Punishment punishment, boolean undo) {
        Document document = new Document("type", punishment.type.name())
                .append("id", punishment.id.toString())
                .append("uuid", punishment.uuid.toString())
                .append("added_by", punishment.addedBy == null ? null : punishment.addedBy.toString())
                .append("added_at", punishment.addedAt)
                .append("reason", punishment.addedReason)
                .append("serverid", punishment.serverId)
                .append("location", punishment.location)
                .append("duration", punishment.duration == null ? -1L : punishment.duration)
                .append("durationstring", punishment.durationString)
                .append("silent", punishment.silent)
                .append("valueId", punishment.valueId);
        if (undo) {
            document.append("removed_by", punishment.removedBy == null ? null : punishment.removedBy.toString())
                    .append("removed_at", punishment.removedAt)
                    .append("removed_reason", punishment.removedReason);
        }
        // replaceOne swaps the whole stored document, so a write with undo false stores no removal
        // fields; upsert inserts the document when no entry has this id yet.
        CoreMongo.getPunishments().replaceOne(Filters.eq("id", punishment.id.toString()), document, new ReplaceOptions().upsert(true));

        Profile profile = Profile.getByUuidIfAvailable(punishment.uuid);
        if (profile != null) {
            profile.getPunishments().add(punishment);
        }
    }
}
