/*
 * Holds one player's account state in memory and moves it to and from a MongoDB profiles document
 * and the punishments collection. loadProfile or loadOfflineProfile fills the fields from the
 * stored document, logUserdata records the current login, and saveProfile or its asynchronous
 * variant writes everything back as a full replacement. Grants are the source of truth for rank:
 * refreshGrants derives permissionGroups from the active grants, updatePrefix then picks
 * highestAssigned from them, and getPrefix reads that result. Online and offline loads share one
 * loader and differ only in which identity fields come from the database and in how lastSeen is
 * written on save.
 */
package cc.lanrara.core.profile;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.event.ProfileGrantsChangeEvent;
import cc.lanrara.core.event.ProfileLanguageChangeEvent;
import cc.lanrara.core.group.Group;
import cc.lanrara.core.group.GroupManager;
import cc.lanrara.core.group.GroupPower;
import cc.lanrara.core.group.grants.Grant;
import cc.lanrara.core.language.Language;
import cc.lanrara.core.profile.cosmetics.tags.Tag;
import cc.lanrara.core.profile.data.AltAccountData;
import cc.lanrara.core.profile.data.CosmeticData;
import cc.lanrara.core.profile.data.CurrencyData;
import cc.lanrara.core.profile.data.DisguiseData;
import cc.lanrara.core.profile.data.GrantsData;
import cc.lanrara.core.profile.data.IPHistoryData;
import cc.lanrara.core.profile.data.NameHistoryData;
import cc.lanrara.core.profile.data.ProfileSettings;
import cc.lanrara.core.profile.data.SocialProfileData;
import cc.lanrara.core.profile.data.SuspectData;
import cc.lanrara.core.profile.temp.TempInfoStoreProfile;
import cc.lanrara.core.punishments.PunishmentType;
import cc.lanrara.core.punishments.temp.PunishmentLookup;
import cc.lanrara.core.punishments.temp.TempPunishment;
import cc.lanrara.core.util.TaskUtil;
import cc.lanrara.core.util.TimeUtil;

import com.mongodb.BasicDBList;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.ReplaceOptions;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * An instance is only as complete as its last load; a fresh one holds defaults until a load method
 * runs.
 */
public class Profile {

    private final UUID uuid;
    private final GroupManager groupManager;
    /**
     * Groups from grants that are currently active, in grant order; this list feeds updatePrefix
     * and getHighest and is rebuilt whenever grants are reloaded or refreshed.
     */
    private final List<Group> permissionGroups;
    private final ProfileSettings profileSettings;
    private final SuspectData suspectData = new SuspectData();
    private final GrantsData grantsData = new GrantsData();
    private final SocialProfileData socialProfileData;
    private final NameHistoryData nameHistoryData = new NameHistoryData();
    private final IPHistoryData ipHistoryData = new IPHistoryData();
    private final AltAccountData altAccountData = new AltAccountData();
    private final CurrencyData currencyData;
    private final List<UUID> ignoredUUIDs = new ArrayList<>();
    /**
     * Stays null until a loaded document supplies it; buildProfileDocument then stamps the current
     * time, so the first save fixes the value.
     */
    String firstSeen = null;
    /**
     * Set only by an offline load, and checked on save to keep the stored lastSeen instead of
     * overwriting it with the current time.
     */
    private boolean loadedOffline = false;
    /**
     * Null until updatePrefix runs, and a plain load does not call it; getPrefix falls back to
     * white in that case.
     */
    private Group highestAssigned;
    private DisguiseData disguiseData;
    private Language language = Language.ENGLISH;
    private boolean transferredProfile = false;
    private PunishmentLookup punishmentLookup = new PunishmentLookup();
    private String lastAddress;
    private String lastSeen;
    private String userName;
    private boolean premiumAccount = false;
    private final CosmeticData cosmeticData;

    public Profile(UUID uuid, GroupManager groupManager) {
        this.uuid = uuid;
        this.groupManager = groupManager;

        this.permissionGroups = new ArrayList<>();
        this.profileSettings = new ProfileSettings();
        this.socialProfileData = new SocialProfileData();
        this.currencyData = new CurrencyData(this);
        this.cosmeticData = new CosmeticData();
    }

