/*
 * Central service object of the plugin. Its constructor opens the Mongo server, builds the
 * managers in a fixed order and stores itself in a static field for other plugins. Lombok getters
 * expose the managers. Its methods read and write profile, punishment, grant and log documents,
 * and resolve offline players into Profile or TempInfoStoreProfile objects. They also fan staff
 * and social-spy messages out to online players whose settings allow them. onDisable closes the
 * Mongo connection that every query method here depends on.
 */
package cc.lanrara.core.api;

import cc.lanrara.core.BattleService;
import cc.lanrara.core.chat.ChatManager;
import cc.lanrara.core.clans.ClanManager;
import cc.lanrara.core.disguise.DisguiseManager;
import cc.lanrara.core.group.GroupManager;
import cc.lanrara.core.group.GroupPower;
import cc.lanrara.core.group.PermissionsHandler;
import cc.lanrara.core.group.grants.Grant;
import cc.lanrara.core.mongo.BattleMongoServer;
import cc.lanrara.core.mongo.MongoBuilder;
import cc.lanrara.core.mongo.MongoFilters;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.profile.cosmetics.hook.CosmeticHook;
import cc.lanrara.core.profile.cosmetics.hook.DefaultHook;
import cc.lanrara.core.profile.cosmetics.tags.TagManager;
import cc.lanrara.core.profile.logs.CoinLog;
import cc.lanrara.core.profile.logs.CommandLog;
import cc.lanrara.core.profile.logs.DisguiseLog;
import cc.lanrara.core.profile.logs.GoldLog;
import cc.lanrara.core.profile.temp.TempInfoStoreProfile;
import cc.lanrara.core.punishments.PunishmentManager;
import cc.lanrara.core.punishments.PunishmentType;
import cc.lanrara.core.punishments.temp.PunishmentLookup;
import cc.lanrara.core.punishments.temp.TempPunishment;
import cc.lanrara.core.redis.RedisManager;
import cc.lanrara.core.server.CurrentServerData;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.util.TaskUtil;
import cc.lanrara.core.util.TimeUtil;
import cc.lanrara.core.util.chat.ChatLog;
import cc.lanrara.core.util.listener.PlayerPacketListener;
import cc.lanrara.core.util.packet.PacketAdapter;
import cc.lanrara.core.util.packet.PacketListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mongodb.BasicDBObject;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.minecraft.server.v1_8_R3.Packet;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

@Getter
public class BattleAPI {

    /**
     * Assigned on the constructor's first line, so the most recently built BattleAPI is the one
     * every static lookup returns.
     */
    private static BattleAPI battleAPI;

    @Getter(AccessLevel.NONE)
    private final BattleMongoServer battleMongoServer;

    private final RedisManager redisManager;

    private final BattleService battleService;
    private final ProfileManager profileManager;

    private final PermissionsHandler permissionsHandler;
    private final GroupManager groupManager;
    private final PunishmentManager punishmentManager;
    @Getter(AccessLevel.NONE)
    private final PacketListener packetListener;
    private final DisguiseManager disguiseManager;
    private final TempInfoStoreProfile consoleUser;
    private final StoreManager storeManager;
    private final ClanManager clanManager;

    private final Gson gson;
    /**
     * A plain flag with a setter; nothing in this class reads it.
     */
    @Setter
    private boolean chatMuted = false;
    /**
     * Volatile because the constructor replaces it from an async task; until that task finishes,
     * readers see the Unknown Server placeholder.
     */
    private volatile CurrentServerData currentServerData = new CurrentServerData("Unknown Server", ServerType.UNKNOWN);

    private final TagManager tagManager;
    private final ChatManager chatManager;
    private final MongoBuilder mongoBuilder;
    /**
     * Starts as DefaultHook at the end of the constructor and can be swapped through the setter.
     */
    @Setter
    private CosmeticHook cosmeticHook;


