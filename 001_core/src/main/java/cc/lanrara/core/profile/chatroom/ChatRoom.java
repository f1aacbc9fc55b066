/*
 * Keeps every chat room in a static registry keyed by id. The constructor takes the next id and
 * registers the room, get and getByParticipant look rooms up, and delete notifies the members and
 * unregisters the room. Each room holds a leader UUID and a set of Player participants, and chat
 * relays one formatted line to every participant.
 */
package cc.lanrara.core.profile.chatroom;

import cc.lanrara.core.util.chat.CC;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;

public class ChatRoom {

    /**
     * Shared by all rooms. A room stays reachable here until delete() runs, even when it has no
     * participants.
     */
    private static final Map<Integer, ChatRoom> rooms = Maps.newHashMap();

    // Ids are never reused, so a new room cannot replace a live one after a deletion
    private static int nextId = 0;

    private final int id;
    public UUID leader;


    private final Set<Player> participants = Sets.newHashSet();

    /**
     * The sender is not added or skipped here, so they see their own line only if they are in the
     * participant set.
     */
    public void chat(String message, Player player) {
        for (Player other : participants) {
            other
                    .sendMessage(CC.translate("&7[&e#" + this.id + " &6ChatRoom&7]&f " + player.getDisplayName() + "&7:&f " + message));
        }
    }

    public ChatRoom(Player player) {
        this.id = nextId++;
        this.leader = player.getUniqueId();
        rooms.put(this.id, this);
    }

    public static ChatRoom get(int id) {
        return rooms.get(id);
    }

    /**
     * Scans every room and returns the first match in HashMap order. A player who is in several
     * rooms therefore gets an arbitrary one of them.
     */
    public static ChatRoom getByParticipant(Player player) {
        for (ChatRoom room : rooms.values()) {
            if (room.getParticipants().contains(player)) {
                return room;
            }
        }
        return null;
    }

    public boolean isLeader(Player player) {
        return player.getUniqueId().equals(this.leader);
    }

    public void delete() {
        for (Player player : this.participants) {
            player.sendMessage(CC.translate("&7[&e#" + this.id + " &6ChatRoom&7]&f The chat room has been deleted."));
        }
        // Participants are messaged before the set is cleared. After removal, get(id) returns null
        // for this room.
        rooms.remove(this.id);

        this.participants.clear();

    }

    public int getId() {
        return this.id;
    }

    public UUID getLeader() {
        return this.leader;
    }

    public Set<Player> getParticipants() {
        return this.participants;
    }

    public void setLeader(UUID leader) {
        this.leader = leader;
    }

    public static Map<Integer, ChatRoom> getRooms() {
        return rooms;
    }

}
