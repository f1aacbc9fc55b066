/*
 * Only players can use it. /reply joins all its words into the text and sends to the stored
 * partner, while /message takes a player first and then the text; both end in sendPrivateMessage.
 * That method checks self-messaging, loaded profiles, the sender's mute, the sender's own toggle
 * and ignore list, and, for non-staff, the target's ignore list, toggle and allowed-senders
 * setting, in that order. Only a delivered message updates the partner map for both players and is
 * passed to social spy.
 */
package cc.lanrara.core.commands.user;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.settings.category.impl.GlobalSettings;
import cc.lanrara.core.profile.settings.impl.ToggleableSetting;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor of both /message and /reply. The last conversation partner of each player is kept
 * here, so /reply answers whoever last messaged you or was last messaged by you.
 */
public class MessageReplyCommand implements CommandExecutor {

    private final BattleAPI battleAPI;
    /**
     * Maps each player to the last partner in either direction; if that partner is offline, /reply
     * says there is nobody to reply to.
     */
    private final Map<UUID, UUID> lastConversation = new ConcurrentHashMap<>();

    public MessageReplyCommand(BattleAPI battleAPI) {
        this.battleAPI = battleAPI;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage(ChatColor.RED + "Only players can send private messages.");
            return true;
        }
        Player player = (Player) commandSender;

        // The command's registered name, not the typed label, picks the mode, so any alias of
        // reply also comes here.
        if (command.getName().equalsIgnoreCase("reply")) {
            if (args.length < 1) {
                player.sendMessage(ChatColor.RED + "Usage: /" + label + " <message>");
                return true;
            }
            UUID last = lastConversation.get(player.getUniqueId());
            Player target = last == null ? null : Bukkit.getPlayer(last);
            if (target == null) {
                player.sendMessage(ChatColor.RED + "You have nobody to reply to.");
                return true;
            }
            sendPrivateMessage(player, target, String.join(" ", args));
            return true;
        }

        // A target and at least one word are needed: /msg Steve hi gives {"Steve", "hi"}, and the
        // words from index 1 on are joined with spaces.
        if (args.length < 2) {
            player.sendMessage(ChatColor.RED + "Usage: /" + label + " <player> <message>");
            return true;
        }
        Player target = Bukkit.getPlayer(args[0]);
        if (target == null) {
            player.sendMessage(ChatColor.RED + "That player is not online.");
            return true;
        }
        sendPrivateMessage(player, target, String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
        return true;
    }

    private void sendPrivateMessage(Player player, Player target, String message) {
        // Checked before any profile lookup, so messaging yourself is refused even when no profile
        // is loaded.
        if (player == target) {
            player.sendMessage(ChatColor.RED + "You cannot message yourself.");
            return;
        }
        Profile profile = battleAPI.getProfileManager().getProfile(player);
        Profile targetProfile = battleAPI.getProfileManager().getProfile(target);
        // If either profile is not loaded, the message is dropped and the sender is not told.
        if (profile == null || targetProfile == null) return;

        if (profile.getPunishmentLookup().isMuted()) {
            player.sendMessage(ChatColor.RED + "You are currently muted!");
            return;
        }
        // A sender who turned private messages off cannot send them either; a missing setting
        // counts as on.
        if (!isEnabled(profile, "Private Messages")) {
            player.sendMessage(ChatColor.RED + "You cannot send messages while your private messages are disabled.");
            return;
        }
        if (profile.getIgnoredUUIDs().contains(target.getUniqueId())) {
            player.sendMessage(ChatColor.RED + "You cannot message a player you are ignoring.");
            return;
        }

        // Staff reach everyone; others are held to the target's ignore list and settings.
        if (!player.hasPermission("core.staff")) {
            GlobalSettings.PrivateMessagesFromSetting from = (GlobalSettings.PrivateMessagesFromSetting) targetProfile.getProfileSettings().getSetting("Private Messages From");
            if (targetProfile.getIgnoredUUIDs().contains(player.getUniqueId())) {
                player.sendMessage(ChatColor.RED + "That player is not accepting your messages.");
                return;
            }
            if (!isEnabled(targetProfile, "Private Messages")) {
                player.sendMessage(ChatColor.RED + "That player has private messages disabled.");
                return;
            }
            // There is no friends list, so "Friends only" lets only staff through, like "Staff only".
            if (from.getValue() != GlobalSettings.PrivateMessagesFromSetting.PrivateMessageFrom.PUBLIC) {
                // Any value other than PUBLIC refuses the message; the reply says "staff." for
                // STAFF_ONLY and "friends." for every other value.
                player.sendMessage(ChatColor.RED + "That player only accepts private messages from " + (from.getValue() == GlobalSettings.PrivateMessagesFromSetting.PrivateMessageFrom.STAFF_ONLY ? "staff." : "friends."));
                return;
            }
        }

        player.sendMessage(ChatColor.GRAY + "(To " + target.getDisplayName() + ChatColor.GRAY + ") " + ChatColor.WHITE + message);
        target.sendMessage(ChatColor.GRAY + "(From " + player.getDisplayName() + ChatColor.GRAY + ") " + ChatColor.WHITE + message);
        if (isEnabled(targetProfile, "Private Messages Sounds")) {
            target.playSound(target.getLocation(), Sound.ORB_PICKUP, 1.0f, 1.0f);
        }

        // Both directions are set, so either player can /reply to the other; a later conversation
        // overwrites them.
        lastConversation.put(player.getUniqueId(), target.getUniqueId());
        lastConversation.put(target.getUniqueId(), player.getUniqueId());
        // Social spy hears only delivered messages, because every refusal returns before this
        // line.
        battleAPI.sendSocialSpy(profile, targetProfile, message);
    }

    private boolean isEnabled(Profile profile, String setting) {
        // A setting the profile lacks (null) counts as enabled.
        ToggleableSetting toggleableSetting = profile.getProfileSettings().getToggleableSetting(setting);
        return toggleableSetting == null || toggleableSetting.getValue();
    }
}