    /**
     * Rereads only the grantedGroups field and replaces the in-memory grants. It then calls
     * refreshGrants, which rebuilds permissionGroups from those grants, recomputes the prefix,
     * reapplies permissions and fires the grants change event.
     */
    public void reloadPermissionsFromDatabase(BattleAPI api) {
        // Both lists are cleared first so that grants removed in the database do not linger from
        // the earlier load.
        grantsData.getUserGrants().clear();
        permissionGroups.clear();

        final Document profileDocument = api.getProfiles().find(Filters.eq("uuid", uuid.toString())).first();

        if (profileDocument != null) {
            final Document grantDocument = profileDocument.get("grantedGroups", Document.class);

            if (grantDocument != null) {
                // Each key under grantedGroups holds one grant sub-document; groupName resolves
                // through the group manager, and grantCreator must parse as a UUID or
                // UUID.fromString throws.
                for (String key : grantDocument.keySet()) {
                    final Document grantDoc = grantDocument.get(key, Document.class);

                    final Grant grant = new Grant(groupManager.getGroup(grantDoc.getString("groupName")),
                            api.getOfflineProfile(UUID.fromString(grantDoc.getString("grantCreator")), false),
                            grantDoc.getLong("grantStart"), grantDoc.getLong("grantEnd"), grantDoc.getString("grantAddReason"));

                    if (grantDoc.containsKey("grantRemover"))
                        grant.setRemover(api.getOfflineProfile(UUID.fromString(grantDoc.getString(
                                "grantRemover")), false));

                    if (grantDoc.containsKey("grantRemoveTime"))
                        grant.setRemoveTime(grantDoc.getLong("grantRemoveTime"));

                    if (grantDoc.containsKey("grantRemoveReason"))
                        grant.setRemoveReason(grantDoc.getString("grantRemoveReason"));

                    // A grant counts as active only if it has no remover and either never ends
                    // (end time -1) or ends after now; for example, an end time one second in the
                    // past keeps the grant in history but gives no group.
                    if (!grantDoc.containsKey("grantRemover")
                            && (grant.getEndTime() == -1 || grant.getEndTime() > TimeUtil.currentTime()))
                        permissionGroups.add(grant.getGroup());

                    // Every grant, active or not, is kept in grantsData, so history and saving
                    // include removed and expired ones.
                    grantsData.getUserGrants().add(grant);
                }
            }
        }
        refreshGrants(api);
    }

    /**
     * Builds a fresh lookup from every punishment whose targetUser is this UUID and swaps it in at
     * the end, so code holding the current lookup never sees a half-filled list.
     */
    public void reloadPunishmentsFromDatabase(BattleAPI api) {
        final MongoCollection<Document> punishmentDocuments = api.getPunishments();

        final PunishmentLookup punishmentLookup = new PunishmentLookup();

        for (Document punishmentDocument : punishmentDocuments.find(Filters.eq("targetUser",
                this.uuid.toString()))) {
            // punishmentType must name a PunishmentType constant and both user ids must be valid
            // UUID strings; otherwise valueOf or fromString throws and the lookup is not replaced.
            final TempPunishment tempPunishment = new TempPunishment(UUID.fromString(
                    punishmentDocument.getString("punishmentId")),
                    PunishmentType.valueOf(punishmentDocument.getString("punishmentType")),
                    punishmentDocument.getLong("startTime"), punishmentDocument.getLong("endTime"),
                    punishmentDocument.getString("punishmentReason"),
                    UUID.fromString(punishmentDocument.getString("punisherUser")));

            if (punishmentDocument.containsKey("punishmentRemover"))
                tempPunishment.setPunishmentRemover(UUID.fromString(punishmentDocument.getString("punishmentRemover")));

            if (punishmentDocument.containsKey("removeTime"))
                tempPunishment.setRemoveTime(punishmentDocument.getLong("removeTime"));

            if (punishmentDocument.containsKey("removeReason"))
                tempPunishment.setRemoveReason(punishmentDocument.getString("removeReason"));

            punishmentLookup.getTempPunishmentArrayList().add(tempPunishment);
        }

        this.punishmentLookup = punishmentLookup;
    }

    public void loadProfile(BattleAPI api) {
        loadProfile(api, false);
    }

    public void loadOfflineProfile(BattleAPI api) {
        loadProfile(api, true);
    }

