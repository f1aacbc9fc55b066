/*
 * Holds one player's stored state: grants and the rank they give, personal permissions,
 * punishments received and issued, chat and staff toggles, social links, coins and cosmetics. The
 * constructor reads the player's document from the Mongo players collection and their punishments
 * from the punishments collection on the calling thread; save writes the whole player document
 * back as an upsert. A static concurrent map caches profiles by UUID: getByUuid loads and caches
 * on a miss, getWithoutLoad loads without caching, and getByUuidIfAvailable only reads the cache.
 * Grant state decides the rank: checkGrants retires expired grants and picks an active one, and
 * setActiveGrant rebuilds the Bukkit permission attachment through setupAttachment, which merges
 * rank permissions with the profile's own permission entries.
 */
package cc.lanrara.core.profile;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.mongo.CoreMongo;
import cc.lanrara.core.profile.chatroom.ChatRoom;
import cc.lanrara.core.profile.collectibles.bowtrails.BowTrail;
import cc.lanrara.core.profile.collectibles.color.ColorType;
import cc.lanrara.core.profile.collectibles.deathmessage.DeathMessage;
import cc.lanrara.core.profile.collectibles.killeffect.KillEffect;
import cc.lanrara.core.profile.collectibles.pets.Pet;
import cc.lanrara.core.profile.collectibles.rodtrails.RodTrail;
import cc.lanrara.core.profile.collectibles.suits.Suit;
import cc.lanrara.core.profile.permission.Permission;
import cc.lanrara.core.profile.tfa.TwoFactorAuth;
import cc.lanrara.core.punishment.Punishment;
import cc.lanrara.core.punishment.PunishmentType;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.rank.grant.Grant;
import cc.lanrara.core.rank.grant.event.GrantAppliedEvent;
import cc.lanrara.core.rank.grant.event.GrantExpireEvent;
import cc.lanrara.core.suspect.SuspectData;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.util.time.DateUtil;
import cc.lanrara.core.uuid.StormUUIDCache;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.ReplaceOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.minecraft.util.io.netty.util.internal.ConcurrentSet;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachment;

public class Profile {

    private static CorePlugin main = CorePlugin.getInstance();

    /**
     * Cache of loaded profiles keyed by player UUID. In this class only the constructor adds
     * entries, and only when insert is true. getProfiles returns this live map itself.
     */
    private static Map<UUID, Profile> profiles = new ConcurrentHashMap<>();

    private UUID uuid;
    private String latestaddress;
    private UUID lastMessaged;
    /**
     * Replaced wholesale by the stored "ignored" list when loadProfile finds that key.
     */
    private List<UUID> ignored = new ArrayList();
    /**
     * These three cooldowns are neither read by loadProfile nor written by save, so they last only
     * as long as this in-memory profile.
     */
    private long chatCooldown;
    private long requestCooldown;
    private long reportCooldown;
    /**
     * Epoch milliseconds. Zero means the player was never seen, and getLastSeenAgo then reports
     * "Never".
     */
    private long lastSeen;

    /**
     * Maps tagId to tagName. save stores it as a nested document keyed by tagId, and loadProfile
     * reads that shape back.
     */
    private HashMap<String, String> tags;

    /**
     * Stays empty until loadProfileAlts runs; the constructor does not fill it.
     */
    private Set<UUID> alts = new HashSet<>();

    /**
     * Raw tag text. getColoredActiveTag translates its color codes and treats null as an empty
     * string.
     */
    private String activeTag;
    private SuspectData suspectData = new SuspectData();

    private boolean namemcVerified = false;
    private boolean webRegistered = false;
    private boolean meetupAnnounces = true;
    private boolean meetupTablist = true;
    /**
     * Like scoreboardEnabled, the lc flags, cosmetics, pet fields, sort, time, lang and
     * lastTimeout, these toggles are not part of the stored document and reset to their initial
     * values on every load.
     */
    private boolean xrayToggled = true;
    private boolean pvpAlertsToggled = true;

    private String discordId = null;
    private String discordTag = null;
    private boolean discordVerified = false;

    /**
     * Every grant the player holds, removed and expired ones included. save serializes the whole
     * set into the "grants" JSON string.
     */
    private Set<Grant> grants = new HashSet<>();
    /**
     * The grant that decides getRank. While it is null, getRank falls back to Rank.DEFAULT.
     */
    private Grant activeGrant;

    /**
     * A concurrent set, so removePermission can drop entries while it is iterating the same set.
     */
    private Set<Permission> permissions;
    /**
     * Null when the player was offline at construction. setupAttachment then creates one on first
     * use and stores it here.
     */
    private PermissionAttachment attachment;

    /**
     * Punishments whose target uuid is this player.
     */
    private Set<Punishment> punishments = new HashSet<>();
    /**
     * Punishments this player issued, matched on the added_by field.
     */
    private Set<Punishment> staffPunishments = new HashSet<>();

    private boolean staffModules = true;
    private boolean staffchat = false;
    private boolean adminchat = false;
    private boolean allwaysStaffMode = false;

    boolean shouldRemove = true;

    private boolean receivePrivateMessages = true;
    private boolean playPrivateMessageSound = true;
    private boolean canSeeStaffMessages = true;
    private boolean chatEnabled = true;
    private boolean scoreboardEnabled = true;
    private boolean seeOtherTrails = true;
    private boolean socialSpy = false;

    private ChatRoom chatRoom;
    boolean clanchat = false;

    private String discord;
    private String youtube;
    private String twitter;
    private String twitch;
    private String instagram;

    private boolean lcTitle = true;
    private boolean lcBorder = true;
    private boolean lcTeamMates = true;
    private boolean lcWaypoints = true;
    private boolean lcNametags = true;

    private int coins;
    private int goldcoins;

    private RodTrail rodtrail = RodTrail.NONE;
    private BowTrail bowtrail = BowTrail.NONE;
    private ColorType color = ColorType.NONE;
    private KillEffect killEffect = KillEffect.NONE;
    private DeathMessage deathMessage = DeathMessage.NONE;
    private Suit suit = Suit.NONE;
    private Pet pet = Pet.NONE;

    private String petName;
    private LivingEntity petEntity;
    private UUID petUuid;

    /**
     * Loaded from the stored "online" and "lastServer" keys and written back by save. They reflect
     * the stored values; getPlayer is the check for presence on this server.
     */
    boolean online = false;
    private String connectedServer;

    boolean loaded = false;
    /**
     * Scratch flag for checkPerms. It is set when an expired permission is found and cleared again
     * after the rebuild.
     */
    boolean checkperms = false;

