/*
 * Caches clans in memory by lowercase name, by ObjectId and by member UUID, loads them from Redis
 * at construction, and can mirror each member's clan to the Mongo PlayerUtils collection.
 * setupClan fills the name and id maps, then routes every member through setClan. With update set,
 * setClan also writes the player's Clan field and reloads nametags on an async task. removeClan
 * and recachePlayerClans undo or rebuild the player mapping, and a separate UUID list backs
 * addClanCreator and inClanCreator.
 */
package cc.lanrara.core.profile.clan;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.command.rCommandHandler;

import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;
import com.mongodb.client.MongoCollection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bson.Document;
import org.bson.types.ObjectId;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ClanHandler {

    /**
     * Keys are lowercased names. getClan(String), renameClan and removeClan all lowercase too, so
     * name lookups ignore case.
     */
    private final Map<String, Clan> clanNameMap = new ConcurrentHashMap<>();
    private final Map<ObjectId, Clan> clanUniqueIdMap = new ConcurrentHashMap<>();
    private final Map<UUID, Clan> playerClanMap = new ConcurrentHashMap<>();
    /**
     * add checks contains first, so a UUID appears at most once in this list.
     */
    private final List<UUID> clanCreator = new ArrayList<>();



    public ClanHandler() {
        rCommandHandler.registerParameterType(Clan.class, new ClanType());

        CorePlugin.getInstance().runRedisCommand(redis -> {
            // Each key is split on dots and the second segment becomes the Clan constructor
            // argument. For example, a key "<db>.Alpha" gives "Alpha".
            for (String key : redis.keys(Clan.MONGO_DB_NAME + ".*")) {
                String loadString = redis.get(key);
                // A bad entry is logged and skipped, so one unreadable record does not stop the
                // remaining keys from loading.
                try {
                    Clan clan = new Clan(key.split("\\.")[1]);
                    clan.load(loadString);
                    // setupClan(clan) passes update=false, so loading only fills the caches and
                    // writes nothing back to Mongo.
                    setupClan(clan);
                } catch (Exception e) {
                    e.printStackTrace();
                    CorePlugin.getInstance().getLogger().severe("Could not load team from raw string: " + loadString);
                }
            }
            return null;
        });

        Bukkit.getLogger().info("Creating indexes...");

        // These are ascending single-field indexes. MongoDB treats createIndex on an identical
        // existing index as a no-op, so this can run on every start.
        MongoCollection<Document> playerCollection = CorePlugin.getInstance().getMongoPool().getDatabase(Clan.MONGO_DB_NAME).getCollection("PlayerUtils");
        playerCollection.createIndex(new BasicDBObject("Team", 1));


        MongoCollection<Document> teamCollection = CorePlugin.getInstance().getMongoPool().getDatabase(Clan.MONGO_DB_NAME).getCollection("Teams");
        teamCollection.createIndex(new BasicDBObject("Owner", 1));
        teamCollection.createIndex(new BasicDBObject("CoLeaders", 1));
        teamCollection.createIndex(new BasicDBObject("Captains", 1));
        teamCollection.createIndex(new BasicDBObject("Members", 1));
        teamCollection.createIndex(new BasicDBObject("Name", 1));
        teamCollection.createIndex(new BasicDBObject("PowerFaction", 1));
        Bukkit.getLogger().info("Creating indexes done.");
    }

    /**
     * Uses the same parsing as the constructor, but only for keys matching "<db>.<name>" and
     * through runclansRedisCommand. A loaded clan replaces any cached clan with the same lowercase
     * name or ObjectId.
     */
    public void setupfromRedis(String name) {
        CorePlugin.getInstance().runclansRedisCommand(redis -> {
            for (String key : redis.keys(Clan.MONGO_DB_NAME + "." + name)) {
                String loadString = redis.get(key);
                try {
                    Clan clan = new Clan(key.split("\\.")[1]);
                    clan.load(loadString);
                    setupClan(clan);
                } catch (Exception e) {
                    e.printStackTrace();
                    CorePlugin.getInstance().getLogger().severe("Could not load clan from raw string: " + loadString);
                }
            }
            return null;
        });
    }

    public List<Clan> getClans() {
        // Returns a copy, so callers can iterate it while clans are added or removed.
        return new ArrayList<>(clanNameMap.values());
    }

    public Clan getClan(String clanName) {
        return clanNameMap.get(clanName.toLowerCase());
    }

    public Clan getClan(ObjectId clanID) {
        return clanID == null ? null : clanUniqueIdMap.get(clanID);
    }

    public Clan getClan(UUID playerUUID) {
        return playerUUID == null ? null : playerClanMap.get(playerUUID);
    }

    public Clan getClan(Player player) {
        return getClan(player.getUniqueId());
    }

    /**
     * The cache changes at once on the calling thread. Only the Mongo write and the nametag
     * reloads run asynchronously, so the cache can briefly be ahead of the database.
     */
    public void setClan(UUID uuid, Clan clan, boolean update) {
        if (clan == null) {
            playerClanMap.remove(uuid);
        } else {
            playerClanMap.put(uuid, clan);
        }

        if (update) {
            Bukkit.getScheduler().runTaskAsynchronously(CorePlugin.getInstance(), () -> {
                DBCollection playersCollection = CorePlugin.getInstance().getMongoPool().getDB(Clan.MONGO_DB_NAME).getCollection("PlayerUtils");
                // PlayerUtils documents are keyed by the UUID string with its dashes removed.
                BasicDBObject player = new BasicDBObject("_id", uuid.toString().replace("-", ""));
                if (clan != null) {
                    // Stores the clan's ObjectId as hex, or null when the player has no clan.
                    playersCollection.update(player, new BasicDBObject("$set", new BasicDBObject("Clan", clan.getUniqueId().toHexString())));
                } else {
                    playersCollection.update(player, new BasicDBObject("$set", new BasicDBObject("Clan", null)));
                }
                // Bukkit.getPlayer returns null for offline players, so only online members get
                // their nametags refreshed.
                Player target = Bukkit.getPlayer(uuid);

                if (target != null) {
                    CorePlugin.getInstance().getNametagEngine().reloadPlayer(target);
                    CorePlugin.getInstance().getNametagEngine().reloadOthersFor(target);
                }
            });
        }
    }

    public void setClan(Player player, Clan clan) {
        setClan(player.getUniqueId(), clan, true);
    }

    public void setClan(UUID uuid, Clan clan) {
        setClan(uuid, clan, true);
    }

    public void setupClan(Clan clan) {
        setupClan(clan, false);
    }

    public void setupClan(Clan clan, boolean update) {
        clanNameMap.put(clan.getName().toLowerCase(), clan);
        clanUniqueIdMap.put(clan.getUniqueId(), clan);

        for (UUID member : clan.getMembers()) {
            setClan(member, clan, update);
        }
    }

    public void removeClan(Clan clan) {
        clanNameMap.remove(clan.getName().toLowerCase());
        clanUniqueIdMap.remove(clan.getUniqueId());

        for (UUID member : clan.getMembers()) {
            // This goes through setClan(uuid, clan), which uses update=true, so each member's
            // Mongo field is cleared asynchronously. The nametag reloads below run on this thread
            // as well.
            setClan(member, null);
            Player player = Bukkit.getPlayer(member);
            if (player != null) {
                CorePlugin.getInstance().getNametagEngine().reloadPlayer(player);
                CorePlugin.getInstance().getNametagEngine().reloadOthersFor(player);
            }
        }
    }

    /**
     * Only the name map changes. The id map and the member map still hold the same Clan object.
     */
    public void renameClan(Clan clan, String oldName) {
        clanNameMap.remove(oldName.toLowerCase());
        clanNameMap.put(clan.getName().toLowerCase(), clan);
    }

    public void recachePlayerClans() {
        // Clearing first drops players whom no clan lists any more. Each re-add uses update=true
        // and so queues one Mongo write per member.
        playerClanMap.clear();

        for (Clan clan : CorePlugin.getInstance().getClanHandler().getClans()) {
            for (UUID member : clan.getMembers()) {
                setClan(member, clan);
            }
        }
    }

    public void addClanCreator(UUID uuid) {
        if (!clanCreator.contains(uuid)) {
            clanCreator.add(uuid);
        }
    }

    public void removeClanCreator(UUID uuid) {
        if (clanCreator.contains(uuid)) {
            clanCreator.remove(uuid);
        }
    }

    public boolean inClanCreator(UUID uuid) {
        return clanCreator.contains(uuid);
    }

}
