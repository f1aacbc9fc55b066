/*
 * Keeps every clan in a concurrent in-memory map keyed by clan UUID and mirrors it to MongoDB. The
 * constructor blocks until every clan document is read on a separate thread, then rebuilds each
 * Clan from JSON. Load, save and delete take an async flag: when it is true they rerun themselves
 * with false on a Bukkit async task, so the database call leaves the caller's thread. Lookups by
 * name or by member scan the cached values.
 */
package cc.lanrara.core.clans;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.mongo.BattleMongoServer;

import com.mongodb.client.model.Filters;
import com.mongodb.client.model.ReplaceOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.bson.Document;
import org.bson.json.JsonMode;
import org.bson.json.JsonWriterSettings;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ClanManager {

    /**
     * Concurrent because async tasks remove entries while other threads read and write the map.
     */
    private final Map<UUID, Clan> clans = new ConcurrentHashMap<>();

    private final BattleAPI battleAPI;
    private final JavaPlugin javaPlugin;
    private final BattleMongoServer battleMongoServer;

    public ClanManager(BattleAPI battleAPI, JavaPlugin javaPlugin, BattleMongoServer battleMongoServer) {
        this.battleAPI = battleAPI;
        this.javaPlugin = javaPlugin;
        this.battleMongoServer = battleMongoServer;

        synchronized (clans) {
            clans.clear();
            try {
                // join() blocks the constructing thread until the loader thread finishes. A read
                // failure is rethrown here and caught below, leaving no clans loaded.
                List<Document> documents = getClanDocumentsFromDB().join();
                if (documents == null) {
                    System.out.println("[Clans] No Clans found in the database!");
                    return;
                }
                for (Document document : documents) {
                    UUID uuid = UUID.fromString(document.getString("uuid"));
                    // The map was just cleared, so this is normally null. With a duplicate uuid
                    // the first clan loaded is kept.
                    Clan clan = getClan(uuid);
                    if (clan == null) clan = loadClan(document);
                    clans.put(uuid, clan);
                }
                System.out.println("[Clans] Successfully imported " + clans.size() + " clans from the database.");
            } catch (Exception ex) {
                System.out.println("[Clans] Failed to load clans from the database.");
                ex.printStackTrace();
            }
        }
    }

    /**
     * Runs on a new plain thread, not the Bukkit scheduler. The future completes with every
     * document in the collection, or with the exception that stopped the read.
     */
    public CompletableFuture<List<Document>> getClanDocumentsFromDB() {
        CompletableFuture<List<Document>> future = new CompletableFuture<>();

        new Thread(() -> {
            try {
                // Async operation starts here
                List<Document> documents = new ArrayList<>();
                battleAPI.getBattleCollection("clans").find().forEach(new Consumer<Document>() {
                    @Override
                    public void accept(Document document) {
                        documents.add(document);
                    }
                });

                // Complete the future with the result
                future.complete(documents);
            } catch (Exception e) {
                // In case of any error, complete the future exceptionally
                future.completeExceptionally(e);
            }
        }).start();

        // Return the future, which will complete once the async operation is done
        return future;
    }

    /**
     * With async true the consumer runs on a Bukkit async thread. A missing document gives null,
     * and a found clan is returned but never added to the cache.
     */
    public void loadClan(UUID uuid, Consumer<Clan> clanConsumer, boolean async) {
        if (async) {
            Bukkit.getScheduler().runTaskAsynchronously(javaPlugin, () -> loadClan(uuid, clanConsumer, false));
            return;
        }

        Document document = battleMongoServer.getClans().find(Filters.eq("uuid", uuid.toString())).first();
        if (document == null) {
            clanConsumer.accept(null);
            return;
        }
        clanConsumer.accept(loadClan(document));
    }

    public Clan loadClan(Document document) {
        // RELAXED mode writes 64-bit numbers as plain JSON numbers rather than type-wrapped
        // objects, so Gson can map them to fields.
        JsonWriterSettings relaxed = JsonWriterSettings.builder().outputMode(JsonMode.RELAXED).build();
        Clan clan = battleAPI.getGson().fromJson(document.toJson(relaxed), Clan.class);
        clan.setClanManager(this);
        return clan;
    }

    public void saveClan(Clan clan, boolean async) {
        // The cache is updated on the caller's thread before any database write, so lookups see
        // the change even if the later write fails.
        clans.put(clan.getUuid(), clan);
        if (async) {
            Bukkit.getScheduler().runTaskAsynchronously(javaPlugin, () -> saveClan(clan, false));
            return;
        }

        Document document = Document.parse(battleAPI.getGson().toJson(clan));
        // The upsert inserts a new document when none has this uuid; otherwise it replaces the
        // whole stored document.
        battleMongoServer.getClans().replaceOne(Filters.eq("uuid", clan.getUuid().toString()), document, new ReplaceOptions().upsert(true));
    }

    public void deleteClan(UUID uuid, boolean async) {
        if (async) {
            Bukkit.getScheduler().runTaskAsynchronously(javaPlugin, () -> deleteClan(uuid, false));
            return;
        }
        // Looked up in the cache from the async thread; a clan that is not cached is neither
        // deleted from the database nor removed.
        Clan clan = getClan(uuid);
        if (clan == null) return;

        battleMongoServer.getClans().deleteOne(Filters.eq("uuid", clan.getUuid().toString()));
        clans.remove(uuid);
    }

    public void deleteClan(Clan clan, boolean async) {
        deleteClan(clan.getUuid(), async);
    }

    public Clan getClan(UUID uuid) {
        return clans.get(uuid);
    }

    public Clan getClan(String string) {
        // Case-insensitive; if names collide, the first in map iteration order wins; null when
        // none match.
        return clans.values().stream().filter(clan -> clan.getClanName().equalsIgnoreCase(string)).findFirst().orElse(null);
    }

    public Clan getPlayerClan(Player player) {
        return getPlayerClan(player.getUniqueId());
    }

    public Clan getPlayerClan(UUID uuid) {
        // Linear scan of every cached clan; returns null when the UUID is a key of no clan's
        // members map.
        return clans.values().stream().filter(clan -> clan.getMembers().containsKey(uuid)).findFirst().orElse(null);
    }
}
