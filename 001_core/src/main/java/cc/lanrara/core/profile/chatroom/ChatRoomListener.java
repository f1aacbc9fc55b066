package cc.lanrara.core.profile.chatroom;

import cc.lanrara.core.profile.Profile;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Chat of a player whose profile has a chat room selected goes to that room instead of public chat;
 * a room that was deleted or left is dropped from the profile. Leaving the server leaves every room,
 * and a room left empty is deleted.
 */
public class ChatRoomListener implements Listener {

    /**
     * Runs before ProfileListeners (LOW), which delivers public chat itself and cancels the event.
     */
    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
        if (profile == null || profile.getChatRoom() == null) {
            return;
        }

        ChatRoom room = profile.getChatRoom();
        if (ChatRoom.get(room.getId()) != room || !room.getParticipants().contains(player)) {
            profile.setChatRoom(null);
            return;
        }

        event.setCancelled(true);
        room.chat(event.getMessage(), player);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        for (ChatRoom room : ChatRoom.getRooms().values().toArray(new ChatRoom[0])) {
            if (room.getParticipants().remove(player) && room.getParticipants().isEmpty()) {
                room.delete();
            }
        }
    }
}