    /**
     * Returns without changing anything when no document exists for the UUID, which leaves a brand
     * new profile at its defaults. With offline set, the name, address, premium flag and lastSeen
     * come from the document; an online load expects logUserdata to supply them instead.
     */
    private void loadProfile(BattleAPI api, boolean offline) {
        final Document profileDocument = api.getProfiles().find(Filters.eq("uuid", uuid.toString())).first();

        if (profileDocument == null)
            return;

        if (offline) {
            this.userName = profileDocument.getString("lastName");
            this.lastAddress = profileDocument.getString("lastAddress");
            this.premiumAccount = profileDocument.getBoolean("premiumAccount");
            this.lastSeen = profileDocument.getString("lastSeen");

            // Marks this instance so that a later save keeps the stored lastSeen rather than
            // recording a visit.
            this.loadedOffline = true;
        }

        this.firstSeen = profileDocument.getString("firstSeen");

        final Document currencyData = profileDocument.get("currencyData", Document.class);

        // Coins and gold are read only when the sub-document exists; otherwise CurrencyData keeps
        // its initial values.
        if (currencyData != null) {
            this.currencyData.setCoins(currencyData.getInteger("coins"));
            this.currencyData.setGold(currencyData.getInteger("gold"));
        }

        final Document nameHistoryData = profileDocument.get("nameHistory", Document.class);

        // Each key is the name or address itself, with its first and last seen dates as fields;
        // entries are appended to the existing history lists.
        if (nameHistoryData != null)
            for (String key : nameHistoryData.keySet()) {
                final Document historyData = nameHistoryData.get(key, Document.class);

                this.nameHistoryData.getNameHistories().add(new NameHistoryData.NameHistory(key, historyData.getString("firstSeen"),
                        historyData.getString("lastSeen")));
            }

        final Document ipHistoryData = profileDocument.get("ipHistory", Document.class);

        if (ipHistoryData != null)
            for (String key : ipHistoryData.keySet()) {
                final Document historyData = ipHistoryData.get(key, Document.class);

                this.ipHistoryData.getIpHistories().add(new IPHistoryData.IPHistory(key, historyData.getString("firstSeen"),
                        historyData.getString("lastSeen")));
            }

        final Document profileSettings = profileDocument.get("profileSettings", Document.class);

        if (profileSettings != null)
            this.profileSettings.load(profileSettings);

        final Document suspectDocument = profileDocument.get("suspect_data", Document.class);

        if (suspectDocument != null)
            for (String key : suspectDocument.keySet()) {
                final Document susDoc = suspectDocument.get(key, Document.class);

                suspectData.getSuspectNotes().add(new SuspectData.SuspectNote(susDoc.getString("note"),
                        susDoc.getString("date"), susDoc.getString("user")));
            }

        final Document grantDocument = profileDocument.get("grantedGroups", Document.class);

        // Uses the same parsing and active-grant rule as reloadPermissionsFromDatabase but without
        // the refreshGrants call, so highestAssigned and applied permissions are not updated here.
        if (grantDocument != null) {
            for (String key : grantDocument.keySet()) {
                final Document grantDoc = grantDocument.get(key, Document.class);

                final Grant grant = new Grant(groupManager.getGroup(grantDoc.getString("groupName")),
                        api.getOfflineProfile(UUID.fromString(grantDoc.getString("grantCreator")), false),
                        grantDoc.getLong("grantStart"),
                        grantDoc.getLong("grantEnd"), grantDoc.getString("grantAddReason"));

                if (grantDoc.containsKey("grantRemover"))
                    grant.setRemover(api.getOfflineProfile(UUID.fromString(grantDoc.getString("grantRemover")), false));

                if (grantDoc.containsKey("grantRemoveTime"))
                    grant.setRemoveTime(grantDoc.getLong("grantRemoveTime"));

                if (grantDoc.containsKey("grantRemoveReason"))
                    grant.setRemoveReason(grantDoc.getString("grantRemoveReason"));

                if (!grantDoc.containsKey("grantRemover") && (grant.getEndTime() == -1 || grant.getEndTime() > TimeUtil.currentTime()))
                    permissionGroups.add(grant.getGroup());

                grantsData.getUserGrants().add(grant);
            }
        }

        // The stored name must match a Language constant; a missing or unknown value throws here,
        // and then the punishments, disguise, alts, ignore list and cosmetics below are not
        // loaded.
        this.language = Language.valueOf(profileDocument.getString("currentLanguage"));

        final MongoCollection<Document> punishmentDocuments = api.getPunishments();

        final PunishmentLookup punishmentLookup = new PunishmentLookup();

        // Same query, parsing and final swap as reloadPunishmentsFromDatabase.
        for (Document punishmentDocument : punishmentDocuments.find(Filters.eq("targetUser",
                this.uuid.toString()))) {
            final TempPunishment tempPunishment = new TempPunishment(UUID.fromString(
                    punishmentDocument.getString("punishmentId")),
                    PunishmentType.valueOf(punishmentDocument.getString("punishmentType")),
                    punishmentDocument.getLong("startTime"), punishmentDocument.getLong("endTime"),
                    punishmentDocument.getString("punishmentReason"),
                    UUID.fromString(punishmentDocument.getString("punisherUser")));

            if (punishmentDocument.containsKey("punishmentRemover"))
                tempPunishment.setPunishmentRemover(UUID.fromString(punishmentDocument.getString("punishmentRemover")));

            if (punishmentDocument.containsKey("removeTime"))
                tempPunishment.setRemoveTime(punishmentDocument.getLong("removeTime"));

            if (punishmentDocument.containsKey("removeReason"))
                tempPunishment.setRemoveReason(punishmentDocument.getString("removeReason"));

            punishmentLookup.getTempPunishmentArrayList().add(tempPunishment);
        }

        this.punishmentLookup = punishmentLookup;

        final Document disguiseDataDocument = profileDocument.get("disguiseData", Document.class);

        if (disguiseDataDocument != null) {
            this.disguiseData = new DisguiseData(disguiseDataDocument.getString("disguiseValue"),
                    disguiseDataDocument.getString("disguiseSignature"), disguiseDataDocument.getString("disguiseName"));
        }

        // The alt list is rebuilt on each load rather than appended to.
        this.altAccountData.getAltList().clear();

        // lastAddress is known here only after an offline load, or after logUserdata ran on this
        // instance before the load; otherwise no alts are found.
        if (lastAddress != null) {
            final MongoCursor<Document> cursor = api.getProfiles().find(Filters.eq("lastAddress", lastAddress)).iterator();

            cursor.forEachRemaining(document -> {
                final UUID uuid = UUID.fromString(document.getString("uuid"));

                // Every profile sharing the last address counts as an alt except this one; for
                // example, two other accounts on the same address give a list of two.
                if (!uuid.equals(this.uuid)) {
                    altAccountData.getAltList().add(new AltAccountData.Alt(document.getString("lastName"), uuid));
                }
            });
        }

        if (profileDocument.get("ignoredList") != null)
            ignoredUUIDs.addAll(profileDocument.getList("ignoredList", UUID.class, new ArrayList<>()));


        // CosmeticData.load runs only when the field is present and holds a sub-document;
        // otherwise the cosmetics keep their initial state.
        if (profileDocument.containsKey("cosmeticData")) {
            final Document cosmeticDataDocument = profileDocument.get("cosmeticData", Document.class);

            if (cosmeticDataDocument != null)
                this.cosmeticData.load(cosmeticDataDocument, api);
        }

    }

