/*
 * Tracks one server's queue for players on this server, talking to an external queue service over
 * a Redis channel named after the server. Outgoing commands are backtick-separated strings named
 * add, remove and serverInfo. An incoming info message replaces the local UUID-to-position map
 * wholesale, and a send message moves a player to the server after checking bans and blacklists
 * again. A repeating task reminds each queued online player of their position, and
 * runServerStatus, once started, publishes this server's status every second. The position map is
 * a ConcurrentHashMap because async Bukkit tasks read it while the subscription handler replaces
 * it.
 */
package cc.lanrara.core.redis.queue;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.punishment.Punishment;
import cc.lanrara.core.punishment.PunishmentType;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.shared.redis.JedisPublisher;
import cc.lanrara.core.shared.redis.JedisSubscriber;
import cc.lanrara.core.shared.redis.subscription.JedisSubscriptionHandler;
import cc.lanrara.core.util.general.BungeeUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Queue {

    private final Gson gson;
    /**
     * Player UUID to queue position, as last reported by an info message; -1 marks a player with
     * no known position, who gets no reminder and is shown as "?".
     */
    private final Map<UUID, Integer> players;

    String serverName;
    private final JedisSubscriber<String> queueSubscriber;
    private final JedisPublisher<String> queuePublisher;

    public Queue(String serverName) {
        this.serverName = serverName;
        this.gson = new Gson();

        this.players = new ConcurrentHashMap<>();

        // The channel name is lowercased with hyphens turned into underscores, so "na-uhc-01" uses
        // "queue-na_uhc_01"; the subscriber and publisher share it.
        this.queueSubscriber = new JedisSubscriber<>(CorePlugin.getInstance().getJedisSettings(), "queue-" + this.serverName.toLowerCase().replace("-", "_"), String.class, new QueueSubscriptionHandler());
        this.queuePublisher = new JedisPublisher<>(CorePlugin.getInstance().getJedisSettings(), "queue-" + this.serverName.toLowerCase().replace("-", "_"));

        // Every 200 ticks (10 seconds at Bukkit's 20 ticks per second), after a first 200-tick
        // delay, reminds each queued player who is online here.
        CorePlugin.getInstance().getServer().getScheduler().runTaskTimerAsynchronously(CorePlugin.getInstance(), () -> {
            if (this.players.isEmpty()) { // no point sending if there's no players here
                return;
            }

            if (this.players.entrySet().isEmpty()) {
                return;
            }

            for (Iterator<Map.Entry<UUID, Integer>> iterator = this.players.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry<UUID, Integer> next = iterator.next();

                // Entries for players not online on this server are skipped, since only local
                // players can be messaged.
                Player player = CorePlugin.getInstance().getServer().getPlayer(next.getKey());

                if (player == null) {
                    continue;
                }

                if (next.getValue() == -1) {
                    continue;
                }

                player.sendMessage("");
                // The total shown is the map size, which also counts -1 and offline entries; for
                // example, position 3 with 12 entries reads "position 3 of 12".
                player.sendMessage("§eYou are queued for §6" + this.getServerName() + "§e" + ", position " + "§6" + next.getValue() + "§e" + " of " + "§6" + this.players.size() + "§e" + ".");
                player.sendMessage("§7Skip the queue by purchasing a rank at " + ChatColor.ITALIC + "store." + CorePlugin.getInstance().getServerdomain() + "§7" + ".");
                player.sendMessage("");
            }
        }, 200L, 200L);
    }

    /**
     * Publishes a serverInfo message every 20 ticks, about once a second. online is always true
     * and the other fields are read from Bukkit on each run. QueueManager starts this only for the
     * queue whose name matches this server's id.
     */
    public void runServerStatus() {
        CorePlugin.getInstance().getServer().getScheduler().runTaskTimerAsynchronously(CorePlugin.getInstance(), () -> {
            ServerInfo info = new ServerInfo(true, Bukkit.getServer().hasWhitelist(), Bukkit.getServer().getOnlinePlayers().size(), Bukkit.getServer().getMaxPlayers());
            this.queuePublisher.writeDirectly("serverInfo`" + this.gson.toJson(info));
        }, 20L, 20L);
    }

    public boolean contains(UUID uuid) {
        return this.players.containsKey(uuid);
    }

    public boolean contains(Player player) {
        return this.players.containsKey(player.getUniqueId());
    }

    public void clear() {
        this.players.clear();
    }

    /**
     * Queue priority from the player's rank. The checks run in a fixed order and the first one the
     * rank passes decides the value, so a rank that passes MOD but none of the checks above it
     * gets 27. A missing profile, or a rank failing even DEFAULT, gives 0.
     */
    private int position(Player player) {
        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
        if (profile == null) {
            return 0;
        }
        if (profile.getRank().isAboveOrEqual(Rank.OWNER)) {
            return 37;
        }

        if (profile.getRank().isAboveOrEqual(Rank.HEADADMINISTRATOR)) {
            return 36;
        }

        if (profile.getRank().isAboveOrEqual(Rank.HEADDEVELOPER)) {
            return 35;
        }

        if (profile.getRank().isAboveOrEqual(Rank.PLATFORMADMINISTRATOR)) {
            return 34;
        }

        if (profile.getRank().isAboveOrEqual(Rank.SENIORADMINISTRATOR)) {
            return 33;
        }

        if (profile.getRank().isAboveOrEqual(Rank.ADMINISTRATOR)) {
            return 32;
        }

        if (profile.getRank().isAboveOrEqual(Rank.JUNIORADMINISTRATOR)) {
            return 31;
        }

        if (profile.getRank().isAboveOrEqual(Rank.DEVELOPER)) {
            return 30;
        }

        if (profile.getRank().isAboveOrEqual(Rank.SENIORMOD)) {
            return 29;
        }

        if (profile.getRank().isAboveOrEqual(Rank.MODPLUS)) {
            return 28;
        }

        if (profile.getRank().isAboveOrEqual(Rank.MOD)) {
            return 27;
        }

        if (profile.getRank().isAboveOrEqual(Rank.TRIALMOD)) {
            return 26;
        }

        if (profile.getRank().isAboveOrEqual(Rank.GAMEDESIGNER)) {
            return 25;
        }

        if (profile.getRank().isAboveOrEqual(Rank.PLAYERCOUNCIL)) {
            return 24;
        }

        if (profile.getRank().isAboveOrEqual(Rank.TRANSLATOR)) {
            return 23;
        }

        if (profile.getRank().isAboveOrEqual(Rank.BUILDER)) {
            return 22;
        }

        if (profile.getRank().isAboveOrEqual(Rank.PARTNER)) {
            return 20;
        }

        if (profile.getRank().isAboveOrEqual(Rank.FAMOUSPLUS)) {
            return 18;
        }

        if (profile.getRank().isAboveOrEqual(Rank.FAMOUS)) {
            return 17;
        }

        if (profile.getRank().isAboveOrEqual(Rank.YOUTUBER)) {
            return 16;
        }

        if (profile.getRank().isAboveOrEqual(Rank.STREAMER)) {
            return 15;
        }

        if (profile.getRank().isAboveOrEqual(Rank.MINI_YT)) {
            return 14;
        }

        if (profile.getRank().isAboveOrEqual(Rank.BATTLE)) {
            return 13;
        }

        if (profile.getRank().isAboveOrEqual(Rank.KING_PLUS)) {
            return 12;
        }

        if (profile.getRank().isAboveOrEqual(Rank.KING)) {
            return 11;
        }

        if (profile.getRank().isAboveOrEqual(Rank.MASTER)) {
            return 10;
        }

        if (profile.getRank().isAboveOrEqual(Rank.HERO)) {
            return 9;
        }

        if (profile.getRank().isAboveOrEqual(Rank.SOLDIER)) {
            return 8;
        }

        if (profile.getRank().isAboveOrEqual(Rank.KNIGHT)) {
            return 7;
        }

        if (profile.getRank().isAboveOrEqual(Rank.WARRIOR)) {
            return 6;
        }

        if (profile.getRank().isAboveOrEqual(Rank.VERIFIED)) {
            return 5;
        }

        if (profile.getRank().isAboveOrEqual(Rank.DEFAULT)) {
            return 4;
        } else {
            return 0;
        }
    }

    /**
     * Returns "?" when the player is not in the map or holds the -1 placeholder, and otherwise the
     * position as text.
     */
    public String getPosition(Player player) {
        Integer position = this.players.get(player.getUniqueId());

        return position == null || position == -1 ? "?" : String.valueOf(position);
    }

    /**
     * Asks the queue service to add the player; nothing is sent while the profile isn't loaded.
     * The ban is checked before the blacklist, so a player with both sees only the ban message,
     * and either one stops the request.
     */
    public void addToQueue(Player player) {
        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());

        if (profile == null) {
            return;
        }

        Punishment ban = profile.getBannedPunishment();
        Punishment blacklist = profile.getBlacklistedPunishment();

        if (ban != null) {
            player.sendMessage(ban.getType().getMessage()
                    .replace("%REASON%", ban.getAddedReason())
                    .replace("%DURATION%", ban.getTimeLeft())
            );
            return;
        } else if (blacklist != null) {
            player.sendMessage(blacklist.getType().getMessage()
                    .replace("%REASON%", blacklist.getAddedReason())
            );
            return;
        }

        // The server field uses underscores, matching the channel name form; for example,
        // "kits-dev" becomes "kits_dev".
        PlayerData data = new PlayerData(player.getUniqueId(), this.position(player), profile.getRank().getName(), this.serverName.replace("-", "_"));

        // The message layout is add`<PlayerData JSON>`<priority>`<true|false>, where the last
        // field says whether the rank passes HEADADMINISTRATOR; priority appears both inside the
        // JSON and as its own field.
        this.queuePublisher.writeDirectly("add`" + this.gson.toJson(data) + "`" + this.position(player) + "`" + profile.getRank().isAboveOrEqual(Rank.HEADADMINISTRATOR));
    }

    /**
     * Only the UUID is sent, so this works whether or not the player is online.
     */
    public void removeFromQueue(UUID uuid) {
        this.queuePublisher.writeDirectly("remove`" + uuid);
    }

    public void removeFromQueue(Player player) {
        this.queuePublisher.writeDirectly("remove`" + player.getUniqueId().toString());
    }

    /**
     * Handles messages arriving on this queue's channel. Each message is split on backticks, the
     * first part picks the command, and unknown commands are ignored.
     */
    private class QueueSubscriptionHandler implements JedisSubscriptionHandler<String> {

        @Override
        public void handleMessage(String message) {
            JsonParser parser = new JsonParser();

            String[] messageSplit = message.split("`");
            String command = messageSplit[0];

            if (command.equals("info")) {
                // An info payload is a JSON object whose players array holds an id and a position
                // for each queued player.
                JsonObject object = parser.parse(messageSplit[1]).getAsJsonObject();

                // The new map is built completely before the live one is touched, so a malformed
                // entry throws before the old positions are cleared.
                Map<UUID, Integer> newPositions = new HashMap<>();

                object.getAsJsonArray("players").forEach(playerElement -> {
                    JsonObject playerObject = playerElement.getAsJsonObject();

                    newPositions.put(UUID.fromString(playerObject.get("id").getAsString()), playerObject.get("position").getAsInt());
                });

                // Replaces rather than merges, so players missing from this snapshot drop out of
                // the local map.
                Queue.this.players.clear();
                Queue.this.players.putAll(newPositions);
            } else if (command.equals("send")) {
                // send`<uuid> moves the player on; it does nothing when that player isn't online
                // here or has no loaded profile.
                UUID playerUuid = UUID.fromString(messageSplit[1]);
                Player player = Bukkit.getPlayer(playerUuid);

                if (player == null) {
                    return;
                }

                Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());

                if (profile == null) {
                    return;
                }

                // Checked again at transfer time, so a ban or blacklist added while the player
                // waited still stops the transfer; a hit kicks the player through BungeeUtil
                // instead of sending them on.
                Punishment ban = profile.getBannedPunishment();
                Punishment blacklist = profile.getBlacklistedPunishment();

                if (ban != null) {
                    BungeeUtil.kickPlayer(null, player.getName(), ban.getType().getMessage()
                            .replace("%REASON%", ban.getAddedReason())
                            .replace("%DURATION%", ban.getTimeLeft())
                    );
                    return;
                } else if (blacklist != null) {
                    // The blacklist kick takes its text from PunishmentType.BLACKLIST rather than
                    // from the punishment's own type.
                    BungeeUtil.kickPlayer(null, player.getName(), PunishmentType.BLACKLIST.getMessage()
                            .replace("%REASON%", blacklist.getAddedReason())
                    );
                    return;
                }

                // The kits-dev queue sends players to the kitmap-dev server; every other queue
                // sends them to the server of its own name.
                if (Queue.this.serverName.equalsIgnoreCase("kits-dev")) {
                    BungeeUtil.sendToServer(player, "kitmap-dev");
                } else {
                    BungeeUtil.sendToServer(player, Queue.this.serverName);
                }
            }
        }

    }

    /**
     * Display name used in messages. The UHC test comes first, so names like "na-uhc-01" are shown
     * unchanged while "uhcrun" falls through to "UHC-Run". The arenapvp test is a case-sensitive
     * substring match that turns "na-arenapvp-01" into "ArenaPvP". Anything unmatched, such as
     * "na-meetup-01", is returned unchanged.
     */
    public String getServerName() {
        if (this.serverName.toLowerCase().contains("uhc") && !this.serverName.equalsIgnoreCase("uhcrun")) {
            return this.serverName;
        }

        if (this.serverName.equalsIgnoreCase("hcf")) {
            return "HCF";
        }

        if (this.serverName.equalsIgnoreCase("hcfsotw")) {
            return "HCF";
        }

        if (this.serverName.equalsIgnoreCase("kits")) {
            return "Kits";
        }

        if (this.serverName.equalsIgnoreCase("kits-dev")) {
            return "Kits";
        }

        if (this.serverName.contains("arenapvp")) {
            return "ArenaPvP";
        }

        if (this.serverName.equalsIgnoreCase("meetup")) {
            return "Meetup";
        }

        if (this.serverName.equalsIgnoreCase("uhcrun")) {
            return "UHC-Run";
        }

        if (this.serverName.equalsIgnoreCase("skywars")) {
            return "SkyWars";
        }

        return this.serverName;
    }

    /**
     * Returns the live map itself, so its size is the queue length that
     * QueueManager.getOnlineQueue reports.
     */
    public Map<UUID, Integer> getPlayers() {
        return this.players;
    }

    /**
     * JSON body of an add message; Gson writes the fields directly, so id, priority, group and
     * server become the JSON keys.
     */
    private static class PlayerData {
        private final UUID id;
        private final int priority;
        private final String group;
        private final String server;

        public PlayerData(UUID id, int priority, String group, String server) {
            this.id = id;
            this.priority = priority;
            this.group = group;
            this.server = server;
        }

        public UUID getId() {
            return this.id;
        }

        public int getPriority() {
            return this.priority;
        }

        public String getGroup() {
            return this.group;
        }

        public String getServer() {
            return server;
        }
    }

    /**
     * JSON body of a serverInfo message; Gson writes the fields directly, so their names become
     * the JSON keys.
     */
    private static class ServerInfo {
        private final boolean online;
        private final boolean whitelisted;
        private final int onlinePlayers;
        private final int maxPlayers;

        public ServerInfo(boolean online, boolean whitelisted, int onlinePlayers, int maxPlayers) {
            this.online = online;
            this.whitelisted = whitelisted;
            this.onlinePlayers = onlinePlayers;
            this.maxPlayers = maxPlayers;
        }

        public boolean isOnline() {
            return online;
        }

        public boolean isWhitelisted() {
            return whitelisted;
        }

        public int getOnlinePlayers() {
            return onlinePlayers;
        }

        public int getMaxPlayers() {
            return maxPlayers;
        }
    }

}
