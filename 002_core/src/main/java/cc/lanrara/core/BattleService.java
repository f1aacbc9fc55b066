/*
 * Runs count queries against the profiles and punishments collections of a BattleMongoServer to
 * produce summary statistics. Each figure costs one countDocuments round trip. Results come back
 * as positional long arrays, so callers must read the indices in the order each method builds
 * them.
 */
package cc.lanrara.core;

import cc.lanrara.core.mongo.BattleMongoServer;

import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;

import java.util.UUID;

import org.bson.Document;

public class BattleService {

    private final BattleMongoServer battleMongoServer;

    public BattleService(BattleMongoServer battleMongoServer) {
        this.battleMongoServer = battleMongoServer;
    }

    /**
     * Returns {users, bans, mutes, kicks, warns}: the total number of profile documents, then
     * punishments counted by their exact punishmentType string.
     */
    public long[] getInformation() {

        final MongoCollection<Document> profiles = battleMongoServer.getProfiles();
        final MongoCollection<Document> punishments = battleMongoServer.getPunishments();

        long users = profiles.countDocuments();
        long bans = punishments.countDocuments(Filters.eq("punishmentType", "BAN"));
        long mutes = punishments.countDocuments(Filters.eq("punishmentType", "MUTE"));
        long kicks = punishments.countDocuments(Filters.eq("punishmentType", "KICK"));
        long warn = punishments.countDocuments(Filters.eq("punishmentType", "WARN"));

        return new long[]{users, bans, mutes, kicks, warn};
    }

    /**
     * Returns {bans, mutes, kicks, warns} issued by one staff member, matching punisherUser
     * against the UUID's string form. There is no user count here, so index 0 is bans, not users
     * as in getInformation.
     */
    public long[] getStaffLookup(UUID uuid) {
        final MongoCollection<Document> punishments = battleMongoServer.getPunishments();

        long bans = punishments.countDocuments(Filters.and(Filters.eq("punishmentType", "BAN"), Filters.eq("punisherUser", uuid.toString())));
        long mutes = punishments.countDocuments(Filters.and(Filters.eq("punishmentType", "MUTE"), Filters.eq("punisherUser", uuid.toString())));
        long kicks = punishments.countDocuments(Filters.and(Filters.eq("punishmentType", "KICK"), Filters.eq("punisherUser", uuid.toString())));
        long warn = punishments.countDocuments(Filters.and(Filters.eq("punishmentType", "WARN"), Filters.eq("punisherUser", uuid.toString())));

        return new long[]{bans, mutes, kicks, warn};
    }

    /**
     * Uses the first profile whose lastName equals the name exactly. Falls back to Never when no
     * profile matches or the profile has no lastSeen string.
     */
    private String getSeen(String username) {
        final MongoCollection<Document> profiles = battleMongoServer.getProfiles();
        final Document profileDocument = profiles.find(Filters.eq("lastName", username)).first();

        if (profileDocument != null && profileDocument.getString("lastSeen") != null) {
            return profileDocument.getString("lastSeen");
        }

        return "Never";
    }
}