    public BattleAPI(JavaPlugin javaPlugin, MongoBuilder mongoBuilder) {
        battleAPI = this;

        // serializeNulls makes null fields appear as explicit nulls in the JSON this Gson
        // produces.
        this.gson = new GsonBuilder().serializeNulls().create();
        this.battleMongoServer = new BattleMongoServer(mongoBuilder);
        this.mongoBuilder = mongoBuilder;
        this.battleService = new BattleService(battleMongoServer);
        this.groupManager = new GroupManager(battleMongoServer);
        // Groups are loaded from the database before PermissionsHandler, ProfileManager and every
        // later manager are created.
        groupManager.loadGroupsFromDatabase(javaPlugin);
        this.permissionsHandler = new PermissionsHandler(javaPlugin);
        this.profileManager = new ProfileManager(groupManager);

        // RedisManager receives this object before punishmentManager and the fields after it have
        // been assigned.
        this.redisManager = new RedisManager(javaPlugin, this, javaPlugin.getConfig().getConfigurationSection("redis-settings"), profileManager);
        this.punishmentManager = new PunishmentManager(this, battleMongoServer, javaPlugin);
        this.punishmentManager.loadReasons();
        this.packetListener = new PacketListener();
        // PlayerPacketListener gets the same PacketListener that registerAdapter feeds, so
        // adapters registered later still reach it.
        new PlayerPacketListener(javaPlugin, packetListener);
        this.disguiseManager = new DisguiseManager(javaPlugin, this);

        // Fetched off the main thread; writing the volatile field makes the result visible to
        // other threads once it arrives.
        TaskUtil.runAsync(javaPlugin, () -> currentServerData = battleMongoServer.getCurrentServerData());

        // Fixed console identity with no grants; getOfflineProfile(UUID) returns it for this UUID
        // without querying the database.
        this.consoleUser = new TempInfoStoreProfile(groupManager, UUID.fromString("2883d393-0ec9-4693-ac74-f878e8f4fbbc"), "Console", "127.0.0.1", Collections.emptyList());
        this.storeManager = new StoreManager(this);
        this.tagManager = new TagManager(this);
        // The static battleAPI was set on the constructor's first line, so ClanManager receives
        // this same instance.
        this.clanManager = new ClanManager(battleAPI, javaPlugin, battleMongoServer);
        this.chatManager = new ChatManager(this);
        cosmeticHook = new DefaultHook();
    }

    /**
     * Throws until a constructor has run, and prints the calling plugin's name on each successful
     * call.
     */
    public static BattleAPI getBattleAPI(JavaPlugin javaPlugin) {
        if (battleAPI == null) throw new RuntimeException("BattleAPI has not been initiated yet.");
        System.out.println("[BattleAPI] BattleAPI - Hooked into " + javaPlugin.getDescription().getName());
        return battleAPI;
    }

    /**
     * Closes the Mongo connection; every collection accessor and lookup here goes through
     * battleMongoServer, so call this after all other database work.
     */
    public void onDisable() {
        battleMongoServer.close();
    }

    public MongoCollection<Document> getBattleCollection(String collectionName) {
        return battleMongoServer.getCollection(collectionName);
    }

    public MongoCollection<Document> getProfiles() {
        return battleMongoServer.getProfiles();
    }

    public MongoCollection<Document> getPunishments() {
        return battleMongoServer.getPunishments();
    }

    /**
     * Each store method inserts one document synchronously on the calling thread. Chat logs are
     * flattened here into uuid, message, server_name and created_on, the same field names
     * mapToChatLog reads back.
     */
    public void storeChatLog(ChatLog chatLog) {
        battleMongoServer.getChatLogs().insertOne(new Document("uuid", chatLog.getUuid().toString())
                .append("message", chatLog.getChatMessage())
                .append("server_name", chatLog.getServerName())
                .append("created_on", chatLog.getCurrentTime()));
    }

    /**
     * Command, disguise, gold and coin logs each supply their own document through getData.
     */
    public void storeCommandLog(CommandLog commandLog) {
        battleMongoServer.getCommandLogs().insertOne(commandLog.getData());
    }

    public void storeDiguiseLog(DisguiseLog disguiseLog) {
        battleMongoServer.getDisguiseLogs().insertOne(disguiseLog.getData());
    }

