/*
 * Holds one clan's roster, roles, invitations, open flag, announcement and colour, and marks
 * itself for saving on every change. Its state is written two ways: saveString makes "Key:value"
 * lines that load parses back, and toJSON makes the Mongo document keyed by _id. rename and
 * disband also update the ClanHandler lookup and remove Redis and Mongo copies. Role sets are
 * concurrent sets, since they are read on more than one thread.
 */
package cc.lanrara.core.profile.clan;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.uuid.StormUUIDCache;

import com.mongodb.BasicDBList;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import lombok.Getter;

import org.bson.types.ObjectId;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * A clan: an owner, co-leaders and captains among its members, pending invitations, an open flag,
 * an announcement and a colour. Every change flags it for ClanSaveTask, which writes saveString to
 * Redis under MONGO_DB_NAME + "." + lower-case name and toJSON to Mongo.
 */
@Getter
public class Clan {

    /**
     * Used as the Redis key prefix, the Mongo database name and the collection name.
     */
    public static final String MONGO_DB_NAME = "Clans";

    private String name;
    /**
     * A new clan gets a fresh id; load and setUniqueId replace it.
     */
    private ObjectId uniqueId = new ObjectId();
    private UUID owner;
    private final Set<UUID> members = ConcurrentHashMap.newKeySet();
    private final Set<UUID> coLeaders = ConcurrentHashMap.newKeySet();
    private final Set<UUID> captains = ConcurrentHashMap.newKeySet();
    private final Set<UUID> invitations = ConcurrentHashMap.newKeySet();
    private boolean open;
    private String announcement;
    private ChatColor color = ChatColor.GRAY;
    /**
     * Set by every mutator and cleared only by saveString(true) and disband.
     */
    private boolean needsSave;

    public Clan(String name) {
        this.name = name;
    }

    public void flagForSave() {
        needsSave = true;
    }

    public void setUniqueId(ObjectId uniqueId) {
        this.uniqueId = uniqueId;
        flagForSave();
    }

    /**
     * The owner is a member too.
     */
    public void setOwner(UUID owner) {
        this.owner = owner;
        if (owner != null) {
            // Adding the owner to members also clears any pending invitation of theirs.
            addMember(owner);
        }
        flagForSave();
    }

    public void addMember(UUID uuid) {
        members.add(uuid);
        // Joining uses up an invitation, so the invite set holds only non-members invited through
        // it.
        invitations.remove(uuid);
        flagForSave();
    }

    /**
     * Drops the player from every role. True when no member is left, so the caller disbands.
     */
    public boolean removeMember(UUID uuid) {
        // Invitations are left alone, so a removed player can still hold one.
        members.remove(uuid);
        coLeaders.remove(uuid);
        captains.remove(uuid);
        if (uuid.equals(owner)) {
            // An owner who leaves leaves the clan without an owner; getOwner returns null until
            // setOwner is called.
            owner = null;
        }
        flagForSave();
        return members.isEmpty();
    }

    public boolean isOwner(UUID uuid) {
        // A null uuid never matches, even when the clan has no owner.
        return uuid != null && uuid.equals(owner);
    }

    public boolean isCoLeader(UUID uuid) {
        return coLeaders.contains(uuid);
    }

    public boolean isCaptain(UUID uuid) {
        return captains.contains(uuid);
    }

    public boolean isMember(UUID uuid) {
        return members.contains(uuid);
    }

    public void addCoLeader(UUID uuid) {
        coLeaders.add(uuid);
        flagForSave();
    }

    public void removeCoLeader(UUID uuid) {
        coLeaders.remove(uuid);
        flagForSave();
    }

    public void addCaptain(UUID uuid) {
        captains.add(uuid);
        flagForSave();
    }

    public void removeCaptain(UUID uuid) {
        captains.remove(uuid);
        flagForSave();
    }

    public int getSize() {
        // Counts every member, the owner included.
        return members.size();
    }

    public void setOpen(boolean open) {
        this.open = open;
        flagForSave();
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
        flagForSave();
    }

    public void setColor(ChatColor color) {
        this.color = color;
        flagForSave();
    }

    /**
     * Renames in the handler's lookup and drops the Redis copy under the old name; the next save
     * writes the new one.
     */
    public void rename(String newName) {
        String oldName = name;
        name = newName;
        CorePlugin.getInstance().getClanHandler().renameClan(this, oldName);
        // The Redis key uses the old name in lower case, for example "Clans.foo" for a clan once
        // called Foo.
        CorePlugin.getInstance().runclansRedisCommand(redis -> redis.del(MONGO_DB_NAME + "." + oldName.toLowerCase()));
        flagForSave();
    }

    /**
     * Unregisters the clan and deletes its Redis and Mongo copies.
     */
    public void disband() {
        // The handler entry is removed first, then the Redis key under the current name.
        CorePlugin.getInstance().getClanHandler().removeClan(this);
        CorePlugin.getInstance().runclansRedisCommand(redis -> redis.del(MONGO_DB_NAME + "." + name.toLowerCase()));
        if (CorePlugin.getInstance().getMongoPool() != null) {
            // The Mongo delete runs off the main thread and matches the document only by _id.
            Bukkit.getScheduler().runTaskAsynchronously(CorePlugin.getInstance(), () ->
                    CorePlugin.getInstance().getMongoPool().getDB(MONGO_DB_NAME).getCollection("Clans").remove(getJSONIdentifier()));
        }
        // Cleared last so the save task does not write the clan back after it was deleted.
        needsSave = false;
    }

