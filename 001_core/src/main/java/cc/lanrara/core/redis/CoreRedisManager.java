/*
 * Publishes typed JSON messages to every server on the network and keeps a local copy of the
 * shared server registry. Each writeX method builds its object through message(), which stamps the
 * type and this server's id, and hands it to the publisher. The CoreSubscription created in the
 * constructor receives those same messages, this server's own included. The registry is one Redis
 * hash keyed by server name: updateServers writes this server's entry, then reloads the whole hash
 * into the servers map, which the query methods and CoreSubscription read. All direct Redis access
 * goes through redis(), which borrows a connection and hands it back afterward.
 */
package cc.lanrara.core.redis;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.discord.DiscordPlayer;
import cc.lanrara.core.punishment.Punishment;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.redis.subscription.CoreSubscription;
import cc.lanrara.core.redis.subscription.DiscordSubcription;
import cc.lanrara.core.server.ServerData;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.server.impl.ServerDataProvider;
import cc.lanrara.core.shared.redis.JedisImplementation;
import cc.lanrara.core.shared.redis.JedisPublisher;
import cc.lanrara.core.shared.redis.JedisSettings;
import cc.lanrara.core.shared.redis.JedisSubscriber;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import lombok.Getter;

import org.bson.types.ObjectId;
import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

import redis.clients.jedis.Jedis;

/**
 * Core's network link. Every writeX publishes a {"type", "server", ...} message on {@link #CHANNEL};
 * this manager is subscribed to the same channel, so each server, this one included, acts on it
 * in {@link CoreSubscription}. Also holds the server registry (a Redis hash of each server's
 * {@link ServerData}) and this server's chat silence and slow-down.
 */
public class CoreRedisManager extends JedisImplementation {

    /**
     * The publisher and the CoreSubscription both use this channel, so a message written here
     * reaches every subscribed server, the sender included.
     */
    public static final String CHANNEL = "core";
    /**
     * Only the no-argument constructor subscribes to this channel, handing its messages to
     * DiscordSubcription; nothing in this class publishes on it.
     */
    public static final String DISCORD_CHANNEL = "discord";
    /**
     * One hash: each field is a server name and each value is that server's ServerData as JSON.
     */
    public static final String SERVERS_KEY = "core:servers";
    /**
     * A server that has not written its data for this long (ms) is dropped.
     */
    public static final long SERVER_TIMEOUT = 5000L;

    /**
     * The same Gson both writes and reads registry entries, so every server must read ServerData
     * with a matching shape.
     */
    private static final Gson GSON = new Gson();

    /**
     * Set once in the constructor. It fills the "server" field of every message and ends the chat
     * key, and CoreSubscription compares it ignoring case to spot this server's own messages.
     */
    @Getter
    private final String serverId;
    /**
     * Called on each updateServers to produce a fresh snapshot; the no-argument constructor
     * supplies localServerData.
     */
    private final Supplier<ServerData> localData;
    private final JedisPublisher<JsonObject> publisher;
    /**
     * A concurrent map because loadServers replaces its content while the query methods read it
     * and CoreSubscription removes entries. It matches the Redis hash only as of the last
     * loadServers.
     */
    private final Map<String, ServerData> servers = new ConcurrentHashMap<>();

    public CoreRedisManager() {
        // Subscribes to the core channel through the other constructor first; the Discord
        // subscriber then uses the settings kept by the superclass.
        this(CorePlugin.getInstance().getJedisSettings(), CorePlugin.getInstance(), CorePlugin.getInstance().getServerId(), CoreRedisManager::localServerData);
        new JedisSubscriber<>(jedisSettings, DISCORD_CHANNEL, JsonObject.class, new DiscordSubcription());
    }

    public CoreRedisManager(JedisSettings jedisSettings, Plugin plugin, String serverId, Supplier<ServerData> localData) {
        super(jedisSettings);
        this.serverId = serverId;
        this.localData = localData;
        this.publisher = new JedisPublisher<>(jedisSettings, CHANNEL);
        // Created last, after serverId is set, because CoreSubscription asks this manager for its
        // server id as soon as a message arrives.
        new JedisSubscriber<>(jedisSettings, CHANNEL, JsonObject.class, new CoreSubscription(this, plugin));
    }

    /**
     * Stamps the snapshot with the current time; removeTimedOutServers compares against that
     * lastUpdate.
     */
    private static ServerData localServerData() {
        CorePlugin plugin = CorePlugin.getInstance();
        ServerDataProvider provider = plugin.getServerDataProvider();
        return new ServerData(plugin.getServerId(), plugin.getServerType(), provider.getPlayerCount(), Bukkit.getMaxPlayers(),
                provider.getState().name(), provider.getExtraData(), System.currentTimeMillis());
    }

