/*
 * Opens a single MongoDB client from a MongoBuilder's settings, selects its database, and keeps
 * handles to a fixed set of named collections so callers share them instead of looking names up
 * again. It also works out which configured server this Bukkit instance is by matching its port
 * against the server_data collection. The handle should be built once before any getter is used,
 * and close should come only after all use of its collections is finished.
 */
package cc.lanrara.core.mongo;

import cc.lanrara.core.server.CurrentServerData;
import cc.lanrara.core.server.ServerType;

import com.mongodb.MongoClient;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.Filters;

import org.bson.Document;
import org.bukkit.Bukkit;

public class BattleMongoServer {

    private final MongoClient mongoClient;
    private final MongoDatabase mongoDatabase;

    private final MongoCollection<Document> profiles;
    private final MongoCollection<Document> permissions;
    private final MongoCollection<Document> punishments;
    private final MongoCollection<Document> punishmentReasons;
    private final MongoCollection<Document> serverData;
    private final MongoCollection<Document> chatLogs;
    private final MongoCollection<Document> commandLogs;
    private final MongoCollection<Document> goldLogs;
    private final MongoCollection<Document> coinLogs;
    private final MongoCollection<Document> disguiseLogs;
    private final MongoCollection<Document> clans;

    public BattleMongoServer(MongoBuilder mongoBuilder) {
        // A null builder fails here with a clear message instead of a NullPointerException on the
        // next line.
        if (mongoBuilder == null) throw new RuntimeException("MongoBuilder is not set!");
        // Each call to getClient opens a new client, so only one is made here and it is kept so
        // that close can release it.
        this.mongoClient = mongoBuilder.getClient();

        this.mongoDatabase = mongoClient.getDatabase(mongoBuilder.getDatabase());

        this.profiles = this.mongoDatabase.getCollection("profiles");
        this.permissions = this.mongoDatabase.getCollection("permissions");
        this.punishments = this.mongoDatabase.getCollection("punishments");
        // The stored collection name is "punishments_reasons", which is spelled differently from
        // the field; queries go to the name given here.
        this.punishmentReasons = this.mongoDatabase.getCollection("punishments_reasons");

        this.serverData = this.mongoDatabase.getCollection("server_data");

        this.chatLogs = this.mongoDatabase.getCollection("chat_logs");
        this.commandLogs = this.mongoDatabase.getCollection("command_logs");

        this.goldLogs = this.mongoDatabase.getCollection("gold_logs");
        this.coinLogs = this.mongoDatabase.getCollection("coin_logs");

        this.disguiseLogs = this.mongoDatabase.getCollection("disguise_logs");

        this.clans = this.mongoDatabase.getCollection("clans");
    }

    /**
     * Reaches collections that have no cached field; each call asks the database for a handle by
     * name, and MongoDB creates a missing collection only on its first write.
     */
    public MongoCollection<Document> getCollection(String collectionName) {
        return mongoDatabase.getCollection(collectionName);
    }

    /**
     * Runs a fresh query on every call with no caching, taking the first server_data document
     * whose server_port equals this server's port; on port 25565 only a document with server_port
     * 25565 matches.
     */
    public CurrentServerData getCurrentServerData() {
        Document document = serverData.find(
                Filters.eq("server_port", Bukkit.getServer().getPort())
        ).first();

        if (document != null) {
            // ServerType.valueOf needs server_type to be an exact constant name, otherwise it
            // throws; the fallback below covers only the case where no document matched.
            return new CurrentServerData(
                    document.getString("server_name"),
                    ServerType.valueOf(document.getString("server_type")));
        }

        // With no matching document, callers get a placeholder name and the UNKNOWN type instead
        // of null.
        return new CurrentServerData("Unknown Server", ServerType.UNKNOWN);
    }

    /**
     * Each getter returns the handle opened in the constructor, so repeated calls share the same
     * object.
     */
    public MongoCollection<Document> getProfiles() {
        return profiles;
    }

    public MongoCollection<Document> getPermissions() {
        return permissions;
    }

    public MongoCollection<Document> getPunishments() {
        return punishments;
    }

    public MongoCollection<Document> getPunishmentReasons() {
        return punishmentReasons;
    }

    public MongoCollection<Document> getServerData() {
        return serverData;
    }

    public MongoCollection<Document> getChatLogs() {
        return chatLogs;
    }

    public MongoCollection<Document> getCommandLogs() {
        return commandLogs;
    }

    public MongoCollection<Document> getGoldLogs() {
        return goldLogs;
    }

    public MongoCollection<Document> getCoinLogs() {
        return coinLogs;
    }

    public MongoCollection<Document> getDisguiseLogs() {
        return disguiseLogs;
    }

    public MongoCollection<Document> getClans() {
        return clans;
    }

    /**
     * Closes the client behind this handle, releasing its connections and threads.
     */
    public void close() {
        mongoClient.close();
    }

}