    /**
     * To every member online on this server.
     */
    public void sendMessage(String message) {
        // Only players online on this server receive it; offline members are skipped.
        for (UUID member : members) {
            Player player = Bukkit.getPlayer(member);
            if (player != null) {
                player.sendMessage(message);
            }
        }
    }

    public void sendClanInfo(Player player) {
        // The count is of members online on this server, shown as for example [3/5].
        long online = members.stream().filter(member -> Bukkit.getPlayer(member) != null).count();
        player.sendMessage(CC.CHAT_SEPARATOR);
        player.sendMessage(color + name + CC.GRAY + " [" + online + "/" + members.size() + "]" + (open ? CC.GREEN + " (Open)" : ""));
        player.sendMessage(CC.YELLOW + "Leader: " + names(owner == null ? Collections.<UUID>emptySet() : Collections.singleton(owner)));
        player.sendMessage(CC.YELLOW + "Co-Leaders: " + names(coLeaders));
        player.sendMessage(CC.YELLOW + "Captains: " + names(captains));
        // Members already listed as owner, co-leader or captain are left out of this line; someone
        // who is both co-leader and captain still appears on both of those lines.
        player.sendMessage(CC.YELLOW + "Members: " + names(members.stream()
                .filter(member -> !isOwner(member) && !isCoLeader(member) && !isCaptain(member)).collect(Collectors.toSet())));
        // The announcement is shown only to members, not to others viewing the clan.
        if (announcement != null && isMember(player.getUniqueId())) {
            player.sendMessage(CC.YELLOW + "Announcement: " + CC.LIGHT_PURPLE + announcement);
        }
        player.sendMessage(CC.CHAT_SEPARATOR);
    }

    private String names(Collection<UUID> players) {
        // Online names are green and offline names gray, joined by a yellow comma.
        return players.stream().map(uuid -> (Bukkit.getPlayer(uuid) != null ? CC.GREEN : CC.GRAY) + StormUUIDCache.name(uuid))
                .collect(Collectors.joining(CC.YELLOW + ", "));
    }

    /**
     * One "Key:value" line per field. With forRedis the clan counts as saved.
     */
    public String saveString(boolean forRedis) {
        // Only the Redis form counts as a save; building the string for other uses leaves the flag
        // set.
        if (forRedis) {
            needsSave = false;
        }
        // A null owner or announcement is written as the text "null", which load turns back into
        // null.
        return "UniqueID:" + uniqueId.toHexString() + "\n"
                + "Name:" + name + "\n"
                + "Owner:" + owner + "\n"
                + "CoLeaders:" + join(coLeaders) + "\n"
                + "Captains:" + join(captains) + "\n"
                + "Members:" + join(members) + "\n"
                + "Invited:" + join(invitations) + "\n"
                + "Open:" + open + "\n"
                + "Color:" + color.name() + "\n"
                + "Announcement:" + announcement + "\n";
    }

    public void load(String string) {
        for (String line : string.split("\n")) {
            // Only the first colon splits key from value, so colons inside an announcement are
            // kept.
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String value = line.substring(colon + 1);
            // Unknown keys are ignored, and keys missing from the input leave their field
            // unchanged; loading does not flag the clan for save.
            switch (line.substring(0, colon)) {
                case "UniqueID": uniqueId = new ObjectId(value); break;
                case "Name": name = value; break;
                case "Owner": owner = value.equals("null") ? null : UUID.fromString(value); break;
                case "CoLeaders": split(value, coLeaders); break;
                case "Captains": split(value, captains); break;
                case "Members": split(value, members); break;
                case "Invited": split(value, invitations); break;
                case "Open": open = Boolean.parseBoolean(value); break;
                case "Color": color = ChatColor.valueOf(value); break;
                case "Announcement": announcement = value.equals("null") ? null : value; break;
            }
        }
    }

    private static String join(Set<UUID> uuids) {
        return uuids.stream().map(UUID::toString).collect(Collectors.joining(","));
    }

    private static void split(String value, Set<UUID> into) {
        // The set is emptied first, so a stored empty list clears it: "".split(",") yields one
        // empty part, which the check skips.
        into.clear();
        for (String part : value.split(",")) {
            if (!part.isEmpty()) {
                // A part that is not a UUID makes fromString throw, which stops the rest of the
                // load.
                into.add(UUID.fromString(part));
            }
        }
    }

    public DBObject getJSONIdentifier() {
        // Used as the Mongo query that picks out this clan's document.
        return new BasicDBObject("_id", uniqueId);
    }

    public DBObject toJSON() {
        BasicDBObject json = new BasicDBObject("_id", uniqueId);
        json.put("Name", name);
        // Stored as strings, so a missing owner is stored as a null field.
        json.put("Owner", owner == null ? null : owner.toString());
        json.put("CoLeaders", list(coLeaders));
        json.put("Captains", list(captains));
        json.put("Members", list(members));
        json.put("Invited", list(invitations));
        json.put("Open", open);
        json.put("Color", color.name());
        json.put("Announcement", announcement);
        return json;
    }

    private static BasicDBList list(Set<UUID> uuids) {
        BasicDBList list = new BasicDBList();
        uuids.forEach(uuid -> list.add(uuid.toString()));
        return list;
    }
}