    public void storeGoldLog(GoldLog goldLog) {
        battleMongoServer.getGoldLogs().insertOne(goldLog.getData());
    }

    public void storeCoinLog(CoinLog coinLog) {
        battleMongoServer.getCoinLogs().insertOne(coinLog.getData());
    }

    /**
     * Adapters are keyed by packet class, and the bound on E ties the handler's packet type to
     * that class.
     */
    public <E extends Packet<?>> void registerAdapter(Class<? extends E> classType, PacketAdapter<E> handler) {
        this.packetListener.registerAdapter(classType, handler);
    }

    /**
     * Sends only to online players who hold perms.staff and have the Staff Notifications toggle
     * on. Each player's profile is read on every call.
     */
    public void sendMessageToStaff(String message) {
        for (Player player : Bukkit.getServer().getOnlinePlayers()) {
            if (!player.hasPermission("perms.staff")) continue;
            if (!profileManager.getProfile(player).getProfileSettings().getToggleableSetting("Staff Notifications").getValue()) continue;

            player.sendMessage(message);
        }
    }

    /**
     * Component variant of the method above, with the same permission and toggle filters.
     */
    public void sendMessageToStaff(BaseComponent[] message) {
        for (Player player : Bukkit.getServer().getOnlinePlayers()) {
            if (!player.hasPermission("perms.staff")) continue;
            if (!profileManager.getProfile(player).getProfileSettings().getToggleableSetting("Staff Notifications").getValue()) continue;

            player.sendMessage(message);
        }
    }

    /**
     * Runs on the common ForkJoinPool through supplyAsync and completes with null when no profile
     * document matches. A Profile already held by ProfileManager is returned as is. Otherwise a
     * new Profile is built and filled by loadOfflineProfile. Only the first matching document is
     * used.
     */
    public CompletableFuture<Profile> getOfflineProfileByLastName(String name) {
        return CompletableFuture.supplyAsync(() -> {
            final Document profileDocument = battleAPI.getProfiles().find(MongoFilters.eqIgn("lastName", name)).first();
            if (profileDocument != null) {
                final UUID uuid = UUID.fromString(profileDocument.getString("uuid"));
                if (profileManager.userExists(uuid)) {
                    return profileManager.getProfile(uuid);
                } else {
                    Profile profile = new Profile(uuid, groupManager);
                    profile.loadOfflineProfile(this);
                    return profile;
                }
            }
            return null;
        });
    }

    /**
     * Same resolution as getOfflineProfileByLastName, but it runs on the calling thread and waits
     * for the database queries.
     */
    public Profile getProfileByName(String name) {
        final Document profileDocument = battleAPI.getProfiles().find(MongoFilters.eqIgn("lastName", name)).first();
        if (profileDocument != null) {
            final UUID uuid = UUID.fromString(profileDocument.getString("uuid"));
            if (profileManager.userExists(uuid)) {
                return profileManager.getProfile(uuid);
            } else {
                Profile profile = new Profile(uuid, groupManager);
                profile.loadOfflineProfile(this);
                return profile;
            }
        }
        return null;
    }

