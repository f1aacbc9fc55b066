/*
 * Dispatches "server-messages" by type. Profile-change messages are handled at once on the calling
 * thread, and only for players who are online here. Chat, staff notices and broadcasts are
 * formatted inside a scheduled task. Any missing or null data field reads as an empty string
 * through get, so building the text does not fail on an absent key. Staff notices reach only
 * players whose permission and toggles allow them.
 */
package cc.lanrara.core.redis.subscribers;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.redis.RedisMessageType;
import cc.lanrara.core.util.TaskUtil;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.redis.JedisSubscriber;

import com.google.gson.JsonObject;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts on the messages of the "server-messages" channel, {"type": RedisMessageType name, "data":
 * {...}}, including the ones this server sent. Chat and broadcasts are shown on the main thread.
 * Profile changes reach a player online here; the server that sent them has already changed its
 * own copy, so they are skipped there.
 */
public class ServerMessagesSubscriber implements JedisSubscriber.Handler<JsonObject> {

    private final BattleAPI battleAPI;
    private final JavaPlugin javaPlugin;
    private final ProfileManager profileManager;

    public ServerMessagesSubscriber(BattleAPI battleAPI, JavaPlugin javaPlugin, ProfileManager profileManager) {
        this.battleAPI = battleAPI;
        this.javaPlugin = javaPlugin;
        this.profileManager = profileManager;
    }

    @Override
    public void handleMessage(JsonObject message) {
        // The subscription outlives a disabled plug-in (its thread only ends with the JVM).
        if (!javaPlugin.isEnabled()) return;

        // valueOf throws IllegalArgumentException for a name that RedisMessageType does not have,
        // so handling of that message stops here.
        RedisMessageType type = RedisMessageType.valueOf(message.get("type").getAsString());
        JsonObject data = message.getAsJsonObject("data");
        String server = get(data, "server");
        // The sender is the prefix followed by the username, and either part can be empty.
        String sender = get(data, "prefix") + get(data, "username");
        String text = get(data, "message");

        // The profile types return here, so they never reach the scheduled task below.
        switch (type) {
            case PROFILE_RANK_UPDATE:
            case PROFILE_CLEAR_GRANTS:
            case PROFILE_CLEAR_ALTS:
                // A message whose server matches this server's name is skipped. A missing uuid
                // reads as "", which UUID.fromString rejects with an exception.
                if (!server.equals(battleAPI.getCurrentServerData().getServerName())) updateProfile(type, UUID.fromString(get(data, "uuid")));
                return;
            default:
        }

        // The type is switched on again inside the task. The captured type, server, sender and
        // text are effectively final, which lets the lambda use them.
        TaskUtil.run(javaPlugin, () -> {
            switch (type) {
                case STAFF_CHAT:
                    sendMessageToStaff("perms.staff", "Staff Chat", ChatColor.AQUA + "[SC] " + ChatColor.GRAY + "[" + server + "] " + sender + ChatColor.GRAY + ": " + ChatColor.WHITE + text);
                    break;
                case ADMIN_CHAT:
                    sendMessageToStaff("core.admin", "Admin Chat", ChatColor.RED + "[AC] " + ChatColor.GRAY + "[" + server + "] " + sender + ChatColor.GRAY + ": " + ChatColor.WHITE + text);
                    break;
                case STAFF_JOIN:
                case STAFF_LEAVE:
                    // Join and leave share one line, and only the verb chosen by type differs.
                    sendMessageToStaff("perms.staff", "Staff Join Messages", ChatColor.AQUA + "[Staff] " + sender + ChatColor.GRAY
                            + (type == RedisMessageType.STAFF_JOIN ? " joined " : " left ") + ChatColor.WHITE + server);
                    break;
                case ANNOUNCE_HELPOP:
                    sendMessageToStaff("perms.staff", "Helpop", ChatColor.BLUE + "[Helpop] " + ChatColor.GRAY + "[" + server + "] " + sender
                            + ChatColor.GRAY + " requested help: " + ChatColor.WHITE + text);
                    break;
                case ANNOUNCE_REPORT:
                    sendMessageToStaff("perms.staff", "Reports", ChatColor.BLUE + "[Report] " + ChatColor.GRAY + "[" + server + "] " + sender
                            + ChatColor.GRAY + " reported " + ChatColor.WHITE + get(data, "reported") + ChatColor.GRAY + ": " + ChatColor.WHITE + text);
                    break;
                case BROADCAST_ALERT:
                    // Only the alert text has its colour codes translated. Every other message
                    // shows its text exactly as it was sent.
                    Bukkit.broadcastMessage(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_RED + "Alert" + ChatColor.DARK_GRAY + "] " + ChatColor.WHITE + CC.translate(text));
                    break;
                case BROADCAST_SERVER:
                    // server_type fills the bracketed label and server names the server that is
                    // starting. A missing value shows as empty.
                    Bukkit.broadcastMessage(ChatColor.GOLD + "[" + get(data, "server_type") + "] " + ChatColor.YELLOW + server
                            + ChatColor.WHITE + " is starting, join now!");
                    break;
                case BROADCAST_JOINME:
                    Bukkit.broadcastMessage(sender + ChatColor.YELLOW + " wants you to join " + ChatColor.WHITE + server + ChatColor.YELLOW + ": " + ChatColor.WHITE + text);
                    break;
                default:
            }
        });
    }

    /**
     * Online players with the permission who have both "Staff Notifications" and the message
     * type's own setting switched on.
     */
    private void sendMessageToStaff(String permission, String setting, String message) {
        // Permission is checked first, and a player without a loaded profile gets nothing. Both
        // toggles are looked up by name: the general "Staff Notifications" one and the per-type
        // setting passed in, such as "Helpop".
        for (Player player : Bukkit.getOnlinePlayers()) {
            Profile profile = profileManager.getProfile(player);
            if (player.hasPermission(permission) && profile != null
                    && profile.getProfileSettings().getToggleableSetting("Staff Notifications").getValue()
                    && profile.getProfileSettings().getToggleableSetting(setting).getValue()) {
                player.sendMessage(message);
            }
        }
    }

    /**
     * Acts only when the player is online here and has a loaded profile. A rank update reloads
     * permissions on the calling thread. Grant and alt wipes are only scheduled, so the player's
     * message can arrive before the wipe actually runs.
     */
    private void updateProfile(RedisMessageType type, UUID uuid) {
        Player player = Bukkit.getPlayer(uuid);
        Profile profile = player == null ? null : profileManager.getProfile(uuid);
        if (profile == null) return;

        if (type == RedisMessageType.PROFILE_RANK_UPDATE) {
            profile.reloadPermissionsFromDatabase(battleAPI);
            player.sendMessage(ChatColor.GREEN + "Your permissions have been updated!");
        } else if (type == RedisMessageType.PROFILE_CLEAR_GRANTS) {
            TaskUtil.run(javaPlugin, () -> profile.clearGrants(javaPlugin, battleAPI));
            player.sendMessage(ChatColor.GREEN + "Your profile grants have been wiped.");
        } else {
            TaskUtil.run(javaPlugin, () -> profile.clearAlts(javaPlugin, battleAPI));
            player.sendMessage(ChatColor.GREEN + "Your profile Alts have been wiped.");
        }
    }

    private static String get(JsonObject data, String key) {
        // Returns an empty string for a missing key or a JSON null; any other value goes through
        // getAsString.
        return data.has(key) && !data.get(key).isJsonNull() ? data.get(key).getAsString() : "";
    }
}
