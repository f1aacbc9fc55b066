/*
 * Implements the chatroom subcommands on top of ChatRoom's registry and each player's Profile.
 * Most commands resolve the room the same way: the default argument "self" means the room
 * getByParticipant finds for the caller, and anything else is parsed as a numeric id, with
 * separate messages for a non-number and an unknown id. Membership lives in the room's participant
 * set, while Profile.setChatRoom records which room a player is chatting in, as toggle's messages
 * show. Commands update one or both of these, and toggle changes only the Profile.
 */
package cc.lanrara.core.profile.chatroom.command;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.chatroom.ChatRoom;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.entity.Player;

public class ChatRoomCommand {

    /**
     * The creator becomes leader in the constructor, which also registers the room. The creator is
     * then added as the first participant and set as their Profile's active room.
     */
    @Command(names = "chatroom create", permission = "MODPLUS")
    public static void create(Player player) {

        ChatRoom chatRoom = new ChatRoom(player);

        // The constructor sets the leader but adds no participant, so without this line the
        // creator would not receive the room's messages.
        chatRoom.getParticipants().add(player);

        Profile profile = Profile.getByPlayer(player);
        profile.setChatRoom(chatRoom);

        player.sendMessage(CC.translate("&aChatroom created!"));

    }

    @Command(names = "chatroom join", permission = "MODPLUS")
    public static void join(Player player, @Param(name = "chatroom") String id) {

        ChatRoom chatRoom;

        try {
            // Input such as "abc" makes parseInt throw, which is caught below. A number such as
            // "7" with no room yields null, which the next check handles.
            chatRoom = ChatRoom.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            player.sendMessage(CC.translate("&cInvalid chatroom id!"));
            return;
        }

        if (chatRoom == null) {
            player.sendMessage(CC.translate("&cChatroom not found!"));
            return;
        }

        // Participants are a Set, so joining the same room twice changes nothing. The player is
        // not removed from any room they already belong to.
        chatRoom.getParticipants().add(player);

        Profile profile = Profile.getByPlayer(player);
        profile.setChatRoom(chatRoom);

        player.sendMessage(CC.translate("&aYou have joined the chatroom!"));

    }