    /**
     * The connection is returned in finally, so it goes back even when the command throws; the
     * exception still reaches the caller.
     */
    private <T> T redis(RedisCommand<T> command) {
        Jedis jedis = getJedis();
        try {
            return command.execute(jedis);
        } finally {
            cleanup(jedis);
        }
    }

    // SERVER REGISTRY

    /**
     * Writes this server's data, then reads every server's.
     */
    public void updateServers() {
        // Writing first means the read that follows already holds this server's newest entry.
        writeServerData(localData.get());
        loadServers();
    }

    public void writeServerData(ServerData data) {
        redis(redis -> redis.hset(SERVERS_KEY, data.getServerName(), GSON.toJson(data)));
    }

    public void loadServers() {
        Map<String, ServerData> read = new HashMap<>();
        // Every entry is parsed into a fresh map before servers is touched, so a parse failure
        // throws before any change and servers stays as it was.
        redis(redis -> redis.hgetAll(SERVERS_KEY)).forEach((name, json) -> read.put(name, GSON.fromJson(json, ServerData.class)));
        // Drops servers no longer in the hash, then overwrites or adds the rest. For example, a
        // local {a, b} and a Redis {b, c} leave {b, c}, with b's data replaced.
        servers.keySet().retainAll(read.keySet());
        servers.putAll(read);
    }

    public void removeTimedOutServers(long timeout) {
        long now = System.currentTimeMillis();
        // Iterating a ConcurrentHashMap tolerates removeServer deleting entries inside the loop. A
        // server goes only when it is strictly older than timeout: with timeout 5000 and now
        // 20000, lastUpdate 14000 (6000 old) is removed and 15000 (exactly 5000 old) stays.
        for (ServerData data : servers.values()) {
            if (now - data.getLastUpdate() > timeout) {
                removeServer(data.getServerName());
            }
        }
    }

    public void removeServer(String name) {
        // Removed both locally and from the hash, so the next loadServers does not bring it back
        // unless that server writes again.
        servers.remove(name);
        redis(redis -> redis.hdel(SERVERS_KEY, name));
    }

    /**
     * Returns the live map, not a copy; CoreSubscription removes closing servers from it directly.
     */
    public Map<String, ServerData> getServers() {
        return servers;
    }

