/*
 * Publishes JSON messages to two Redis channels and registers listeners on both. The constructor
 * reads connection settings from a configuration section, then opens a publisher and a subscriber
 * for "server-messages" and for "server-manager". Every chat, broadcast and profile method builds
 * a data object holding the sender's name, their prefix or UUID, and the current server's name. It
 * hands that object to writeMessage, which wraps it under a type and sends it on
 * "server-messages". Only MOTD updates go to "server-manager".
 */
package cc.lanrara.core.redis;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.redis.subscribers.ServerManagerSubscriber;
import cc.lanrara.core.redis.subscribers.ServerMessagesSubscriber;
import cc.lanrara.core.util.redis.JedisPublisher;
import cc.lanrara.core.util.redis.JedisSettings;
import cc.lanrara.core.util.redis.JedisSubscriber;

import com.google.gson.JsonObject;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.java.JavaPlugin;

public class RedisManager {

    /**
     * Supplies the current server's name, which is added to every message sent on the messages
     * channel.
     */
    private final BattleAPI battleAPI;
    private final JedisSettings jedisSettings;
    private final JedisPublisher<JsonObject> serverMessages;
    private final JedisPublisher<JsonObject> serverManager;

    public RedisManager(JavaPlugin javaPlugin, BattleAPI battleAPI, ConfigurationSection configurationSection, ProfileManager profileManager) {
        this.battleAPI = battleAPI;
        // Reads the keys hostname, port, password and dbID from the section and passes them in
        // that order.
        jedisSettings = new JedisSettings(
                configurationSection.getString("hostname"),
                configurationSection.getInt("port"),
                configurationSection.getString("password"),
                configurationSection.getInt("dbID")
        );
        serverMessages = new JedisPublisher<>(jedisSettings, "server-messages");
        serverManager = new JedisPublisher<>(jedisSettings, "server-manager");

        // The subscribers are not kept in fields. Each one gets the channel name, the JSON class
        // to read messages as, and a handler; the messages handler also gets the API, the plugin
        // and the profile manager.
        new JedisSubscriber<>(jedisSettings, "server-messages", JsonObject.class, new ServerMessagesSubscriber(battleAPI, javaPlugin, profileManager));
        new JedisSubscriber<>(jedisSettings, "server-manager", JsonObject.class, new ServerManagerSubscriber());
    }

    // USER MESSAGES

    public void writeAnnouncement(Profile profile, String message){
        // Sends a BROADCAST_ALERT; for example, the message "hi" yields
        // {"type":"BROADCAST_ALERT","data":{"username":…,"prefix":…,"message":"hi","server":…}}.
        JsonObject data = new JsonObject();
        data.addProperty("username", profile.getUserName());
        data.addProperty("prefix", profile.getPrefix());
        data.addProperty("message", message);
        data.addProperty("server", battleAPI.getCurrentServerData().getServerName());
        writeMessage(RedisMessageType.BROADCAST_ALERT, data);
    }

    public void writeJoinme(Profile profile, String message){
        JsonObject data = new JsonObject();
        data.addProperty("username", profile.getUserName());
        data.addProperty("prefix", profile.getPrefix());
        data.addProperty("message", message);
        data.addProperty("server", battleAPI.getCurrentServerData().getServerName());
        writeMessage(RedisMessageType.BROADCAST_JOINME, data);
    }

    public void writeBroadcastServer(Profile profile, String message){
        JsonObject data = new JsonObject();
        data.addProperty("username", profile.getUserName());
        data.addProperty("prefix", profile.getPrefix());
        // Unlike the other broadcasts, the text is sent under "server_type" rather than "message".
        data.addProperty("server_type", message);
        data.addProperty("server", battleAPI.getCurrentServerData().getServerName());
        writeMessage(RedisMessageType.BROADCAST_SERVER, data);
    }