    /**
     * With requireGroups true, it rebuilds the player's active grants from the grantedGroups
     * subdocument. With false, the list stays empty, so grant creators and removers are resolved
     * one level deep and the recursion stops there.
     */
    public TempInfoStoreProfile getOfflineProfile(UUID uuid, boolean requireGroups) {
        if (uuid.equals(consoleUser.getUuid())) return consoleUser;
        Document profileDocument = battleAPI.getProfiles().find(Filters.eq("uuid", uuid.toString())).first();
        if (profileDocument == null) return null;

        List<Grant> grants = new ArrayList<>();
        if (requireGroups) {
            Document grantDocument = profileDocument.get("grantedGroups", Document.class);
            if (grantDocument != null) {
                for (String key : grantDocument.keySet()) {
                    Document grantDoc = grantDocument.get(key, Document.class);

                    // The creator is loaded without groups; if the creator's UUID has no profile
                    // document, the grant gets a null creator.
                    Grant grant = new Grant(groupManager.getGroup(grantDoc.getString("groupName")),
                            getOfflineProfile(UUID.fromString(grantDoc.getString("grantCreator")), false),
                            grantDoc.getLong("grantStart"),
                            grantDoc.getLong("grantEnd"),
                            grantDoc.getString("grantAddReason"));


                    if (grantDoc.containsKey("grantRemover"))
                        grant.setRemover(getOfflineProfile(UUID.fromString(grantDoc.getString("grantRemover")), false));
                    if (grantDoc.containsKey("grantRemoveTime"))
                        grant.setRemoveTime(grantDoc.getLong("grantRemoveTime"));
                    if (grantDoc.containsKey("grantRemoveReason"))
                        grant.setRemoveReason(grantDoc.getString("grantRemoveReason"));

                    // Keeps a grant only if it has no remover and is permanent (end -1) or ends
                    // after now. For example, with now at 6000, an end of 5000 is dropped and an
                    // end of 9000 is kept.
                    if (!grantDoc.containsKey("grantRemover") && (grant.getEndTime() == -1 || grant.getEndTime() > TimeUtil.currentTime()))
                        grants.add(grant);
                }
            }
        }

        return new TempInfoStoreProfile(groupManager, uuid, profileDocument.getString("lastName"), profileDocument.getString("lastAddress"), grants);
    }

    /**
     * Name-based twin of the UUID overload with the same grant rules. It matches lastName through
     * MongoFilters.eqIgn, takes the UUID from the document and has no console shortcut.
     */
    public TempInfoStoreProfile getOfflineProfile(String username, boolean requireGroups) {
        Document profileDocument = battleAPI.getProfiles().find(MongoFilters.eqIgn("lastName", username)).first();
        if (profileDocument == null) return null;

        List<Grant> grants = new ArrayList<>();
        if (requireGroups) {
            Document grantDocument = profileDocument.get("grantedGroups", Document.class);
            if (grantDocument != null) {
                for (String key : grantDocument.keySet()) {
                    Document grantDoc = grantDocument.get(key, Document.class);

                    Grant grant = new Grant(groupManager.getGroup(grantDoc.getString("groupName")),
                            getOfflineProfile(UUID.fromString(grantDoc.getString("grantCreator")), false),
                            grantDoc.getLong("grantStart"),
                            grantDoc.getLong("grantEnd"),
                            grantDoc.getString("grantAddReason"));


                    if (grantDoc.containsKey("grantRemover"))
                        grant.setRemover(getOfflineProfile(UUID.fromString(grantDoc.getString("grantRemover")), false));
                    if (grantDoc.containsKey("grantRemoveTime"))
                        grant.setRemoveTime(grantDoc.getLong("grantRemoveTime"));
                    if (grantDoc.containsKey("grantRemoveReason"))
                        grant.setRemoveReason(grantDoc.getString("grantRemoveReason"));

                    if (!grantDoc.containsKey("grantRemover") && (grant.getEndTime() == -1 || grant.getEndTime() > TimeUtil.currentTime()))
                        grants.add(grant);
                }
            }
        }

        return new TempInfoStoreProfile(groupManager, UUID.fromString(profileDocument.getString("uuid")), profileDocument.getString("lastName"), profileDocument.getString("lastAddress"), grants);
    }

    /**
     * Returns the stored lastName, or null when no profile has this UUID.
     */
    public String getNameFromUUID(UUID uuid) {
        Document profileDocument = battleAPI.getProfiles().find(Filters.eq("uuid", uuid.toString())).first();
        if (profileDocument == null) return null;

        return profileDocument.getString("lastName");
    }

    /**
     * Matches lastName with plain Filters.eq, unlike the eqIgn lookups above; returns null when
     * nothing matches.
     */
    public UUID getUUIDFromName(String name) {
        Document profileDocument = battleAPI.getProfiles().find(Filters.eq("lastName", name)).first();
        if (profileDocument == null) return null;

        return UUID.fromString(profileDocument.getString("uuid"));
    }

