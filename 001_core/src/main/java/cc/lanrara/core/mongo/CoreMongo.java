/*
 * Opens one MongoDB client from a configuration section and gives access to the "core" database's
 * collections and to the "hcf" and "kitmap" databases. The constructor records itself in a static
 * field and fills the static collection fields. Until it has run, the static getters return null.
 * Chat logs are written to and read from "chat_logs". dropPunishments clears ban, tempban and mute
 * records.
 */
package cc.lanrara.core.mongo;

import cc.lanrara.core.staffmode.ChatLog;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.Filters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.bson.Document;
import org.bukkit.configuration.ConfigurationSection;

public class CoreMongo {

	/**
	 * Set once by the constructor; a second construction throws instead of replacing it.
	 */
	private static CoreMongo instance;
	private final MongoClient client;
	private final MongoDatabase database;
	private final MongoDatabase hcfDatabase;
	private final MongoDatabase kitmapDatabase;

	private final MongoCollection<Document> logsDocument;

	private static MongoCollection<Document> players;

	private static MongoCollection<Document> punishments;

	private static MongoCollection<Document> otpusers;

	private static MongoCollection<Document> tags;

	private static MongoCollection<Document> cosmetics;


	/**
	 * Initialize mongodb connection for Core server
	 *
	 * @param section Configuration section of mongodb
	 */
	public CoreMongo(ConfigurationSection section) {
		// A null section is rejected through the same exception as a second construction.
		if (instance == null && section != null) {
			instance = this;
		} else {
			throw new RuntimeException("The mongo database has already been instantiated.");
		}

		// All seven keys must be present even when authentication is disabled; if any is missing,
		// construction fails with "Missing configuration option".
		if (section.contains("host") && section.contains("port") && section.contains("database") && section.contains("authentication.enabled") && section.contains("authentication.username") && section.contains("authentication.password") && section.contains("authentication.database")) {
			if (section.getBoolean("authentication.enabled")) {
				// The credential is checked against authentication.database, which can differ from
				// the databases used for data.
				MongoCredential credential = MongoCredential.createCredential(section.getString("authentication.username"), section.getString("authentication.database"), section.getString("authentication.password").toCharArray());
				client = new MongoClient(new ServerAddress(section.getString("host"), section.getInt("port")), Collections.singletonList(credential));
			} else {
				// Without authentication, a "uri" key takes precedence over host and port.
				client = section.contains("uri") ? new MongoClient(new MongoClientURI(section.getString("uri"))) : new MongoClient(new ServerAddress(section.getString("host"), section.getInt("port")));
			}
			hcfDatabase = this.client.getDatabase("hcf");
			kitmapDatabase = this.client.getDatabase("kitmap");
			// The data database names are fixed strings, not read from the section.
			database = client.getDatabase("core");
			players = database.getCollection("players");
			otpusers = database.getCollection("otp-users");
			tags = database.getCollection("tags");
			cosmetics = database.getCollection("cosmetics");
			punishments = database.getCollection("punishments");
			logsDocument = database.getCollection("chat_logs");
		} else {
			throw new RuntimeException("Missing configuration option");
		}
	}

	public List<ChatLog> fetchChatLog(UUID uuidParsed, int limit) {
		List<ChatLog> logs = new ArrayList<>();

		if (database == null) return logs;

		// Results are sorted newest first by created_at and capped at limit, so a limit of 10
		// returns the ten latest lines; with the MongoDB driver, a limit of 0 means no cap.
		MongoCursor<Document> documents = logsDocument.find(Filters.eq("uuid", uuidParsed.toString())).sort(new Document("created_at", -1)).limit(limit).iterator();

		while (documents.hasNext()) {
			Document document = documents.next();
			logs.add(new ChatLog(uuidParsed, document.getString("text"), document.getString("serverName"), document.getLong("created_at")));
		}

		return logs;
	}

	public void storeChatLog(ChatLog chatLog) {
		if (database == null) return;

		Document document = new Document();

		// The uuid is stored as a string because fetchChatLog filters on the string form; the
		// field names here must match the keys it reads.
		document.put("uuid", chatLog.getUniqueId().toString());
		document.put("text", chatLog.getText());
		document.put("serverName", chatLog.getServerName());
		document.put("created_at", chatLog.getCreatedAt());

		logsDocument.insertOne(document);
	}

	public static void dropPunishments() {
		// Three separate deletes, one per type; punishments of any other type are kept.
		punishments.deleteMany(Filters.eq("type", "BAN"));
		punishments.deleteMany(Filters.eq("type", "TEMPBAN"));
		punishments.deleteMany(Filters.eq("type", "MUTE"));
	}

	public MongoClient getClient() {
		return client;
	}

	public MongoDatabase getDatabase() {
		return database;
	}

	public MongoDatabase getHcfDatabase() {
		return hcfDatabase;
	}

	public MongoDatabase getKitmapDatabase() {
		return kitmapDatabase;
	}

	public MongoCollection<Document> getLogsDocument() {
		return logsDocument;
	}

	public static CoreMongo getInstance() {
		return instance;
	}

	public static MongoCollection<Document> getPlayers() {
		return players;
	}

	public static MongoCollection<Document> getPunishments() {
		return punishments;
	}

	public static MongoCollection<Document> getOtpusers() {
		return otpusers;
	}

	public static MongoCollection<Document> getTags() {
		return tags;
	}

	public static MongoCollection<Document> getCosmetics() {
		return cosmetics;
	}

}