    /**
     * Admin chat and staff chat use the same payload layout and differ only in type.
     */
    public void writeAdminChat(Profile profile, String message){
        JsonObject data = new JsonObject();
        data.addProperty("username", profile.getUserName());
        data.addProperty("prefix", profile.getPrefix());
        data.addProperty("message", message);
        data.addProperty("server", battleAPI.getCurrentServerData().getServerName());
        writeMessage(RedisMessageType.ADMIN_CHAT, data);
    }

    public void writeStaffChat(Profile profile, String message){
        JsonObject data = new JsonObject();
        data.addProperty("username", profile.getUserName());
        data.addProperty("prefix", profile.getPrefix());
        data.addProperty("message", message);
        data.addProperty("server", battleAPI.getCurrentServerData().getServerName());
        writeMessage(RedisMessageType.STAFF_CHAT, data);
    }

    public void writeHelpop(Profile profile, String message){
        JsonObject data = new JsonObject();
        data.addProperty("username", profile.getUserName());
        data.addProperty("prefix", profile.getPrefix());
        data.addProperty("message", message);
        data.addProperty("server", battleAPI.getCurrentServerData().getServerName());
        writeMessage(RedisMessageType.ANNOUNCE_HELPOP, data);
    }

    public void writeReport(Profile profile, String reportedName, String message){
        JsonObject data = new JsonObject();
        data.addProperty("username", profile.getUserName());
        data.addProperty("prefix", profile.getPrefix());
        // The reported player's name is sent as given, next to the reporter's name and prefix.
        data.addProperty("reported", reportedName);
        data.addProperty("message", message);
        data.addProperty("server", battleAPI.getCurrentServerData().getServerName());
        writeMessage(RedisMessageType.ANNOUNCE_REPORT, data);
    }

    // PROFILE MESSAGES

    public void writeProfileUpdateRank(Profile profile){
        // Profile messages carry the UUID as a string in place of a prefix and have no message
        // text.
        JsonObject data = new JsonObject();
        data.addProperty("username", profile.getUserName());
        data.addProperty("uuid", profile.getUuid().toString());
        data.addProperty("server", battleAPI.getCurrentServerData().getServerName());
        writeMessage(RedisMessageType.PROFILE_RANK_UPDATE, data);
    }

    /**
     * Same payload as the rank update; only the type differs.
     */
    public void writeProfileClearGrants(Profile profile){
        JsonObject data = new JsonObject();
        data.addProperty("username", profile.getUserName());
        data.addProperty("uuid", profile.getUuid().toString());
        data.addProperty("server", battleAPI.getCurrentServerData().getServerName());
        writeMessage(RedisMessageType.PROFILE_CLEAR_GRANTS, data);
    }

    public void writeProfileClearAlts(Profile profile){
        JsonObject data = new JsonObject();
        data.addProperty("username", profile.getUserName());
        data.addProperty("uuid", profile.getUuid().toString());
        data.addProperty("server", battleAPI.getCurrentServerData().getServerName());
        writeMessage(RedisMessageType.PROFILE_CLEAR_ALTS, data);
    }

    //SERVER MESSAGES

    private void writeMessage(RedisMessageType redisMessageType, JsonObject messageData){
        // Every message on the messages channel has this two-field shape: "type" holds the enum
        // constant's name, and "data" holds the payload built by the caller.
        JsonObject object = new JsonObject();
        object.addProperty("type", redisMessageType.name());
        object.add("data", messageData);
        serverMessages.write(object);
    }

    /**
     * Skips writeMessage and sends on the manager channel with the literal type "MANAGE_MOTD",
     * which is not a RedisMessageType constant. Its data holds the line number, time type, time
     * value and line text.
     */
    public void writeMotdUpdate(int lineNo, String messageTimeType, int messageTime, String motdLineData){
        JsonObject data = new JsonObject();
        data.addProperty("messageTimeType", messageTimeType);
        data.addProperty("messageTime", messageTime);
        data.addProperty("lineNo", lineNo);
        data.addProperty("motdLineData", motdLineData);

        JsonObject object = new JsonObject();
        object.addProperty("type", "MANAGE_MOTD");
        object.add("data", data);

        serverManager.write(object);
    }

}
