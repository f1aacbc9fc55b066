/*
 * Reads MongoDB connection settings from a Bukkit configuration section once, at construction, and
 * builds clients from them. The test flag picks the development or live database name. Credentials
 * exist only when a username and password are both given, and getClient picks the authenticated or
 * unauthenticated client constructor depending on whether they exist.
 */
package cc.lanrara.core.mongo;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;

import org.bukkit.configuration.ConfigurationSection;

public class MongoBuilder {

    private final String host;
    private final String database;
    private final int port;
    private final MongoCredential credentials;

    public MongoBuilder(ConfigurationSection config, boolean test) {
        this.host = config.getString("hostname");
        final String username = config.getString("username");
        final String password = config.getString("password");
        final String auth_database = config.getString("auth_database");
        // Bukkit's getInt returns 0 when the port key is missing.
        this.port = config.getInt("port");
        // The database name is fixed by the flag and never read from the configuration.
        this.database = test ? "battle_core_dev" : "battle_core";
        // If either the username or the password is missing or empty, no credentials are made and
        // auth_database is not used.
        if (username != null && !username.isEmpty() && password != null && !password.isEmpty()) {
            this.credentials = MongoCredential.createCredential(username, auth_database, password.toCharArray());
        } else {
            this.credentials = null;
        }
    }

    protected MongoClient getClient() {
        // The application name tags this client's connections so the server can tell them apart.
        if (credentials == null) return new MongoClient(
                new ServerAddress(host, port),
                MongoClientOptions.builder().applicationName("BattleAPI/Core").build()
        );

        return new MongoClient(
                new ServerAddress(host, port),
                credentials,
                MongoClientOptions.builder().applicationName("BattleAPI/Core").build()
        );
    }

    public String getHost() {
        return this.host;
    }

    public String getDatabase(){
        return this.database;
    }

    public int getPort() {
        return this.port;
    }

    /**
     * Null when no username and password were configured.
     */
    public MongoCredential getCredentials() {
        return this.credentials;
    }
}