    /**
     * Replaces the whole stored document with one built from memory, and upsert creates it if
     * absent; fields that buildProfileDocument does not write are dropped from the stored
     * document.
     */
    public void saveProfile(BattleAPI api) {
        api.getProfiles().replaceOne(Filters.eq("uuid", this.uuid.toString()), buildProfileDocument(),
                new ReplaceOptions().upsert(true));
    }

    /**
     * Writes every persisted field. grantedUnlockables, grantedPermissions and socialMedia are
     * always stored as null, and disguiseData is null when no disguise is set.
     */
    private Document buildProfileDocument() {
        Document profileDocument = new Document();
        BasicDBList ignorelist = new BasicDBList();
        ignorelist.addAll(ignoredUUIDs);
        profileDocument.put("uuid", this.uuid.toString());
        profileDocument.put("nameHistory", this.nameHistoryData.getData());
        profileDocument.put("ipHistory", this.ipHistoryData.getData());
        profileDocument.put("profileSettings", this.profileSettings.getData());
        profileDocument.put("suspect_data", this.suspectData.getData());
        profileDocument.put("grantedGroups", this.grantsData.getData());
        profileDocument.put("currencyData", this.currencyData.getData());
        profileDocument.put("grantedUnlockables", null);
        profileDocument.put("grantedPermissions", null);
        profileDocument.put("disguiseData", disguiseData == null ? null : disguiseData.getData());
        profileDocument.put("socialMedia", null);
        profileDocument.put("ignoredList", ignorelist);
        profileDocument.put("lastAddress", lastAddress);
        profileDocument.put("lastName", userName);
        profileDocument.put("firstSeen", firstSeen == null ? TimeUtil.getCurrentDateTime() : firstSeen);
        // An offline-loaded profile keeps its stored lastSeen; any other save records the moment
        // of saving.
        profileDocument.put("lastSeen", loadedOffline ? this.lastSeen : TimeUtil.getCurrentDateTime());
        profileDocument.put("premiumAccount", premiumAccount);
        profileDocument.put("currentLanguage", language.name());
        profileDocument.put("transferredProfile", transferredProfile);
        profileDocument.put("cosmeticData", cosmeticData.getData());

        return profileDocument;
    }