    /**
     * The name is compared ignoring case; null when no such server is registered.
     */
    public ServerData getServerDataByName(String name) {
        // Scans the values instead of looking up the key so that case is ignored. If two names
        // differ only in case, the one the iteration meets first is returned.
        return servers.values().stream().filter(data -> data.getServerName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public List<ServerData> getServersType(ServerType type) {
        // Compares the enum by identity, so entries with a null type match only a null argument.
        return servers.values().stream().filter(data -> data.getServerType() == type).collect(Collectors.toList());
    }

    /**
     * The type's name compared ignoring case, e.g. "uhc_host".
     */
    public List<ServerData> getServersType(String type) {
        // Null types are skipped before name() is called on them.
        return servers.values().stream().filter(data -> data.getServerType() != null && data.getServerType().name().equalsIgnoreCase(type)).collect(Collectors.toList());
    }

    public int getRedisPlayersOnline() {
        // Sums the last written count of each registry entry, this server included, so the total
        // reflects the counts as of the last loadServers.
        return servers.values().stream().mapToInt(ServerData::getOnlinePlayers).sum();
    }

    // CHAT STATE (this server's, kept in Redis)

    private String chatKey() {
        // Each server has its own hash, e.g. serverId "hub" gives "core:chat:hub", so silence and
        // slow-down never carry over between servers.
        return "core:chat:" + serverId;
    }

    public boolean isChatSilenced() {
        // A missing field gives null, which parseBoolean reads as false; only the text "true", in
        // any case, counts as silenced.
        return Boolean.parseBoolean(redis(redis -> redis.hget(chatKey(), "silenced")));
    }

    public void setChatSilenced(boolean silenced) {
        redis(redis -> redis.hset(chatKey(), "silenced", String.valueOf(silenced)));
    }

    /**
     * Milliseconds between two messages of one player; 0 when chat is not slowed.
     */
    public long getChatSlowDownTime() {
        String value = redis(redis -> redis.hget(chatKey(), "slowdown"));
        // A missing field means chat is not slowed; a stored value that is not a whole number
        // makes parseLong throw.
        return value == null ? 0L : Long.parseLong(value);
    }

    public void setChatSlowDownTime(long time) {
        // Stored as decimal text; writing 0 reads back as 0, the same as never set.
        redis(redis -> redis.hset(chatKey(), "slowdown", String.valueOf(time)));
    }

    // MESSAGES

    private JsonObject message(String type) {
        // Every published object starts with these two fields. CoreSubscription ignores objects
        // without a type and uses server to recognise its own messages.
        JsonObject object = new JsonObject();
        object.addProperty("type", type);
        object.addProperty("server", serverId);
        return object;
    }

    private void publish(JsonObject message) {
        publisher.write(message);
    }

    /**
     * rank must not be null because its constant name is written. Join and leave pass a null
     * message, which Gson stores as JSON null. server becomes origin, the server the event
     * happened on, which is separate from the sending server's id.
     */
    private void writeChat(String type, String name, Rank rank, String message, String server) {
        JsonObject object = message(type);
        object.addProperty("name", name);
        object.addProperty("rank", rank.name());
        object.addProperty("message", message);
        object.addProperty("origin", server);
        publish(object);
    }

    public void writeStaffChat(String name, Rank rank, String message, String server) {
        writeChat("STAFF_CHAT", name, rank, message, server);
    }

    public void writeAdminChat(String name, Rank rank, String message, String server) {
        writeChat("ADMIN_CHAT", name, rank, message, server);
    }

    public void writeStaffJoin(String name, Rank rank, String server) {
        writeChat("STAFF_JOIN", name, rank, null, server);
    }

    public void writeStaffLeave(String name, Rank rank, String server) {
        writeChat("STAFF_LEAVE", name, rank, null, server);
    }

    public void writePartnerJoin(String name, Rank rank, String server) {
        writeChat("PARTNER_JOIN", name, rank, null, server);
    }

    public void writePartnerLeave(String name, Rank rank, String server) {
        writeChat("PARTNER_LEAVE", name, rank, null, server);
    }

    public void writeAlert(String message) {
        JsonObject object = message("ALERT");
        object.addProperty("message", message);
        publish(object);
    }

    public void writeAnnounce(String name, String game, String server) {
        JsonObject object = message("ANNOUNCE");
        object.addProperty("name", name);
        object.addProperty("game", game);
        object.addProperty("origin", server);
        publish(object);
    }

    /**
     * Runs the command as console on the named server ("all" for every server).
     */
    public void writeCMD(String server, String command) {
        // Each receiver matches target against its own id ignoring case, and the command string is
        // dispatched exactly as given.
        JsonObject object = message("CMD");
        object.addProperty("target", server);
        object.addProperty("command", command);
        publish(object);
    }

    public void writePunishment(Punishment punishment, String name, String senderName, boolean silent) {
        JsonObject object = message("PUNISHMENT");
        // PLAIN_GSON turns the punishment into a nested object, and the receiver reads it back
        // with the same Gson, so both sides must agree on its fields.
        object.add("punishment", CorePlugin.PLAIN_GSON.toJsonTree(punishment));
        object.addProperty("name", name);
        object.addProperty("sender", senderName);
        // On receipt, silent decides whether only staff or every player hears of it.
        object.addProperty("silent", silent);
        publish(object);
    }

    public void writePlayerMessage(UUID uuid, String message) {
        JsonObject object = message("PLAYER_MESSAGE");
        // Receivers look up the player by this UUID and send the text untranslated, so colour
        // codes must already be applied.
        object.addProperty("uuid", uuid.toString());
        object.addProperty("message", message);
        publish(object);
    }

    public void writePlayerClickable(UUID uuid, String text, String hover, String command) {
        JsonObject object = message("PLAYER_CLICKABLE");
        object.addProperty("uuid", uuid.toString());
        object.addProperty("message", text);
        object.addProperty("hover", hover);
        object.addProperty("command", command);
        publish(object);
    }

    /**
     * The answer to a request, for the player of that name wherever they are.
     */
    public void writeReply(String to, String message) {
        JsonObject object = message("REPLY");
        // Receivers match to with getPlayerExact and translate colour codes, so the text shows
        // only on the server where that player is online.
        object.addProperty("to", to);
        object.addProperty("message", message);
        publish(object);
    }

    public void writeFindRequest(String sender, String name) {
        JsonObject object = message("FIND");
        // Each server that has the named player online answers sender with a writeReply; if no
        // server has them, no answer comes.
        object.addProperty("sender", sender);
        object.addProperty("name", name);
        publish(object);
    }

    public void writeGlistRequest(String sender) {
        // Every server, this one included, answers sender with its own player list.
        JsonObject object = message("GLIST");
        object.addProperty("sender", sender);
        publish(object);
    }

    public void writeReport(String server, String sender, String target, String reason) {
        JsonObject object = message("REPORT");
        object.addProperty("origin", server);
        object.addProperty("sender", sender);
        object.addProperty("target", target);
        object.addProperty("reason", reason);
        publish(object);
    }

    public void writeRequest(String server, String sender, String reason) {
        JsonObject object = message("REQUEST");
        object.addProperty("origin", server);
        object.addProperty("sender", sender);
        object.addProperty("reason", reason);
        publish(object);
    }

    public void writeToggleRequest(boolean enabled) {
        JsonObject object = message("TOGGLE_REQUEST");
        // Sets the request toggle on every server, this one included.
        object.addProperty("enabled", enabled);
        publish(object);
    }

    /**
     * Action "add"/"remove" (with the player's name) or "on"/"off".
     */
    public void writeWhitelist(String action, String target) {
        JsonObject object = message("WHITELIST");
        object.addProperty("action", action);
        object.addProperty("target", target);
        publish(object);
    }

    public void writeDemote(String sender, String target) {
        JsonObject object = message("DEMOTE");
        object.addProperty("sender", sender);
        object.addProperty("target", target);
        publish(object);
    }

    public void writeSetupClan(String name, UUID owner, ObjectId clanId) {
        JsonObject object = message("CLAN_SETUP");
        object.addProperty("name", name);
        object.addProperty("uuid", owner.toString());
        // The id travels as hex text and is rebuilt with new ObjectId on receipt.
        object.addProperty("clan", clanId.toHexString());
        publish(object);
    }

    /**
     * Action "invite", "join" or "kick" for the player; clanId may be null.
     */
    public void writeClanAction(String action, String name, UUID uuid, ObjectId clanId) {
        JsonObject object = message("CLAN_ACTION");
        object.addProperty("action", action);
        object.addProperty("name", name);
        object.addProperty("uuid", uuid.toString());
        // A null id is written as JSON null, which the receiver reads as no clan.
        object.addProperty("clan", clanId == null ? null : clanId.toHexString());
        publish(object);
    }

    public void writeClanChat(String name, String message, ObjectId clanId) {
        JsonObject object = message("CLAN_CHAT");
        object.addProperty("name", name);
        object.addProperty("message", message);
        object.addProperty("clan", clanId.toHexString());
        publish(object);
    }

    public void writeClanAnnounce(String name, String server, ObjectId clanId) {
        JsonObject object = message("CLAN_ANNOUNCE");
        object.addProperty("name", name);
        object.addProperty("origin", server);
        object.addProperty("clan", clanId.toHexString());
        publish(object);
    }

    /**
     * Answers a Discord link request with the player the code belongs to.
     */
    public void writeDiscordLink(DiscordPlayer discordPlayer) {
        JsonObject object = message("DISCORD_LINK");
        object.addProperty("code", discordPlayer.getCode());
        object.addProperty("name", discordPlayer.getName());
        object.addProperty("uuid", discordPlayer.getUuid().toString());
        publish(object);
    }

    /**
     * Answers a Discord link request for a code this server does not know.
     */
    public void writeDiscordLink(String code) {
        // Without a uuid field, the receiving servers message nobody.
        JsonObject object = message("DISCORD_LINK");
        object.addProperty("code", code);
        publish(object);
    }

    public void writeDiscordOnline(String name, boolean online) {
        JsonObject object = message("DISCORD_ONLINE");
        object.addProperty("name", name);
        object.addProperty("online", online);
        publish(object);
    }

    public void writeTwitch(String url, String name) {
        JsonObject object = message("TWITCH");
        object.addProperty("url", url);
        object.addProperty("name", name);
        publish(object);
    }

    public void writeNewVideo(String url, String name) {
        JsonObject object = message("NEW_VIDEO");
        object.addProperty("url", url);
        object.addProperty("name", name);
        publish(object);
    }

    public void writeWipePunishments() {
        // Carries only type and server; each receiver clears the punishments of the profiles it
        // holds in memory.
        publish(message("WIPE_PUNISHMENTS"));
    }

    /**
     * Leaves the registry at once and tells the other servers.
     */
    public void writeServerClosing() {
        // Removed first, so this server's own registry and the hash drop it before the message
        // goes out; receivers skip the message when it comes from themselves.
        removeServer(serverId);
        publish(message("SERVER_CLOSING"));
    }
}
