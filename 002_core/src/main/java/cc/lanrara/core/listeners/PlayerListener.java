/*
 * Drives a player's profile through the connection lifecycle and filters chat. Pre-login loads or
 * creates the cached profile off the main thread. Login attaches permissions and refuses banned
 * players outside the lobby, join saves asynchronously and reapplies prefix and disguise, and quit
 * saves and evicts the cached profile, so each later handler relies on the earlier ones having
 * left a profile in the ProfileManager. Chat first serves any pending punishment-removal prompt,
 * then the global and personal mutes, then hands the message to the chat manager and logs it;
 * commands are logged asynchronously.
 */
package cc.lanrara.core.listeners;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.chat.ChatManager;
import cc.lanrara.core.group.PermissionsHandler;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.profile.logs.CommandLog;
import cc.lanrara.core.punishments.PunishmentManager;
import cc.lanrara.core.punishments.temp.TempPunishment;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.TaskUtil;
import cc.lanrara.core.util.chat.ChatLog;
import cc.lanrara.core.util.listener.BattleListener;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener extends BattleListener {

    private final BattleAPI battleAPI;
    private final BattleCore battleCore;
    private final ProfileManager profileManager;
    private final PermissionsHandler permissionsHandler;
    private final PunishmentManager punishmentManager;

    /**
     * The managers are read from the API once here and kept in final fields, so this listener
     * keeps using these instances for its whole life.
     */
    public PlayerListener(BattleCore battleCore, BattleAPI battleAPI) {
        super(battleCore);
        this.battleCore = battleCore;
        this.battleAPI = battleAPI;
        this.profileManager = battleAPI.getProfileManager();
        this.permissionsHandler = battleAPI.getPermissionsHandler();
        this.punishmentManager = battleAPI.getPunishmentManager();
    }

    /**
     * LOWEST priority makes this run before other pre-login listeners, so the profile is loaded
     * before they see the login.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onAsyncPlayerJoin(AsyncPlayerPreLoginEvent event) {
        Profile profile = profileManager.getOrCreate(event.getUniqueId());

        profile.logUserdata(event.getName(), event.getAddress());

        profile.loadProfile(battleAPI);

        // A null UUID after loadProfile counts as a failed load: the login is refused with an
        // error code and the partly built cache entry is dropped, so the next attempt starts over
        // through getOrCreate.
        if (profile.getUuid() == null) {
            event.setLoginResult(AsyncPlayerPreLoginEvent.Result.KICK_OTHER);
            event.setKickMessage(ChatColor.DARK_RED + "Internal Error: " + ChatColor.WHITE + "USER_LOAD_ERROR_2");
            profileManager.removeUser(event.getUniqueId());
        }
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerLogin(PlayerLoginEvent event) {
        // Expects the pre-login handler to have cached a profile; permissions are attached before
        // the ban check runs.
        Profile profile = profileManager.getProfile(event.getPlayer().getUniqueId());
        permissionsHandler.addPermissions(event.getPlayer(), profile);

        // Bans are enforced on every server type except LOBBY, so a banned player can still reach
        // a lobby; the refused player's profile is then evicted from the cache.
        if (battleAPI.getCurrentServerData().getServerType() != ServerType.LOBBY && profile.getPunishmentLookup().isBanned()) {
            event.disallow(PlayerLoginEvent.Result.KICK_BANNED, "You are currently banned from the server.");
            profileManager.removeUser(event.getPlayer().getUniqueId());
        }
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerJoin(PlayerJoinEvent event) {
        event.setJoinMessage(null);

        Profile profile = profileManager.getProfile(event.getPlayer().getUniqueId());
        // The save runs asynchronously so writing the profile loaded at pre-login does not block
        // the main thread on join.
        profile.saveProfileAsynchronously(battleCore, battleAPI);
        profile.updatePrefix();

        // The disguise is reapplied only when the profile carries disguise data.
        if (profile.getDisguiseData() != null) {
            battleAPI.getDisguiseManager().disguisePlayer(event.getPlayer(), profile, false);
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        event.setQuitMessage(null);
        // Operator status is revoked on every quit, so op is not left on the player for the next
        // session.
        event.getPlayer().setOp(false);

        Player player = event.getPlayer();

        // Walk and fly speed are both reset to 0.2 when changed, so a modified speed is not left
        // on the player after leaving.
        if (player.getWalkSpeed() != 0.2f) {
            player.setWalkSpeed(0.2f);
        }

        if (player.getFlySpeed() != 0.2f) {
            player.setFlySpeed(0.2f);
        }

        // The profile is saved, then a pending removal prompt and the cached profile are both
        // dropped so neither outlives the session.
        profileManager.getProfile(player.getUniqueId()).saveProfile(battleAPI);
        punishmentManager.getPunishmentRemoveMap().remove(player.getUniqueId());
        profileManager.removeUser(player.getUniqueId());
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerChat(AsyncPlayerChatEvent chatEvent) {
        Profile profile = profileManager.getProfile(chatEvent.getPlayer().getUniqueId());

        // A pending removal prompt takes over the next chat line: the event is cancelled so the
        // line is never shown, and the entry is removed whatever the reply, so the prompt is
        // answered only once.
        if (punishmentManager.getPunishmentRemoveMap().containsKey(profile.getUuid())) {
            chatEvent.setCancelled(true);
            TempPunishment tempPunishment = (TempPunishment) punishmentManager.getPunishmentRemoveMap().remove(profile.getUuid());

            // "cancel" in any letter case aborts; any other text becomes the removal reason, e.g.
            // typing "appealed" sets the reason to "appealed" and sends the update.
            if (chatEvent.getMessage().equalsIgnoreCase("cancel")) {
                chatEvent.getPlayer().sendMessage(ChatColor.RED + "You have cancelled punishment removal.");
                return;
            }

            tempPunishment.setRemoveReason(chatEvent.getMessage());
            punishmentManager.updatePunishment(battleCore, chatEvent.getPlayer(), tempPunishment);
            return;
        }

        // While chat is globally muted only holders of core.staff get through; others are dropped
        // silently, unlike the personal mute below, which tells the player.
        if (battleAPI.isChatMuted() && !chatEvent.getPlayer().hasPermission("core.staff")) {
            chatEvent.setCancelled(true);
            return;
        }

        if (profile.getPunishmentLookup().isMuted()) {
            chatEvent.setCancelled(true);
            chatEvent.getPlayer().sendMessage(ChatColor.RED + "You are currently muted!");
            return;
        }

        ChatManager chatManager = battleAPI.getChatManager();
        chatManager.onChat(chatEvent);
        onChatMonitor(chatEvent);
    }

    /**
     * Logs a message that passed every filter and was shown; the chat manager cancels the event
     * after sending it, so this is called from onPlayerChat. The store runs asynchronously so chat
     * handling doesn't wait on it.
     */
    public void onChatMonitor(AsyncPlayerChatEvent ev) {
        final Player player = ev.getPlayer();

        // The player is taken on the chat thread, while the log entry, including the server name,
        // is built inside the async task when it runs.
        TaskUtil.runAsync(battleCore, () -> {
            battleAPI.storeChatLog(new ChatLog(player.getUniqueId(), ev.getMessage(), battleAPI.getCurrentServerData().getServerName()));
        });
    }

    /**
     * MONITOR with ignoreCancelled means only commands no other listener cancelled are logged, and
     * nothing here changes the event.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onCommandPreProcess(PlayerCommandPreprocessEvent preprocessEvent) {
        final Player player = preprocessEvent.getPlayer();

        TaskUtil.runAsync(battleCore, () -> {
            battleAPI.storeCommandLog(new CommandLog(player.getUniqueId(), preprocessEvent.getMessage(), battleAPI.getCurrentServerData()));
        });
    }

    @EventHandler
    public void onSignUpdate(SignChangeEvent signChangeEvent) {
        // Only operators have each of the four sign lines passed through CC.translate; other
        // players' text is kept as typed.
        if (signChangeEvent.getPlayer().isOp()) {
            signChangeEvent.setLine(0, CC.translate(signChangeEvent.getLine(0)));
            signChangeEvent.setLine(1, CC.translate(signChangeEvent.getLine(1)));
            signChangeEvent.setLine(2, CC.translate(signChangeEvent.getLine(2)));
            signChangeEvent.setLine(3, CC.translate(signChangeEvent.getLine(3)));
        }
    }

}