    private boolean sort;
    private String time = "DEFAULT";

    private Lang lang = Lang.ENGLISH;

    private long lastTimeout = 0L;

    /**
     * Null means no two-factor setup has been loaded or assigned.
     */
    private TwoFactorAuth twoFactorAuth;
    
    public boolean has2FA() {
        return this.twoFactorAuth != null;
    }
    
    /**
     * For ranks below JUNIORADMINISTRATOR the short-circuit reaches getPlayer().isOp(), so the
     * player must be online here in that case. Ranks at or above it skip the op check.
     */
    public boolean needs2FA() {
        return (this.getRank().isAboveOrEqual(Rank.JUNIORADMINISTRATOR) || this.getPlayer().isOp()) && !this.has2FA();
    }
    
    public static boolean isDeveloper(Player player) {
        // The profile must be cached and have an active grant. Any rank whose enum name contains
        // "DEVELOPER" counts.
        return getByUuidIfAvailable(player.getUniqueId()).getActiveRank().name().contains("DEVELOPER");
    }

    public static Profile getByPlayer(Player sender) {
        // Reads the cache only and returns null for a player whose profile is not cached.
        return getByUuidIfAvailable(sender.getUniqueId());
    }

    /**
     * Reads the profile and punishments from the database on the calling thread. The attachment is
     * made only if the player is online now. With insert true, the profile is cached once loaded.
     */
    public Profile(UUID uuid, boolean insert) {
        this.uuid = uuid;
        this.tags = new HashMap<>();
        // tags and permissions must exist before loadProfile runs, because loading adds entries to
        // both.
        this.permissions = new ConcurrentSet<>();
        Player player = this.getPlayer();
        if (player != null) {
            // Made before loading because loadProfile's checkGrants can call setupAttachment. That
            // call then reuses this attachment instead of adding a second one.
            this.attachment = player.addAttachment(CorePlugin.getInstance());
        } else {
            this.attachment = null;
        }
        // loadProfile must come first. The punishment loaders only need uuid.
        this.loadProfile();
        this.loadPunishments();
        this.loadStaffPunishments();
        // Cached last: ProfileManagerThread unloads an offline player's profile (shouldRemove
        // starts true) before pre-login can mark it as kept.
        if (insert) {
            profiles.put(this.uuid, this);
        }
    }

    /**
     * With rankPerms true, the active rank's permissions are applied first and the profile's
     * personal entries after them. With false, only the personal entries are applied. Does nothing
     * while the player is not on this server.
     */
    public void setupAttachment(boolean rankPerms) {
        Player player = getPlayer();
        if (player == null) return;

        // Falls back to a fresh attachment, kept in the field, when none was made in the
        // constructor because the player was offline then.
        PermissionAttachment attachment = this.attachment == null ? this.attachment = player.addAttachment(CorePlugin.getInstance()) : this.attachment;

        // Every node the attachment holds is unset first. The attachment then holds exactly what
        // this call sets, so nodes from a previous rank do not linger.
        attachment.getPermissions().keySet().forEach(attachment::unsetPermission);

        if (rankPerms) {
            this.getRank().getPermissions().forEach(permission -> {
                // A leading "-" negates the node. For a rank list ["kit.use", "-fly"], kit.use is
                // set true unless the player already has it, and fly is set false.
                if (permission.startsWith("-")) {
                    permission = permission.substring(1);

                    attachment.setPermission(permission, false);
                } else if (!attachment.getPermissible().hasPermission(permission)) {
                    attachment.setPermission(permission, true);
                }
            });
            // Staff ranks get core.staff, but only on rebuilds that include rank permissions.
            if (this.getRank().isAboveOrEqual(Rank.TRIALMOD)) {
                attachment.setPermission("core.staff", true);
            }
        }

        // Expired entries are removed from the profile's own set, not just skipped. A later save
        // therefore no longer stores them.
        this.permissions.removeIf(Permission::isExpired);

        // Personal entries follow the same "-" rule as rank entries. Because they are set after
        // the rank's entries on the same attachment, a personal entry replaces the value the rank
        // gave that node.
        this.permissions.forEach(permission -> {
            String perm = permission.getPermission();

            if (perm.startsWith("-")) {
                perm = perm.substring(1);

                attachment.setPermission(perm, false);
            } else if (!attachment.getPermissible().hasPermission(perm)) {
                attachment.setPermission(perm, true);
            }
        });
        // Makes the player's effective permissions reflect the rebuilt attachment.
        player.recalculatePermissions();
    }

    /**
     * Rebuilds only when some personal permission has expired. The rebuild passes true, so the
     * cleared attachment gets back both rank and personal permissions.
     */
    public void checkPerms() {
        Player player = this.getPlayer();
        if (player == null) return;

        // Only sets the flag; expired entries are actually pruned inside setupAttachment.
        this.permissions.forEach(permission -> {
            if (permission.isExpired() && !checkperms) {
                checkperms = true;
            }
        });
        if (checkperms) {
            this.setupAttachment(true);
            checkperms = false;
        }
    }

    /**
     * Entries read like "fly -> Global (expire text)", or show the server name in place of
     * "Global" for server-bound entries.
     */
    public List<String> getPermissionsNames() {
        List<String> permissions = new ArrayList<>();

        for (Permission permission : this.permissions) {
            permissions.add(permission.getPermission() + " -> " + (permission.isGlobal () ? "Global" : permission.getServer()) + " (" + permission.getExpireName() + ")");
        }

        return permissions;
    }