    /**
     * Builds the document on the calling thread and runs only the replace off it. Changes made
     * after this call are not included.
     */
    public void saveProfileAsynchronously(JavaPlugin javaPlugin, BattleAPI api) {
        final Document profileDocument = buildProfileDocument();
        TaskUtil.runAsync(javaPlugin, () -> api.getProfiles().replaceOne(Filters.eq("uuid", this.uuid.toString()),
                profileDocument, new ReplaceOptions().upsert(true)));
    }

    /**
     * Chooses between saving on the calling thread and the asynchronous save, which takes its
     * snapshot now and writes later.
     */
    public void update(JavaPlugin javaPlugin, BattleAPI api, boolean async) {
        if (async)
            saveProfileAsynchronously(javaPlugin, api);
        else
            saveProfile(api);
    }

    /**
     * A disguise hides the rank, so a disguised profile shows white whatever its groups.
     */
    public String getPrefix() {
        if (disguiseData != null)
            return ChatColor.WHITE.toString();

        if (this.highestAssigned == null)
            return ChatColor.WHITE.toString();

        return this.highestAssigned.getPrefix();
    }

    /**
     * If permissionGroups is non-empty, the name default must resolve to a group, because its
     * weight is read. The comparison uses >=, so on equal weights the later group in the list
     * wins; for example, with default at 0 and A and B both at 10, the result is B.
     */
    public void updatePrefix() {
        this.highestAssigned = groupManager.getGroup("default");

        for (Group permissionGroup : permissionGroups) {
            if (permissionGroup.getFormatWeight() >= this.highestAssigned.getFormatWeight())
                this.highestAssigned = permissionGroup;
        }
    }

    /**
     * Changes only the derived list and leaves grants untouched, so the next refreshGrants or
     * reload drops a group added this way unless a matching active grant exists.
     */
    public void addGroup(Group permissionGroup) {
        permissionGroups.add(permissionGroup);
        updatePrefix();
    }

    public void removeGroup(Group permissionGroup) {
        permissionGroups.remove(permissionGroup);
        updatePrefix();
    }

    /**
     * Returns this so the call can be chained; the address is stored in its textual form, and both
     * histories mark the current name and address as seen now.
     */
    public Profile logUserdata(String userName, InetAddress inetAddress) {
        this.userName = userName;
        this.lastAddress = inetAddress.getHostAddress();
        this.lastSeen = TimeUtil.getCurrentDateTime();
        // Offline-mode accounts get a UUID derived from their name; anything else is premium
        this.premiumAccount = !UUID.nameUUIDFromBytes(("OfflinePlayer:" + userName).getBytes(StandardCharsets.UTF_8))
                .equals(uuid);

        nameHistoryData.updateLastSeen(userName);
        ipHistoryData.updateLastSeen(inetAddress.getHostAddress());
        return this;
    }

    public TempInfoStoreProfile getTempUser() {
        return new TempInfoStoreProfile(groupManager, uuid, userName, lastAddress, grantsData.getUserGrants());
    }

    /**
     * Uses the same walk and tie rule as updatePrefix, over the power chosen by groupPower. It
     * returns the default group when no held group matches or beats it, and it does not touch
     * highestAssigned.
     */
    public Group getHighest(GroupPower groupPower) {
        Group highestAssigned = groupManager.getGroup("default");

        switch (groupPower) {
            case ASSIGN:
                for (Group permissionGroup : permissionGroups)
                    if (permissionGroup.getAssignPower() >= highestAssigned.getAssignPower())
                        highestAssigned = permissionGroup;
                break;
            case PUNISH:
                for (Group permissionGroup : permissionGroups)
                    if (permissionGroup.getPunishPower() >= highestAssigned.getPunishPower())
                        highestAssigned = permissionGroup;
                break;
            case PREFIX:
                for (Group permissionGroup : permissionGroups)
                    if (permissionGroup.getFormatWeight() >= highestAssigned.getFormatWeight())
                        highestAssigned = permissionGroup;
                break;
        }

        return highestAssigned;
    }

