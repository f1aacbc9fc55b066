/*
 * Keeps one rank grant and answers, against the system clock, whether it is permanent, whether it
 * has ended and how long remains. The static SERIALIZER and DESERIALIZER convert it to and from
 * JSON.
 */
package cc.lanrara.core.rank.grant;

import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.util.TimeUtil;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

/**
 * A rank given to a player for duration ms from addedAt; a duration of exactly Integer.MAX_VALUE
 * (perm) never ends; 30d is longer.
 */
@Getter
@Setter
public class Grant {

    public static final GrantJsonSerializer SERIALIZER = new GrantJsonSerializer();
    public static final GrantJsonDeserializer DESERIALIZER = new GrantJsonDeserializer();

    private final UUID uuid;
    private final Rank rank;
    private final UUID addedBy;
    private final long addedAt;
    private String reason;
    /**
     * Milliseconds; not final, so a grant procedure can set it after the Grant is built.
     */
    private long duration;
    private boolean removed;
    private long removedAt;
    private String removedReason;

    public Grant(UUID uuid, Rank rank, UUID addedBy, long addedAt, String reason, long duration) {
        this.uuid = uuid;
        this.rank = rank;
        this.addedBy = addedBy;
        this.addedAt = addedAt;
        this.reason = reason;
        this.duration = duration;
    }

    public boolean isPermanent() {
        return this.duration == Integer.MAX_VALUE;
    }

    public boolean hasExpired() {
        // Example: addedAt 1000 and duration 5000 end at 6000, so this is true from 6000 on. The
        // removed flag is not consulted here.
        return !isPermanent() && System.currentTimeMillis() >= this.addedAt + this.duration;
    }

    public String getTimeLeft() {
        if (isPermanent()) return "Permanent";
        // Checks permanence before expiry, so a permanent grant never reaches the subtraction.
        return hasExpired() ? "Expired" : TimeUtil.getMoreDetailedTime(this.addedAt + this.duration - System.currentTimeMillis());
    }
}