    /**
     * Checks the personal entries only, ignoring case, expiry and server. Rank permissions and the
     * Bukkit attachment are not consulted.
     */
    public boolean hasPermission(String permname) {
        for (Permission permission : this.permissions) {
            if (permission.getPermission().equalsIgnoreCase(permname)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every entry matching the name, ignoring case, not only the first.
     */
    public void removePermission(String permname) {
        for (Permission permission : this.permissions) {
            if (permission.getPermission().equalsIgnoreCase(permname)) {
                this.permissions.remove(permission);
            }
        }
    }

    public void addPermission(Permission permission) {
        this.permissions.add(permission);
    }

    /**
     * Records a grant without changing activeGrant. A timed grant absorbs each live timed grant of
     * the same rank: its duration becomes the sum, so an existing 7-day and a new 3-day grant
     * leave one 10-day grant. The absorbed grants are marked removed and taken out of the set.
     */
    public void setRank(Grant grant) {
        if (!grant.isPermanent()) {
            List<Grant> toRemove = new ArrayList<>();
            for (Grant aGrant : this.grants) {
                if (aGrant.getRank() == grant.getRank()) {
                    if (!aGrant.isPermanent() && !aGrant.isRemoved() && !aGrant.hasExpired()) {
                        grant.setDuration(aGrant.getDuration() + grant.getDuration());

                        aGrant.setRemovedAt(System.currentTimeMillis());
                        aGrant.setRemovedReason("Grant expired");
                        aGrant.setRemoved(true);
                        toRemove.add(aGrant);
                    }
                }
            }
            // Removal runs after the loop so the set is not changed while it is being iterated.
            toRemove.forEach(aGrant -> grants.remove(aGrant));
        }

        this.grants.add(grant);

        // Ranks below TRIALMOD lose staff and admin chat as soon as the grant is recorded.
        if (grant.getRank().isBelow(Rank.TRIALMOD)) {
            this.setStaffchat(false);
            this.setAdminchat(false);
        }
    }

    public boolean isMuted() {
        for (Punishment punishment : this.punishments) {
            if (punishment.getType() == PunishmentType.MUTE) {
                if (punishment.isActive()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isBanned() {
        for (Punishment punishment : this.punishments) {
            // Both permanent and temporary bans count as banned.
            if (punishment.getType() == PunishmentType.BAN || punishment.getType() == PunishmentType.TEMPBAN) {
                if (punishment.isActive()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isBlacklisted() {
        for (Punishment punishment : this.punishments) {
            if (punishment.getType() == PunishmentType.BLACKLIST) {
                if (punishment.isActive()) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public boolean isServerBlacklisted() {
        for (Punishment punishment : this.punishments) {
            if (punishment.getType() == PunishmentType.SERVER_BLACKLIST) {
                if (punishment.isActive()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Like the other get*Punishment methods, returns the first active match in HashSet order. With
     * several active matches, which one comes back is not fixed. Returns null when none is active.
     */
    public Punishment getMutedPunishment() {
        for (Punishment punishment : this.punishments) {
            if (punishment.getType() == PunishmentType.MUTE) {
                if (punishment.isActive()) {
                    return punishment;
                }
            }
        }
        return null;
    }

    public Punishment getBannedPunishment() {
        for (Punishment punishment : this.punishments) {
            if (punishment.getType() == PunishmentType.BAN || punishment.getType() == PunishmentType.TEMPBAN) {
                if (punishment.isActive()) {
                    return punishment;
                }
            }
        }
        return null;
    }

    public Punishment getBlacklistedPunishment() {
        for (Punishment punishment : this.punishments) {
            if (punishment.getType() == PunishmentType.BLACKLIST) {
                if (punishment.isActive()) {
                    return punishment;
                }
            }
        }
        return null;
    }
    
    public Punishment getServerBlacklistedPunishment() {
        for (Punishment punishment : this.punishments) {
            if (punishment.getType() == PunishmentType.SERVER_BLACKLIST) {
                if (punishment.isActive()) {
                    return punishment;
                }
            }
        }
        return null;
    }

    public List<Punishment> getPunishmentsByType(PunishmentType type) {
        // Exact type match, sorted newest first by addedAt: entries added at 300 and 100 come out
        // as 300, 100.
        List<Punishment> filtered = this.punishments.stream().filter(punishment -> punishment.getType().equals(type)).collect(Collectors.toList());

        Map<Punishment, Long> compare = new HashMap<>();
        for (Punishment punishment : filtered) {
            compare.put(punishment, punishment.getAddedAt());
        }
        filtered.sort((punishment1, comparison) -> compare.get(comparison).compareTo(compare.get(punishment1)));

        return(filtered);
    }

    public List<Punishment> getStaffPunishmentsByType(PunishmentType type) {
        List<Punishment> toReturn = new ArrayList<>();

        for (Punishment punishment : this.staffPunishments) {
            // Matches on the enum name containing the requested name, not on equality. Asking for
            // BAN also returns TEMPBAN, and BLACKLIST also returns SERVER_BLACKLIST.
            if (punishment.getType().name().contains(type.name())) {
                toReturn.add(punishment);
            }
        }

        Map<Punishment, Long> toCompare = new HashMap<>();
        for (Punishment punishment : toReturn) {
            toCompare.put(punishment, punishment.getAddedAt());
        }

        // Same ordering as getPunishmentsByType: newest addedAt first.
        toReturn.sort((punishment1, comparison) -> {
            return toCompare.get(comparison).compareTo(toCompare.get(punishment1));
        });

        return (toReturn);
    }

    private void loadProfile() {
        // A null uuid leaves every field at its initial value.
        if (this.uuid == null) return;

        Document document = CoreMongo.getPlayers().find(
                Filters.eq("uuid", this.uuid.toString())).first();

        // With no stored document, grants stay empty and checkGrants is not run here, so
        // activeGrant stays null and getRank returns Rank.DEFAULT. coins also stays 0 here, not
        // the 500 used for stored documents that lack the key.
        if (document == null) {
            this.activeTag = null;
            this.staffchat = false;
            this.adminchat = false;

            return;
        }

        if (document.containsKey("grants")) {
            // Grants are stored as one JSON string, not as a BSON array, matching what save
            // writes.
            JsonArray grants = new JsonParser().parse(document.getString("grants")).getAsJsonArray();
            for (JsonElement jsonElement : grants) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                Rank rank = Rank.getRankOrDefault(jsonObject.get("rank").getAsString());

                // Entries whose rank lookup yields null are skipped and not loaded.
                if (rank != null) {
                    this.grants.add(Grant.DESERIALIZER.deserialize(jsonObject));
                }
            }
        }

        // Runs before the settings below are read. Expired grants are retired and an active grant
        // is chosen, with a default grant created when none is left.
        checkGrants();

        // Each key missing from the document falls back to the same default as the field's
        // initializer.
        this.staffchat = document.containsKey("staffchat") ? document.getBoolean("staffchat") : false;
        this.adminchat = document.containsKey("adminchat") ? document.getBoolean("adminchat") : false;

        this.receivePrivateMessages = document.containsKey("receivePrivateMessages") ? document.getBoolean("receivePrivateMessages") : true;
        this.playPrivateMessageSound = document.containsKey("playPrivateMessageSound") ? document.getBoolean("playPrivateMessageSound") : true;
        this.canSeeStaffMessages = document.containsKey("canSeeStaffMessages") ? document.getBoolean("canSeeStaffMessages") : true;
        this.chatEnabled = document.containsKey("chatEnabled") ? document.getBoolean("chatEnabled") : true;
        this.staffModules = document.containsKey("staffModules") ? document.getBoolean("staffModules") : true;
        this.allwaysStaffMode = document.containsKey("allwaysStaffMode") ? document.getBoolean("allwaysStaffMode") : false;
        this.seeOtherTrails = document.containsKey("seeOtherTrails") ? document.getBoolean("seeOtherTrails") : true;
        this.socialSpy = document.containsKey("socialSpy") ? document.getBoolean("socialSpy") : false;
        this.lastSeen = document.containsKey("lastSeen") ? document.getLong("lastSeen") : 0L;

        this.clanchat = document.containsKey("clanchat") ? document.getBoolean("clanchat") : false;

        // Each value under suspect_data is a nested document with note, date and user. The keys
        // themselves are not used, and notes are appended to the existing SuspectData.
        Document suspectDocument = document.get("suspect_data", Document.class);

        if(suspectDocument != null) {
            for (String key : suspectDocument.keySet()) {
                Document susDoc = suspectDocument.get(key, Document.class);
                this.suspectData.getSuspectNotes().add(new SuspectData.SuspectNote(susDoc.getString("note"), susDoc.getString("date"), susDoc.getString("user")));
            }
        }

        this.meetupAnnounces = document.containsKey("meetupAnnounces") ? document.getBoolean("meetupAnnounces") : true;
        this.meetupTablist = document.containsKey("meetupTablist") ? document.getBoolean("meetupTablist") : true;

        this.discordVerified = document.containsKey("discordVerified") ?
                document.getBoolean("discordVerified") : false;

        this.discordId = document.containsKey("discordId") ?
                document.getString("discordId") : null;

        this.discordTag = document.containsKey("discordTag") ?
                document.getString("discordTag") : null;

        this.latestaddress = !document.containsKey("latestaddress") ? null : document.getString("latestaddress");
        this.namemcVerified = document.containsKey("namemcVerified") ? document.getBoolean("namemcVerified") : false;
        this.webRegistered = document.containsKey("webRegistered") ? document.getBoolean("webRegistered") : false;
        this.activeTag = !document.containsKey("activeTag") ? null : document.getString("activeTag");

        // A stored document without a coins key starts the player at 500 coins.
        this.coins = document.containsKey("coins") ? document.getInteger("coins") : 500;
        this.goldcoins = document.containsKey("goldcoins") ? document.getInteger("goldcoins") : 0;

        this.discord = document.containsKey("discord") ? document.getString("discord") : null;
        this.youtube = document.containsKey("youtube") ? document.getString("youtube") : null;
        this.twitter = document.containsKey("twitter") ? document.getString("twitter") : null;
        this.twitch = document.containsKey("twitch") ? document.getString("twitch") : null;
        this.instagram = document.containsKey("instagram") ? document.getString("instagram") : null;
        
        // The key exists only if an earlier save wrote it, which save does only when isFirstAuth
        // is true.
        if (document.containsKey("twoFactorAuth")) {
            this.twoFactorAuth = new TwoFactorAuth(document.get("twoFactorAuth", Document.class));
        }
        
        // Personal permissions are a JSON string whose objects each carry permission, server,
        // global and expire.
        if (document.containsKey("perms") && document.getString("perms") != null) {
            JsonArray permissions = new JsonParser().parse(document.getString("perms")).getAsJsonArray();
            for (JsonElement jsonElement : permissions) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                this.permissions.add(new Permission(jsonObject.get("permission").getAsString(), jsonObject.get("server").getAsString(), jsonObject.get("global").getAsBoolean(), jsonObject.get("expire").getAsLong()));
            }
        }

        // Either value may be absent. lastServer then loads as null and online as false.
        this.connectedServer = document.getString("lastServer");
        this.online = document.getBoolean("online", false);

        if (document.containsKey("ignored")) {
            this.ignored = document.getList("ignored", UUID.class);
        }

        // Each tag entry is a nested document. Entries without a tagId are skipped.
        Document tagsDocument = (Document) document.get("tags");

        if (tagsDocument != null) {
            tagsDocument.keySet().forEach(key -> {
                Document tagDocument = (Document) tagsDocument.get(key);

                if (tagDocument.containsKey("tagId")) {
                    this.tags.put(tagDocument.getString("tagId"), tagDocument.getString("tagName"));
                }
            });
        }
    }

    /**
     * Runs a blocking query for every stored player with the same latestaddress, excluding this
     * player. With no address, the result is an empty set.
     */
    public void loadProfileAlts() {
        this.alts.clear();

        if (this.latestaddress != null) {
            MongoCursor<Document> cursor = CoreMongo.getPlayers().find(Filters.eq("latestaddress", this.latestaddress)).iterator();

            cursor.forEachRemaining(document -> {
                UUID uuid = UUID.fromString(document.getString("uuid"));

                if (uuid != null && !uuid.equals(this.uuid)) {
                    this.alts.add(uuid);
                }
            });
        }
    }

    /**
     * Reloads from scratch: the set is cleared, then every punishment whose target uuid is this
     * player is read.
     */
    public void loadPunishments() {
        this.punishments.clear();

        FindIterable<Document> documents = CoreMongo.getPunishments().find(Filters.eq("uuid", this.uuid.toString()));

        if (documents == null) {
            return;
        }

        Iterator iterator = documents.iterator();
        while (iterator.hasNext()) {
            Document document = (Document) iterator.next();
            // The stored type string must match a PunishmentType constant; valueOf throws
            // otherwise.
            Punishment punishment = new Punishment(PunishmentType.valueOf(document.getString("type")));

            punishment.setId(UUID.fromString(document.getString("id")));
            punishment.setUuid(UUID.fromString(document.getString("uuid")));
            // A missing issuer is kept as null rather than parsed.
            punishment.setAddedBy(document.getString("added_by") == null ? null : UUID.fromString(document.getString("added_by")));
            punishment.setAddedAt(document.getLong("added_at"));
            punishment.setAddedReason(document.getString("reason"));

            if(document.containsKey("serverid")) {
                punishment.setServerId(document.getString("serverid"));
            }

            if(document.containsKey("location")) {
                punishment.setLocation(document.getString("location"));
            }

            punishment.setDuration(document.getLong("duration"));
            if(document.containsKey("durationstring")) {
                punishment.setDurationString(document.getString("durationstring"));
            }

            punishment.setSilent(document.getBoolean("silent"));

            // Removal fields are read only when removed_reason exists, so active punishments keep
            // their unset removal data.
            if (document.containsKey("removed_reason")) {
                punishment.setRemovedBy(document.getString("removed_by") == null ? null : UUID.fromString(document.getString("removed_by")));
                punishment.setRemovedAt(document.getLong("removed_at"));
                punishment.setRemovedReason(document.getString("removed_reason"));
            }
            // Documents without valueId get -1.
            punishment.setValueId(document.getInteger("valueId", -1));

            this.punishments.add(punishment);
        }
    }

    /**
     * Clears and refills with every punishment this player issued, matched on added_by rather than
     * the target uuid.
     */
    public void loadStaffPunishments() {
        this.staffPunishments.clear();

        FindIterable<Document> documents = CoreMongo.getPunishments().find(Filters.eq("added_by", this.uuid.toString()));

        if (documents == null) {
            return;
        }

        Iterator iterator = documents.iterator();
        while (iterator.hasNext()) {
            Document document = (Document) iterator.next();

            Punishment punishment;

            // Both branches read the same fields. The removed branch also reads removed_by,
            // removed_at and removed_reason.
            if (document.containsKey("removed_reason")) {
                punishment = new Punishment(PunishmentType.valueOf(document.getString("type")));

                punishment.setId(UUID.fromString(document.getString("id")));
                punishment.setUuid(UUID.fromString(document.getString("uuid")));
                punishment.setAddedBy(document.getString("added_by") == null ? null : UUID.fromString(document.getString("added_by")));
                punishment.setAddedAt(document.getLong("added_at"));
                punishment.setAddedReason(document.getString("reason"));

                if(document.containsKey("serverid")) {
                    punishment.setServerId(document.getString("serverid"));
                }

                if(document.containsKey("location")) {
                    punishment.setLocation(document.getString("location"));
                }

                punishment.setRemovedBy(document.getString("removed_by") == null ? null : UUID.fromString(document.getString("removed_by")));
                punishment.setRemovedAt(document.getLong("removed_at"));
                punishment.setRemovedReason(document.getString("removed_reason"));

                punishment.setDuration(document.getLong("duration"));

                if(document.containsKey("durationstring")) {
                    punishment.setDurationString(document.getString("durationstring"));
                }

                punishment.setSilent(document.getBoolean("silent"));
            } else {
                punishment = new Punishment(PunishmentType.valueOf(document.getString("type")));

                punishment.setId(UUID.fromString(document.getString("id")));
                punishment.setUuid(UUID.fromString(document.getString("uuid")));
                punishment.setAddedBy(document.getString("added_by") == null ? null : UUID.fromString(document.getString("added_by")));
                punishment.setAddedAt(document.getLong("added_at"));
                punishment.setAddedReason(document.getString("reason"));

                if(document.containsKey("serverid")) {
                    punishment.setServerId(document.getString("serverid"));
                }

                if(document.containsKey("location")) {
                    punishment.setLocation(document.getString("location"));
                }

                punishment.setDuration(document.getLong("duration"));

                if(document.containsKey("durationstring")) {
                    punishment.setDurationString(document.getString("durationstring"));
                }

                punishment.setSilent(document.getBoolean("silent"));
            }

            this.staffPunishments.add(punishment);
        }
    }

    /**
     * Builds a complete replacement document. The upsert below replaces the stored one, so any key
     * not put here is dropped from the stored record.
     */
    public void save() {
        Document document = new Document();

        document.put("uuid", this.uuid.toString());
        document.put("latestaddress", this.latestaddress);

        JsonArray grants = new JsonArray();
        for (Grant grant : this.grants) {
            // Removed and expired grants are serialized too, so grant history survives a reload.
            grants.add(Grant.SERIALIZER.serialize(grant));
        }

        document.put("discord", this.discord);
        document.put("youtube", this.youtube);
        document.put("twitter", this.twitter);
        document.put("twitch", this.twitch);
        document.put("instagram", this.instagram);

        document.put("receivePrivateMessages", this.receivePrivateMessages);
        document.put("playPrivateMessageSound", this.playPrivateMessageSound);
        document.put("seeOtherTrails", this.seeOtherTrails);
        document.put("chatEnabled", this.chatEnabled);

        document.put("clanchat", this.clanchat);

        document.put("staffModules", this.staffModules);
        document.put("allwaysStaffMode", this.allwaysStaffMode);
        document.put("staffchat", this.staffchat);
        document.put("adminchat", this.adminchat);

        document.put("canSeeStaffMessages", this.canSeeStaffMessages);
        // Written as a JSON string, the shape loadProfile parses back.
        document.put("grants", grants.toString());

        document.put("socialSpy", this.socialSpy);
        document.put("lastSeen", this.lastSeen);

        document.put("meetupAnnounces", this.meetupAnnounces);
        document.put("meetupTablist", this.meetupTablist);

        document.put("lastServer", this.connectedServer);
        document.put("online", this.online);

        document.put("discordVerified", this.discordVerified);
        document.put("discordId", this.discordId);
        document.put("discordTag", this.discordTag);

        document.put("namemcVerified", this.namemcVerified);
        document.put("webRegistered", this.webRegistered);
        document.put("activeTag", this.activeTag);

        document.put("coins", this.coins);
        document.put("goldcoins", this.goldcoins);

        JsonArray permissions = new JsonArray();
        for (Permission permission : this.permissions) {
            permissions.add(Permission.SERIALIZER.serialize(permission));
        }

        // Every entry in the set is written. Expired ones are pruned only when setupAttachment
        // runs.
        document.put("perms", permissions.toString());
        document.put("ignored", this.ignored);

        Document tagsDocument = new Document();
        this.tags.entrySet().forEach(entry -> {
            Document tagDocument;

            // Map keys are unique, so each key is seen once in this loop.
            if (tagsDocument.containsKey(entry.getKey())) {
                tagDocument = (Document) tagsDocument.get(entry.getKey());
            } else {
                tagDocument = new Document();
            }

            tagDocument.put("tagId", entry.getKey());
            tagDocument.put("tagName", entry.getValue());

            tagsDocument.put(entry.getKey(), tagDocument);
        });

        document.put("tags", tagsDocument);
        document.put("suspect_data", suspectData.getData());

        // The 2FA data is written only when isFirstAuth is true. On other saves the key is absent,
        // and the replace drops it from the stored document.
        if (this.twoFactorAuth != null && this.twoFactorAuth.isFirstAuth()) {
            document.put("twoFactorAuth", this.twoFactorAuth.serialize());
        }

        // Replaces the document matching this uuid, or inserts one when none exists.
        CoreMongo.getPlayers().replaceOne(Filters.eq("uuid", this.uuid.toString()), document, new ReplaceOptions().upsert(true));
    }

    public void asyncSave() {
        // Returns at once. save runs later on a scheduler worker thread and reads whatever the
        // fields hold at that moment.
        Bukkit.getServer().getScheduler().runTaskAsynchronously(CorePlugin.getInstance(), this::save);
    }

    public Player getPlayer() {
        // Null when the player is not online on this server.
        return(Bukkit.getPlayer(this.uuid));
    }

    /**
     * Clears the helmet and equips leather chest, legs and boots dyed for the current rank, each
     * with Unbreaking I. Does nothing while the player is offline.
     */
    public void setDonorArmor() {
        Player player = getPlayer();

        if (player != null) {
            player.getInventory().setHelmet(null);
            player.getInventory().setChestplate(ItemBuilder.of(Material.LEATHER_CHESTPLATE).color(this.getRank()).enchant(Enchantment.DURABILITY, 1).build());
            player.getInventory().setLeggings(ItemBuilder.of(Material.LEATHER_LEGGINGS).color(this.getRank()).enchant(Enchantment.DURABILITY, 1).build());
            player.getInventory().setBoots(ItemBuilder.of(Material.LEATHER_BOOTS).color(this.getRank()).enchant(Enchantment.DURABILITY, 1).build());
        }
    }

    public static Profile getByUuidIfAvailable(UUID uuid) {
        return profiles.get(uuid);
    }

    /**
     * On a cache miss, loads from the database on the calling thread and caches the result.
     */
    public static Profile getByUuid(UUID uuid) {
        Profile profile = profiles.get(uuid);

        if (profile == null) {
            return new Profile(uuid, true);
        } else {
            return profile;
        }
    }

    /**
     * A cached profile is returned as is. Otherwise a new Profile is loaded from the database and
     * returned without being cached.
     */
    public static Profile getWithoutLoad(UUID uuidParsed) {
        Profile profile = profiles.get(uuidParsed);
        return profile != null ? profile : new Profile(uuidParsed, false);
    }

    public static String getRankColor(UUID uuid) {
        // Can load and cache a profile, since it goes through getByUuid.
        return getByUuid(uuid).getRank().getColor();
    }

    public void toggleAdminchat() {
        this.adminchat = !this.adminchat;
    }

    public void setDiscordVerified(boolean value) {
        this.discordVerified = value;
    }

    public void setDiscordId(String id) {
        this.discordId = id;
    }

    public void setDiscordTag(String tag) {
        this.discordTag = tag;
    }

    public void setNameMCVerified(boolean value) {
        this.namemcVerified = value;
    }

    public void setWebRegistered(boolean value) {
        this.webRegistered = value;
    }

    public Rank getRank() {
        return this.activeGrant != null ? this.activeGrant.getRank() : Rank.DEFAULT;
    }

    public String getColoredActiveTag() {
        return CC.translate(this.activeTag == null ? "" : this.activeTag);
    }

    public String getColoredUsername() {
        // The name comes from StormUUIDCache, prefixed with the rank color only while a grant is
        // active.
        return (this.activeGrant != null ? this.getRank().getColor() + StormUUIDCache.name(this.uuid) : StormUUIDCache.name(this.uuid));
    }

    public Rank getActiveRank() {
        // Requires an active grant; unlike getRank, there is no fallback to Rank.DEFAULT.
        return this.activeGrant.getRank();
    }

    /**
     * Stores the grant. When the player is online and the grant is non-null, rebuilds the
     * attachment with rank permissions and sets the display name to the rank prefix, color and
     * name. A null grant changes nothing on the player.
     */
    public void setActiveGrant(Grant grant) {
        this.activeGrant = grant;

        Player player = getPlayer();
        if (player != null) {
            if(grant != null) {
                this.setupAttachment(true);
                player.setDisplayName(grant.getRank().getPrefix() + grant.getRank().getColor() + player.getName());
            }
        }
        // Dropping below TRIALMOD switches staff and admin chat off, whether or not the player is
        // online.
        if (grant != null && grant.getRank().isBelow(Rank.TRIALMOD)) {
            this.setStaffchat(false);
            this.setAdminchat(false);
        }
    }

    /**
     * Sorts a copy of the grants by rank weight, lowest first, and calls setActiveGrant for each
     * grant that is neither removed nor expired. The last call wins, so the heaviest valid grant
     * ends up active: with valid weights 10 and 50, the 50 grant stays. Each call rebuilds the
     * attachment while the player is online. With no valid grant, activeGrant is left as it was.
     */
    public void activateNextGrant() {
        if (this.grants.isEmpty()) return;

        List<Grant> grants = new ArrayList<>(this.grants);

        grants.sort(Comparator.comparingInt(grant -> grant.getRank().getWeight()));

        for (Grant grant : grants) {
            if (grant.isRemoved() || grant.hasExpired()) continue;

            setActiveGrant(grant);
        }
    }

    /**
     * Retires expired grants, then makes sure some grant is active, falling back to a new default
     * grant.
     */
    public void checkGrants() {
        if (!this.grants.isEmpty()) {
            this.grants.forEach(grant -> {
                // Expired grants are marked removed, not deleted, so they stay in the set and are
                // saved as history.
                if (!grant.isRemoved() && grant.hasExpired()) {
                    grant.setRemovedAt(System.currentTimeMillis());
                    grant.setRemovedReason("Grant expired");
                    grant.setRemoved(true);

                    // When the active grant expires it is cleared and the attachment is rebuilt,
                    // so rank permissions come from Rank.DEFAULT until another grant is activated
                    // below.
                    if (this.activeGrant != null && this.activeGrant.equals(grant)) {
                        this.activeGrant = null;
                        this.setupAttachment(true);
                    }

                    Player player = this.getPlayer();
                    if (player != null) {
                        new GrantExpireEvent(player, grant).call();
                    }
                }
            });
        }

        // Only reached with no active grant. A still-valid active grant is kept even if a heavier
        // grant exists in the set.
        if (this.activeGrant == null) {
            activateNextGrant();
            if (this.activeGrant != null) {
                return;
            }

            // No valid grant is left, so a Rank.DEFAULT grant with Integer.MAX_VALUE as its
            // duration argument is created, kept in the set and activated.
            Grant grant = new Grant(this.uuid, Rank.DEFAULT, null, System.currentTimeMillis(), "Default", Integer.MAX_VALUE);

            this.grants.add(grant);
            setActiveGrant(grant);

            Player player = this.getPlayer();
            if (player != null) {
                new GrantAppliedEvent(player, grant).call();
            }
        }
    }

    /**
     * Returns "Now" while the player is online on this server and "Never" when lastSeen is 0.
     * Otherwise returns DateUtil's difference from lastSeen to now, followed by " ago".
     */
    public String getLastSeenAgo() {
        if(Bukkit.getPlayer(uuid) != null) return "Now";

        if(lastSeen == 0L) {
            return "Never";
        } else {
            Calendar from = Calendar.getInstance();
            Calendar to = Calendar.getInstance();

            from.setTime(new Date(lastSeen));
            to.setTime(new Date(System.currentTimeMillis()));

            return(DateUtil.formatDateDiff(from, to) + " ago");
        }
    }

    /**
     * Clamps at zero: 30 coins minus 50 gives 0. Every change schedules an asyncSave.
     */
    public void removeCoins(int amount) {
        if (this.coins - amount <= 0) {
            this.coins = 0;
        } else {
            this.coins -= amount;
        }

        this.asyncSave();
    }

    public void addCoins(int amount) {
        // No upper clamp; int addition wraps past Integer.MAX_VALUE.
        this.coins += amount;
        this.asyncSave();
    }

    public void removeGoldCoin(int amount) {
        // Same clamp as removeCoins: 10 gold coins minus 10 gives 0.
        if (this.goldcoins - amount <= 0) {
            this.goldcoins = 0;
        } else {
            this.goldcoins -= amount;
        }

        this.asyncSave();
    }

    public void addGoldCoin(int amount) {
        // Like addCoins, adds without a cap and schedules an asyncSave.
        this.goldcoins += amount;
        this.asyncSave();
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getLatestaddress() {
        return latestaddress;
    }

    public UUID getLastMessaged() {
        return lastMessaged;
    }

    /**
     * Returns the live list, so callers' changes are what save writes.
     */
    public List<UUID> getIgnored() {
        return ignored;
    }

    public long getChatCooldown() {
        return chatCooldown;
    }

    public long getRequestCooldown() {
        return requestCooldown;
    }

    public long getReportCooldown() {
        return reportCooldown;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public HashMap<String, String> getTags() {
        return tags;
    }

    public Set<UUID> getAlts() {
        // Empty until loadProfileAlts has run.
        return alts;
    }

    public String getActiveTag() {
        return activeTag;
    }

    public boolean isNamemcVerified() {
        return namemcVerified;
    }

    public boolean isWebRegistered() {
        return webRegistered;
    }

    public boolean isMeetupAnnounces() {
        return meetupAnnounces;
    }

    public boolean isMeetupTablist() {
        return meetupTablist;
    }

    public boolean isXrayToggled() {
        return xrayToggled;
    }

    public boolean isPvpAlertsToggled() {
        return pvpAlertsToggled;
    }

    public String getDiscordId() {
        return discordId;
    }

    public String getDiscordTag() {
        return discordTag;
    }

    public boolean isDiscordVerified() {
        return discordVerified;
    }

    public Set<Grant> getGrants() {
        // Live set including removed grants. Callers wanting the current rank should use getRank
        // or getActiveGrant.
        return grants;
    }

    public Grant getActiveGrant() {
        return activeGrant;
    }

    public Set<Permission> getPermissions() {
        return permissions;
    }

    public PermissionAttachment getAttachment() {
        // May be null while the player has not been online since this profile was built.
        return attachment;
    }

    public Set<Punishment> getPunishments() {
        // Holds only what the last loadPunishments read; later database changes need a reload.
        return punishments;
    }

    public Set<Punishment> getStaffPunishments() {
        return staffPunishments;
    }

    public boolean isStaffModules() {
        return staffModules;
    }

    public boolean isStaffchat() {
        return staffchat;
    }

    public boolean isAdminchat() {
        return adminchat;
    }

    public boolean isAllwaysStaffMode() {
        return allwaysStaffMode;
    }

    public boolean isShouldRemove() {
        // Starts true.
        return shouldRemove;
    }

    public boolean isReceivePrivateMessages() {
        return receivePrivateMessages;
    }

    public boolean isPlayPrivateMessageSound() {
        return playPrivateMessageSound;
    }

    public boolean isCanSeeStaffMessages() {
        return canSeeStaffMessages;
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public boolean isScoreboardEnabled() {
        return scoreboardEnabled;
    }

    public boolean isSeeOtherTrails() {
        return seeOtherTrails;
    }

    public boolean isSocialSpy() {
        return socialSpy;
    }

    public ChatRoom getChatRoom() {
        return chatRoom;
    }

    public boolean isClanchat() {
        return clanchat;
    }

    public String getDiscord() {
        return discord;
    }

    public String getYoutube() {
        return youtube;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getTwitch() {
        return twitch;
    }

    public String getInstagram() {
        return instagram;
    }

    public boolean isLcTitle() {
        return lcTitle;
    }

    public boolean isLcBorder() {
        return lcBorder;
    }

    public boolean isLcTeamMates() {
        return lcTeamMates;
    }

    public boolean isLcWaypoints() {
        return lcWaypoints;
    }

    public boolean isLcNametags() {
        return lcNametags;
    }

    public int getCoins() {
        return coins;
    }

    public int getGoldcoins() {
        return goldcoins;
    }

    public RodTrail getRodtrail() {
        return rodtrail;
    }

    public BowTrail getBowtrail() {
        return bowtrail;
    }

    public ColorType getColor() {
        return color;
    }

    public KillEffect getKillEffect() {
        return killEffect;
    }

    public DeathMessage getDeathMessage() {
        return deathMessage;
    }

    public Suit getSuit() {
        return suit;
    }

    public Pet getPet() {
        return pet;
    }

    public String getPetName() {
        return petName;
    }

    public LivingEntity getPetEntity() {
        return petEntity;
    }

    public UUID getPetUuid() {
        return petUuid;
    }

    public boolean isOnline() {
        // Mirrors the stored flag, not Bukkit's player list.
        return online;
    }

    public String getConnectedServer() {
        return connectedServer;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isCheckperms() {
        return checkperms;
    }

    public boolean isSort() {
        return sort;
    }

    public String getTime() {
        return time;
    }

    public Lang getLang() {
        return lang;
    }

    public long getLastTimeout() {
        return lastTimeout;
    }

    public TwoFactorAuth getTwoFactorAuth() {
        return twoFactorAuth;
    }

    public void setUuid(UUID uuid) {
        // Changing the uuid does not move the profile to a new key in the cache map.
        this.uuid = uuid;
    }

    public void setLatestaddress(String latestaddress) {
        this.latestaddress = latestaddress;
    }

    public void setLastMessaged(UUID lastMessaged) {
        this.lastMessaged = lastMessaged;
    }

    public void setIgnored(List<UUID> ignored) {
        // The list given here is the one save writes under "ignored".
        this.ignored = ignored;
    }

    public void setChatCooldown(long chatCooldown) {
        this.chatCooldown = chatCooldown;
    }

    public void setRequestCooldown(long requestCooldown) {
        this.requestCooldown = requestCooldown;
    }

    public void setReportCooldown(long reportCooldown) {
        this.reportCooldown = reportCooldown;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setTags(HashMap<String, String> tags) {
        this.tags = tags;
    }

    public void setAlts(Set<UUID> alts) {
        // Replaced again by the next loadProfileAlts, which clears the set it holds.
        this.alts = alts;
    }

    public void setActiveTag(String activeTag) {
        this.activeTag = activeTag;
    }

    public void setSuspectData(SuspectData suspectData) {
        this.suspectData = suspectData;
    }

    public void setMeetupAnnounces(boolean meetupAnnounces) {
        this.meetupAnnounces = meetupAnnounces;
    }

    public void setMeetupTablist(boolean meetupTablist) {
        this.meetupTablist = meetupTablist;
    }

    public void setXrayToggled(boolean xrayToggled) {
        this.xrayToggled = xrayToggled;
    }

    public void setPvpAlertsToggled(boolean pvpAlertsToggled) {
        this.pvpAlertsToggled = pvpAlertsToggled;
    }

    public void setGrants(Set<Grant> grants) {
        // The new set must hold every grant, removed ones included, since save writes exactly this
        // set.
        this.grants = grants;
    }

    public void setPermissions(Set<Permission> permissions) {
        // setupAttachment, removePermission and save all work on whatever set is stored here.
        this.permissions = permissions;
    }

    public void setAttachment(PermissionAttachment attachment) {
        // setupAttachment reuses a non-null attachment and only creates one when this is null.
        this.attachment = attachment;
    }

    public void setPunishments(Set<Punishment> punishments) {
        this.punishments = punishments;
    }

    public void setStaffPunishments(Set<Punishment> staffPunishments) {
        this.staffPunishments = staffPunishments;
    }

    public void setStaffModules(boolean staffModules) {
        this.staffModules = staffModules;
    }

    public void setStaffchat(boolean staffchat) {
        this.staffchat = staffchat;
    }

    public void setAdminchat(boolean adminchat) {
        this.adminchat = adminchat;
    }

    public void setAllwaysStaffMode(boolean allwaysStaffMode) {
        this.allwaysStaffMode = allwaysStaffMode;
    }

    public void setShouldRemove(boolean shouldRemove) {
        this.shouldRemove = shouldRemove;
    }

    public void setReceivePrivateMessages(boolean receivePrivateMessages) {
        this.receivePrivateMessages = receivePrivateMessages;
    }

    public void setPlayPrivateMessageSound(boolean playPrivateMessageSound) {
        this.playPrivateMessageSound = playPrivateMessageSound;
    }

    public void setCanSeeStaffMessages(boolean canSeeStaffMessages) {
        this.canSeeStaffMessages = canSeeStaffMessages;
    }

    public void setChatEnabled(boolean chatEnabled) {
        this.chatEnabled = chatEnabled;
    }

    public void setScoreboardEnabled(boolean scoreboardEnabled) {
        this.scoreboardEnabled = scoreboardEnabled;
    }

    public void setSeeOtherTrails(boolean seeOtherTrails) {
        this.seeOtherTrails = seeOtherTrails;
    }

    public void setSocialSpy(boolean socialSpy) {
        this.socialSpy = socialSpy;
    }

    public void setChatRoom(ChatRoom chatRoom) {
        this.chatRoom = chatRoom;
    }

    public void setClanchat(boolean clanchat) {
        this.clanchat = clanchat;
    }

    public void setDiscord(String discord) {
        this.discord = discord;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public void setTwitch(String twitch) {
        this.twitch = twitch;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public void setLcTitle(boolean lcTitle) {
        this.lcTitle = lcTitle;
    }

    public void setLcBorder(boolean lcBorder) {
        this.lcBorder = lcBorder;
    }

    public void setLcTeamMates(boolean lcTeamMates) {
        this.lcTeamMates = lcTeamMates;
    }

    public void setLcWaypoints(boolean lcWaypoints) {
        this.lcWaypoints = lcWaypoints;
    }

    public void setLcNametags(boolean lcNametags) {
        this.lcNametags = lcNametags;
    }

    public void setCoins(int coins) {
        // Unlike addCoins and removeCoins, the setters store the value without scheduling a save.
        this.coins = coins;
    }

    public void setGoldcoins(int goldcoins) {
        this.goldcoins = goldcoins;
    }

    public void setRodtrail(RodTrail rodtrail) {
        this.rodtrail = rodtrail;
    }

    public void setBowtrail(BowTrail bowtrail) {
        this.bowtrail = bowtrail;
    }

    public void setColor(ColorType color) {
        this.color = color;
    }

    public void setKillEffect(KillEffect killEffect) {
        this.killEffect = killEffect;
    }

    public void setDeathMessage(DeathMessage deathMessage) {
        this.deathMessage = deathMessage;
    }

    public void setSuit(Suit suit) {
        this.suit = suit;
    }

    public void setPet(Pet pet) {
        this.pet = pet;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setPetEntity(LivingEntity petEntity) {
        this.petEntity = petEntity;
    }

    public void setPetUuid(UUID petUuid) {
        this.petUuid = petUuid;
    }

    public void setOnline(boolean online) {
        // save writes this value under "online".
        this.online = online;
    }

    public void setConnectedServer(String connectedServer) {
        this.connectedServer = connectedServer;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setCheckperms(boolean checkperms) {
        this.checkperms = checkperms;
    }

    public void setSort(boolean sort) {
        this.sort = sort;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setLang(Lang lang) {
        this.lang = lang;
    }

    public void setLastTimeout(long lastTimeout) {
        this.lastTimeout = lastTimeout;
    }

    public static Map<UUID, Profile> getProfiles() {
        // The live cache map, not a copy.
        return profiles;
    }

    public SuspectData getSuspectData() {
        return suspectData;
    }

    public void setTwoFactorAuth(TwoFactorAuth twoFactorAuth) {
        // save persists this only while isFirstAuth is true.
        this.twoFactorAuth = twoFactorAuth;
    }
}