    @Command(names = "chatroom info", permission = "MODPLUS")
    public static void info(Player player, @Param(name = "chatroom", defaultValue = "self") String id) {

        ChatRoom chatRoom;

        // "Self" resolves through membership, so a caller who is in no room gets "Chatroom not
        // found".
        if (id.equalsIgnoreCase("self")) {
            chatRoom = ChatRoom.getByParticipant(player);
        } else {
            try {
                chatRoom = ChatRoom.get(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                player.sendMessage(CC.translate("&cInvalid chatroom id!"));
                return;
            }
        }

        if (chatRoom == null) {
            player.sendMessage(CC.translate("&cChatroom not found!"));
            return;
        }

        player.sendMessage(CC.translate("&aChatroom #" + chatRoom.getId()));
        player.sendMessage(CC.translate("&aParticipants:"));
        // Participants are listed in HashSet iteration order, not in the order they joined.
        chatRoom.getParticipants().forEach(participant -> player.sendMessage(CC.translate("&7- &f" + participant.getName())));

    }

    @Command(names = "chatroom add", permission = "MODPLUS")
    public static void add(Player player, @Param(name = "player") Player target, @Param(name = "chatroom", defaultValue = "self") String id) {

        ChatRoom chatRoom;

        if (id.equalsIgnoreCase("self")) {
            chatRoom = ChatRoom.getByParticipant(player);
        } else {
            try {
                chatRoom = ChatRoom.get(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                player.sendMessage(CC.translate("&cInvalid chatroom id!"));
                return;
            }
        }

        if (chatRoom == null) {
            player.sendMessage(CC.translate("&cChatroom not found!"));
            return;
        }

        // Unlike join, this leaves the target's Profile unchanged. The target becomes a
        // participant, and toggle can later make the room their active one.
        chatRoom.getParticipants().add(target);

        target.sendMessage(CC.translate("&aYou have been added to the chatroom!"));
        player.sendMessage(CC.translate(target.getName() + "&a has been added to the chatroom!"));

    }

    @Command(names = "chatroom remove", permission = "MODPLUS")
    public static void remove(Player player, @Param(name = "player") Player target, @Param(name = "chatroom", defaultValue = "self") String id) {

        ChatRoom chatRoom;

        if (id.equalsIgnoreCase("self")) {
            chatRoom = ChatRoom.getByParticipant(player);
        } else {
            try {
                chatRoom = ChatRoom.get(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                player.sendMessage(CC.translate("&cInvalid chatroom id!"));
                return;
            }
        }

        if (chatRoom == null) {
            player.sendMessage(CC.translate("&cChatroom not found!"));
            return;
        }

        // Removing a target who is not a participant is a no-op on the set, but the messages below
        // are still sent.
        chatRoom.getParticipants().remove(target);

        Profile profile = Profile.getByPlayer(target);
        // The target's active room is cleared unconditionally, even if it pointed at a different
        // room.
        profile.setChatRoom(null);

        target.sendMessage(CC.translate("&aYou have been removed from the chatroom!"));
        player.sendMessage(CC.translate(target.getName() + "&a has been removed from the chatroom!"));

    }

    @Command(names = "chatroom list", permission = "MODPLUS")
    public static void list(Player player) {

        player.sendMessage(CC.translate("&aChatrooms:"));
        // Ids are shown in the registry's HashMap iteration order.
        ChatRoom.getRooms().values().forEach(chatRoom -> player.sendMessage(CC.translate("&7- &f#" + chatRoom.getId())));

    }

    @Command(names = "chatroom toggle", permission = "")
    public static void toggle(Player player, @Param(name = "chatroom", defaultValue = "self") String id) {

        ChatRoom chatRoom;

        if (id.equalsIgnoreCase("self")) {
            chatRoom = ChatRoom.getByParticipant(player);
        } else {
            try {
                chatRoom = ChatRoom.get(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                player.sendMessage(CC.translate("&cInvalid chatroom id!"));
                return;
            }
        }

        if (chatRoom == null) {
            player.sendMessage(CC.translate("&cChatroom not found!"));
            return;
        }

        Profile profile = Profile.getByPlayer(player);

        // This is an identity comparison. Toggling the room that is already active switches the
        // player back to global chat, and any other room is accepted only if the caller is a
        // participant.
        if (profile.getChatRoom() == chatRoom) {
            profile.setChatRoom(null);
            player.sendMessage(CC.translate("&aNow chatting in the global chat!"));
        } else {
            if (!chatRoom.getParticipants().contains(player)) {
                player.sendMessage(CC.translate("&cYou are not in this chatroom!"));
                return;
            }

            profile.setChatRoom(chatRoom);
            player.sendMessage(CC.translate("&eNow chatting in chatroom &f#" + chatRoom.getId()));
        }

    }

    @Command(names = "chatroom setleader", permission = "MODPLUS")
    public static void setLeader(Player player, @Param(name = "player") Player target, @Param(name = "chatroom", defaultValue = "self") String id) {

        ChatRoom chatRoom;

        if (id.equalsIgnoreCase("self")) {
            chatRoom = ChatRoom.getByParticipant(player);
        } else {
            try {
                chatRoom = ChatRoom.get(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                player.sendMessage(CC.translate("&cInvalid chatroom id!"));
                return;
            }
        }

        if (chatRoom == null) {
            player.sendMessage(CC.translate("&cChatroom not found!"));
            return;
        }

        // Only the current leader may hand leadership over. The target does not have to be a
        // participant of the room.
        if (!chatRoom.isLeader(player)) {
            player.sendMessage(CC.translate("&cYou are not the leader of this chatroom!"));
            return;
        }

        chatRoom.setLeader(target.getUniqueId());

        player.sendMessage(CC.translate("&aYou have set the chatroom leader to " + target.getName()));
        target.sendMessage(CC.translate("&aYou have been set as the chatroom leader!"));

    }

    @Command(names = "chatroom leave", permission = "MODPLUS")
    public static void leave(Player player) {

        // Leave takes no id and acts only on the room that the membership lookup finds.
        ChatRoom chatRoom = ChatRoom.getByParticipant(player);

        if (chatRoom == null) {
            player.sendMessage(CC.translate("&cYou are not in a chatroom!"));
            return;
        }

        Profile profile = Profile.getByPlayer(player);
        profile.setChatRoom(null);

        player.sendMessage(CC.translate("&aYou have left the chatroom!"));


        // When the caller is the last participant or the leader, the whole room is deleted and
        // every participant is notified. For example, a leader leaving a room of five removes it
        // for all five. Otherwise only the caller is taken out of the set.
        if (chatRoom.getParticipants().size() == 1 || chatRoom.isLeader(player)) {
            chatRoom.delete();
        } else {
            chatRoom.getParticipants().remove(player);
        }

    }

    @Command(names = "chatroom delete", permission = "MODPLUS")
    public static void delete(Player player, @Param(name = "chatroom", defaultValue = "self") String id) {

        ChatRoom chatRoom;

        if (id.equalsIgnoreCase("self")) {
            chatRoom = ChatRoom.getByParticipant(player);
        } else {
            try {
                chatRoom = ChatRoom.get(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                player.sendMessage(CC.translate("&cInvalid chatroom id!"));
                return;
            }
        }

        if (chatRoom == null) {
            player.sendMessage(CC.translate("&cChatroom not found!"));
            return;
        }

        // Only the caller's active room is cleared. delete() messages the other participants but
        // leaves their Profiles as they were.
        Profile profile = Profile.getByPlayer(player);
        profile.setChatRoom(null);

        chatRoom.delete();

        player.sendMessage(CC.translate("&aYou have deleted the chatroom!"));

    }

}