    /**
     * The order matters: permissionGroups is rebuilt before updatePrefix, and both happen before
     * permissions are applied and the event fires, so handlers see the new state. Bukkit.getPlayer
     * returns null when the player is offline, and that value is passed on as is.
     */
    public void refreshGrants(BattleAPI api) {
        this.permissionGroups.clear();

        for (Grant grant : grantsData.getUserGrants()) {
            if (grant.getRemover() == null
                    && (grant.getEndTime() == -1 || grant.getEndTime() > TimeUtil.currentTime()))
                permissionGroups.add(grant.getGroup());
        }

        updatePrefix();
        api.getPermissionsHandler().addPermissions(Bukkit.getPlayer(uuid), this);
        Bukkit.getServer().getPluginManager().callEvent(new ProfileGrantsChangeEvent(this));
    }

    /**
     * Clears the alts and all IP history, reseeds the history with only the last address, and then
     * saves off the main thread.
     */
    public void clearAlts(JavaPlugin javaPlugin, BattleAPI api) {
        altAccountData.getAltList().clear();
        ipHistoryData.getIpHistories().clear();
        ipHistoryData.updateLastSeen(lastAddress);
        saveProfileAsynchronously(javaPlugin, api);
    }

    /**
     * Drops every grant and rebuilds the empty group list, so only the default rank remains, then
     * saves the cleared grants off the main thread.
     */
    public void clearGrants(JavaPlugin javaPlugin, BattleAPI api) {
        this.grantsData.getUserGrants().clear();
        this.permissionGroups.clear();

        refreshGrants(api);
        saveProfileAsynchronously(javaPlugin, api);
        updatePrefix();
    }

    /**
     * The event fires before the field changes and carries both the old and the new language, so
     * listeners calling getLanguage still see the old one.
     */
    public void setLanguage(Language language) {
        Bukkit.getServer().getPluginManager().callEvent(new ProfileLanguageChangeEvent(this, this.language, language));
        this.language = language;
    }

    /**
     * Builds a new read-only list on each call, keeping only cosmetics that are Tag instances, in
     * the order CosmeticData returns them.
     */
    public List<Tag> getTags() {
        return Collections.unmodifiableList(cosmeticData.getCosmetics().stream().filter(cosmetic -> cosmetic instanceof Tag).map(cosmetic -> (Tag) cosmetic).collect(Collectors.toList()));
    }

    /**
     * Rebuilds the tag list on each call and compares with equals.
     */
    public boolean hasTag(Tag tag) {
        return getTags().contains(tag);
    }


    public UUID getUuid() {
        return uuid;
    }

    /**
     * Returns the live list; edits made through it bypass updatePrefix.
     */
    public List<Group> getPermissionGroups() {
        return permissionGroups;
    }

    public ProfileSettings getProfileSettings() {
        return profileSettings;
    }

    public SuspectData getSuspectData() {
        return suspectData;
    }

    public GrantsData getGrantsData() {
        return grantsData;
    }

    public SocialProfileData getSocialProfileData() {
        return socialProfileData;
    }

    public NameHistoryData getNameHistoryData() {
        return nameHistoryData;
    }

    public IPHistoryData getIpHistoryData() {
        return ipHistoryData;
    }

    public AltAccountData getAltAccountData() {
        return altAccountData;
    }

    public CurrencyData getCurrencyData() {
        return currencyData;
    }

    /**
     * Live list; entries added here are written to ignoredList on the next save.
     */
    public List<UUID> getIgnoredUUIDs() {
        return ignoredUUIDs;
    }

    public String getFirstSeen() {
        return firstSeen;
    }

    public Group getHighestAssigned() {
        return highestAssigned;
    }

    public DisguiseData getDisguiseData() {
        return disguiseData;
    }

    public void setDisguiseData(DisguiseData disguiseData) {
        this.disguiseData = disguiseData;
    }

    public Language getLanguage() {
        return language;
    }

    public boolean isTransferredProfile() {
        return transferredProfile;
    }

    public void setTransferredProfile(boolean transferredProfile) {
        this.transferredProfile = transferredProfile;
    }

    public PunishmentLookup getPunishmentLookup() {
        return punishmentLookup;
    }

    /**
     * Replaces the lookup outright; the next load or punishment reload replaces it again from the
     * database.
     */
    public void setPunishmentLookup(PunishmentLookup punishmentLookup) {
        this.punishmentLookup = punishmentLookup;
    }

    public String getLastAddress() {
        return lastAddress;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isPremiumAccount() {
        return premiumAccount;
    }

    public CosmeticData getCosmeticData() {
        return cosmeticData;
    }

}