    /**
     * Replaces the profile's punishment lookup with every punishment that targets its UUID,
     * removed ones included; removal details are copied only when present. The stored
     * punishmentType must name a PunishmentType constant, or valueOf throws and no lookup is set.
     */
    public void loadTempPunishmentData(TempInfoStoreProfile tempInfoStoreProfile) {
        final MongoCollection<Document> punishmentDocuments = battleMongoServer.getPunishments();
        PunishmentLookup punishmentLookup = new PunishmentLookup();

        for (Document document : punishmentDocuments.find(Filters.eq("targetUser", tempInfoStoreProfile.getUuid().toString()))) {
            TempPunishment tempPunishment = new TempPunishment(
                    UUID.fromString(document.getString("punishmentId")),
                    PunishmentType.valueOf(document.getString("punishmentType")),
                    document.getLong("startTime"),
                    document.getLong("endTime"),
                    document.getString("punishmentReason"),
                    UUID.fromString(document.getString("punisherUser"))
            );

            if (document.containsKey("punishmentRemover"))
                tempPunishment.setPunishmentRemover(UUID.fromString(document.getString("punishmentRemover")));
            if (document.containsKey("removeTime"))
                tempPunishment.setRemoveTime(document.getLong("removeTime"));
            if (document.containsKey("removeReason"))
                tempPunishment.setRemoveReason(document.getString("removeReason"));

            punishmentLookup.getTempPunishmentArrayList().add(tempPunishment);
        }

        tempInfoStoreProfile.setPunishmentLookup(punishmentLookup);
    }

    /**
     * Pages are 1-based: with items 10, page 3 skips 20 documents and returns up to 10, while page
     * 0 or below skips none. Results land in a HashSet, so they carry no order.
     */
    public Set<ChatLog> retrieveChatLogs(UUID uuid, int items, int page) {
        BasicDBObject query = new BasicDBObject();
        query.put("uuid", uuid.toString().toLowerCase());
        return battleMongoServer.getChatLogs()
                .find(query)
                .skip(page > 0 ? ((page - 1) * items) : 0)
                .limit(items)
                .map(this::mapToChatLog)
                .into(new HashSet<>());
    }

    /**
     * Unpaged variant that loads every chat log stored for the player into an unordered set.
     */
    public Set<ChatLog> retrieveChatLogs(UUID uuid) {
        BasicDBObject query = new BasicDBObject();
        query.put("uuid", uuid.toString().toLowerCase());

        return battleMongoServer.getChatLogs()
                .find(query)
                .map(this::mapToChatLog)
                .into(new HashSet<>());
    }

    /**
     * Reads back the fields storeChatLog writes, taking created_on as a String.
     */
    private ChatLog mapToChatLog(Document document) {
        UUID uuid = UUID.fromString(document.getString("uuid"));
        String message = document.getString("message"), server = document.getString("server_name"), created = document.getString("created_on");

        return new ChatLog(uuid, message, server, created);
    }

    /**
     * Prints to standard output with a [BattleAPI] prefix instead of going through the plugin
     * logger.
     */
    public void log(String msg) {
        System.out.println("[BattleAPI] " + msg);
    }

    /**
     * Skipped entirely when either party's highest PREFIX group is staff. Otherwise, it goes to
     * staff who have both Staff Notifications and Social Spy on, formatted as [SPY] sender ->
     * receiver: message.
     */
    public void sendSocialSpy(Profile sender, Profile receiver, String message) {
        if (sender.getHighest(GroupPower.PREFIX).isStaff()) return;
        if (receiver.getHighest(GroupPower.PREFIX).isStaff()) return;

        for (Player player : Bukkit.getServer().getOnlinePlayers()) {
            if (!player.hasPermission("perms.staff")) continue;

            if (!profileManager.getProfile(player).getProfileSettings().getToggleableSetting("Staff Notifications").getValue()) continue;
            if (!profileManager.getProfile(player).getProfileSettings().getToggleableSetting("Social Spy").getValue()) continue;

            player.sendMessage(ChatColor.RED + "[SPY] " + ChatColor.GRAY + sender.getUserName() + " -> " + receiver.getUserName() + ": " + ChatColor.WHITE + message);
        }
    }
}
