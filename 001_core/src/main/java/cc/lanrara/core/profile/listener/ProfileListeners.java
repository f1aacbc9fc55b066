/*
 * Moves a player's profile through connect, join and quit, and filters their chat. Pre-login loads
 * the profile, refuses blacklisted or banned players, records the address, server and online
 * state, announces staff and partner joins over Redis, and saves. Join relies on the profile
 * cached at pre-login: it applies staff mode or hub extras, sets the display name, starts
 * two-factor prompts and warns staff about banned alts. Quit announces leaves, and two chat
 * handlers at LOWEST and LOW priority block unauthenticated chat, capture pending contact edits,
 * route admin, staff and clan chat, and format public chat per recipient.
 */
package cc.lanrara.core.profile.listener;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.CorePluginAPI;
import cc.lanrara.core.mongo.CoreMongo;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.clan.Clan;
import cc.lanrara.core.profile.menus.ProfileMenu;
import cc.lanrara.core.profile.tfa.TwoFactorAuth;
import cc.lanrara.core.profile.value.ValueType;
import cc.lanrara.core.punishment.Punishment;
import cc.lanrara.core.punishment.PunishmentType;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.server.listeners.ServerListener;
import cc.lanrara.core.staffmode.StaffModeManager;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.chat.Clickable;
import cc.lanrara.core.util.TaskUtil;
import cc.lanrara.core.util.onedoteight.TitleBuilder;
import cc.lanrara.core.uuid.StormUUIDCache;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.warrenstrange.googleauth.GoogleAuthenticatorKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.metadata.FixedMetadataValue;

public class ProfileListeners implements Listener {
    /**
     * Creates indexes on the fields the players and punishments collections are queried by.
     * MongoDB's createIndex leaves an existing identical index as it is, so building this listener
     * again does not duplicate them.
     */
    public ProfileListeners() {
        CoreMongo.getPlayers().createIndex(new BasicDBObject("uuid", 1));
        CoreMongo.getPlayers().createIndex(new BasicDBObject("latestaddress", 1));

        CoreMongo.getPunishments().createIndex(new BasicDBObject("uuid", 1));
        CoreMongo.getPunishments().createIndex(new BasicDBObject("added_by", 1));
        CoreMongo.getPunishments().createIndex(new BasicDBObject("type", 1));
    }

    /**
     * HIGHEST lets other pre-login listeners decide first. This event runs off the main thread, so
     * the blocking profile and punishment loads below do not stall ticks.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onAsyncPlayerPreLogin(AsyncPlayerPreLoginEvent event) {
        // Logins are refused with this message whenever isSetupMode() returns false.
        if (!CorePlugin.getInstance().isSetupMode()) {
            event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, ChatColor.RED + "Server is setting up!");
            return;
        }

        Profile profile = new Profile(event.getUniqueId(), true);
        // The flag is set to false here and back to true in onJoin, which brackets the gap between
        // login and join.
        profile.setShouldRemove(false);

        Punishment punishment = profile.getServerBlacklistedPunishment();

        if (punishment != null) {
            event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_BANNED, ChatColor.RED + "You have been blacklisted from this server.");
            // A refused login never reaches the join event, so each refusal path removes the
            // profile from the static cache itself.
            Profile.getProfiles().remove(profile.getUuid());
            return;
        }

        StormUUIDCache.update(event.getUniqueId(), event.getName());

        profile.setLastSeen(new Date().getTime());
        profile.setConnectedServer(CorePlugin.getInstance().getServerId());
        profile.setLatestaddress(event.getAddress().getHostAddress());
        profile.setOnline(true);
        profile.setLoaded(true);

        // Alts are loaded only when the list is still empty.
        if (profile.getAlts().size() == 0) {
            profile.loadProfileAlts();
        }

        punishment = profile.getBannedPunishment();

        // A ban does not keep a player out of the hub. On other servers the ban message gets its
        // %REASON% and %DURATION% placeholders filled in.
        if (punishment != null && CorePlugin.getInstance().getServerType() != ServerType.HUB) {
            event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_BANNED, punishment.getType().getMessage()
                    .replace("%REASON%", punishment.getAddedReason())
                    .replace("%DURATION%", punishment.getTimeLeft()));
            Profile.getProfiles().remove(profile.getUuid());
        } else {
            // Join announcements are sent only when the player is let in.
            if (profile.getRank().isAboveOrEqual(Rank.TRIALMOD)) {
                CorePlugin.getInstance().getRedisManager().writeStaffJoin(event.getName(), profile.getRank(), CorePlugin.getInstance().getServerId());
            }
            if (profile.getRank().equals(Rank.PARTNER)) {
                CorePlugin.getInstance().getRedisManager().writePartnerJoin(event.getName(), profile.getRank(), CorePlugin.getInstance().getServerId());
            }
        }

        // This also runs after a ban refusal, so lastSeen, the server and the address are stored
        // even for a banned login; the blacklist path returns before it.
        profile.save();
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Precondition: onAsyncPlayerPreLogin must have cached this profile, because it is used
        // here without a null check.
        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
        profile.setShouldRemove(true);

        profile.setupAttachment(true);

        Punishment punishment = profile.getServerBlacklistedPunishment();

        // The blacklist is checked again at join, and the player is kicked if one is present now.
        if (punishment != null) { // blacklisted
            player.kickPlayer(ChatColor.RED + "You have been blacklisted from this server.");
            Profile.getProfiles().remove(profile.getUuid());
            return;
        }

        // On non-hub servers, staff-on-join or the profile's always-staff flag first calls
        // vanishallFor. Only ranks from TRIALMOD up then toggle staff mode and reload nametags.
        if (CorePlugin.getInstance().getServerType() != ServerType.HUB) {
            if (CorePlugin.isStaffOnJoin() || profile.isAllwaysStaffMode()) {
                StaffModeManager.vanishallFor(player);
                if (profile.getRank() != null && profile.getRank().isAboveOrEqual(Rank.TRIALMOD)) {
                    CorePlugin.getInstance().getStaffModeManager().toggleStaffMode(player);

                    CorePlugin.getInstance().getNametagEngine().reloadPlayer(player);
                    CorePlugin.getInstance().getNametagEngine().reloadOthersFor(player);
                }
            }
        } else {

            // In the hub, WARRIOR and above get donor armor. Then every player gets the server
            // messages and a title with timings 20, 60 and 20.
            if (profile.getRank().isAboveOrEqual(Rank.WARRIOR)) {
                profile.setDonorArmor();
            }

            player.sendMessage(ServerListener.messages);

            TitleBuilder title = new TitleBuilder("&6&lWelcome to the Network!", "&f&ostore.network.example", 20, 60, 20);
            title.send(player);

            CorePlugin.getInstance().getNametagEngine().reloadPlayer(player);
        }

        // The display name is the rank prefix, then the rank colour, then the real name, set after
        // both branches above.
        player.setDisplayName(profile.getRank().getPrefix() + profile.getRank().getColor() + player.getName());
        // When needs2FA is true, fresh credentials are created asynchronously, the secret and QR
        // code are shown, and the needauth metadata is set. Otherwise an existing setup sets the
        // flag only when needAuthentication reports it.
        if (profile.needs2FA()) {
            TaskUtil.runAsync(CorePlugin.getInstance(), () -> {
                GoogleAuthenticatorKey key = CorePlugin.getInstance().getGoogleAuthenticator().createCredentials();
                TwoFactorAuth twoFactorAuth = new TwoFactorAuth(key.getKey());
                profile.setTwoFactorAuth(twoFactorAuth);

                player.playSound(player.getLocation(), Sound.LAVA_POP, 1.0f, 1.0f);
                player.sendMessage(CC.translate("&eTo continue, please scan QRCode or put the secret code below in your &6&lGoogle Authenticator &eapp."));
                player.sendMessage(CC.translate("&eSecret Code: &6&l" + twoFactorAuth.getSecretKey()));
                twoFactorAuth.sendQR(player);
                player.sendMessage(CC.translate("&eWhen you finish, enter the code provided by the app to continue."));
                player.sendMessage(CC.translate("&eUsing &6/2fa <code>"));

                player.setMetadata("needauth", new FixedMetadataValue(CorePlugin.getInstance(), true));
            });
        } else {
            if (profile.getTwoFactorAuth() != null) {

                TaskUtil.runAsync(CorePlugin.getInstance(), () -> {
                    if (profile.getTwoFactorAuth().needAuthentication(player)) {
                        player.playSound(player.getLocation(), Sound.LAVA_POP, 1.0f, 1.0f);
                        player.sendMessage(CC.translate("&ePlease enter the code provided by the app to continue."));
                        player.sendMessage(CC.translate("&eUsing &6/2fa <code>"));

                        player.setMetadata("needauth", new FixedMetadataValue(CorePlugin.getInstance(), true));
                    }
                });
            }
        }

        // The alt scan runs asynchronously. It looks at every alt except the player's own UUID,
        // and collects the name of each alt that holds an active ban.
        TaskUtil.runAsync(CorePlugin.getInstance(), () -> {
            List<String> banningAlts = Lists.newArrayList();
            Punishment higherPunishment = null;

            for (UUID uuid : profile.getAlts()) {
                if (uuid.equals(player.getUniqueId())) {
                    continue;
                }

                Profile altProfile = Profile.getWithoutLoad(uuid);
                Punishment punishmentAlt = altProfile.getBannedPunishment();

                if (punishmentAlt == null) {
                    continue;
                }

                if (higherPunishment == null) {
                    higherPunishment = punishmentAlt;
                } else {
                    // When several alts are banned, the ban with the larger getAddedAt value is
                    // kept.
                    if (punishmentAlt.getAddedAt() > higherPunishment.getAddedAt()) {
                        higherPunishment = punishmentAlt;
                    }
                }
                banningAlts.add(StormUUIDCache.name(altProfile.getUuid()));
            }

            // The list goes only to staff at TRIALMOD or above with staff modules and staff
            // messages on, and each of them also gets a clickable prompt that runs /ban for this
            // player.
            if (banningAlts.size() > 0) {
                for (Player staff : Bukkit.getOnlinePlayers()) {
                    Profile profileStaff = Profile.getByUuidIfAvailable(staff.getUniqueId());
                    if (profileStaff == null || !profileStaff.getRank().isAboveOrEqual(Rank.TRIALMOD) || !profileStaff.isStaffModules() || !profileStaff.isCanSeeStaffMessages()) {
                        continue;
                    }
                    staff.sendMessage(CC.translate("&6&l" + player.getName() + "&e is banned from the following alts:"));
                    banningAlts.forEach(alt -> staff.sendMessage(CC.translate("&7-&6 " + alt)));
                    new Clickable(CC.translate("&eClick here to ban " + player.getName()),
                            "&b[Click to ban]",
                            "/ban " + player.getName())
                            .sendToPlayer(staff);
                }
            }
        });
    }

    @EventHandler
    public void onQuit(final PlayerQuitEvent event) {
        Player player = event.getPlayer();
        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());

        // Quit can fire without a cached profile, for example after the join kick above has
        // removed it.
        if (profile == null) {
            return;
        }

        if (profile.getRank().equals(Rank.PARTNER)) {
            CorePlugin.getInstance().getRedisManager().writePartnerLeave(player.getName(), profile.getRank(), CorePlugin.getInstance().getServerId());
        }
        if (profile.getRank().isAboveOrEqual(Rank.TRIALMOD)) {
            CorePlugin.getInstance().getRedisManager().writeStaffLeave(player.getName(), profile.getRank(), CorePlugin.getInstance().getServerId());
        }

        // Clears the flag set by the two-factor prompts in onJoin.
        player.removeMetadata("needauth", CorePlugin.getInstance());
    }

    /**
     * LOWEST priority runs before the chat rules of RankListeners (LOW), so a pending value is
     * taken before them. ignoreCancelled skips chat that is already cancelled.
     */
    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
    public void onAsyncPlayerChat(AsyncPlayerChatEvent event) {
        // A message containing the JNDI lookup marker is cancelled before any later check in this
        // class handles it.
        if (event.getMessage().contains("${jndi:")) { // check log4j2
            event.setCancelled(true);
            return;
        }

        Player player = event.getPlayer();
        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());

        if (profile == null) {
            return;
        }

        // Chat is blocked until two-factor is set up and, where it is set up, passed.
        if (profile.needs2FA() || (profile.getTwoFactorAuth() != null && profile.getTwoFactorAuth().needAuthentication(player))) {
            player.sendMessage(CC.translate("&cYou need to authenticate your account before continue."));
            event.setCancelled(true);
            return;
        }

        // A pending value change turns the next chat line into the new value instead of a chat
        // message. The entry is removed once it is used, so only one line is captured.
        if (CorePlugin.getInstance().getValueChanger().getValueChangers().containsKey(player.getUniqueId())) {
            ValueType valueType = CorePlugin.getInstance().getValueChanger().getValueChangers().get(player.getUniqueId());

            switch (valueType) {
                case DISCORD: {
                    profile.setDiscord(event.getMessage());
                    player.sendMessage("");
                    player.sendMessage("§eSuccessfully updated your Discord contact info to §6" + event.getMessage() + "§e" + "!");
                    player.sendMessage("");
                    CorePlugin.getInstance().getValueChanger().getValueChangers().remove(player.getUniqueId());
                    // Only the Discord case reopens the profile menu; the other cases just
                    // confirm.
                    new ProfileMenu(player, profile).openInventory();
                    break;
                }
                case YOUTUBE: {
                    profile.setYoutube(event.getMessage());
                    player.sendMessage("");
                    player.sendMessage("§eSuccessfully updated your YouTube contact info to §6" + event.getMessage() + "§e" + "!");
                    player.sendMessage("");
                    CorePlugin.getInstance().getValueChanger().getValueChangers().remove(player.getUniqueId());
                    break;
                }
                case TWITTER: {
                    profile.setTwitter(event.getMessage());
                    player.sendMessage("");
                    player.sendMessage("§eSuccessfully updated your Twitter contact info to §6" + event.getMessage() + "§e" + "!");
                    player.sendMessage("");
                    CorePlugin.getInstance().getValueChanger().getValueChangers().remove(player.getUniqueId());
                    break;
                }
                case TWITCH: {
                    profile.setTwitch(event.getMessage());
                    player.sendMessage("");
                    player.sendMessage("§eSuccessfully updated your Twitch contact info to §6" + event.getMessage() + "§e" + "!");
                    player.sendMessage("");
                    CorePlugin.getInstance().getValueChanger().getValueChangers().remove(player.getUniqueId());
                    break;
                }
                case INSTAGRAM: {
                    profile.setInstagram(event.getMessage());
                    player.sendMessage("");
                    player.sendMessage("§eSuccessfully updated your Instagram contact info to §6" + event.getMessage() + "§e" + "!");
                    player.sendMessage("");
                    CorePlugin.getInstance().getValueChanger().getValueChangers().remove(player.getUniqueId());
                    break;
                }
            }

            // The event is cancelled for every value type, including one with no case above, so
            // the value never appears in public chat.
            event.setCancelled(true);
        }
    }

    /**
     * LOW priority, after the chat rules of RankListeners, which is registered first.
     */
    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onPublicChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());

        if (profile == null) {
            return;
        }

        // The mute check runs before the routing below, so a muted player cannot reach admin,
        // staff or clan chat either.
        Punishment punishment = profile.getMutedPunishment();

        if (punishment != null) {
            event.setCancelled(true);
            player.sendMessage(PunishmentType.MUTE.getMessage().replace("%DURATION%", punishment.getTimeLeft()).replace("%REASON%", punishment.getAddedReason()));
            return;
        }

        // Admin chat wins over staff chat, which wins over clan chat. Each sends the
        // colour-stripped text over Redis and cancels the local event; admin and staff chat use
        // the disguised name, clan chat the real name.
        if (profile.isAdminchat()) {
            event.setCancelled(true);
            CorePlugin.getInstance().getRedisManager().writeAdminChat(
                    player.getDisguisedName(),
                    profile.getRank(), ChatColor.stripColor(
                            event.getMessage()), CorePlugin.getInstance().getServerId());
            return;
        } else if (profile.isStaffchat()) {
            event.setCancelled(true);
            CorePlugin.getInstance().getRedisManager().writeStaffChat(
                    player.getDisguisedName(),
                    profile.getRank(), ChatColor.stripColor(
                            event.getMessage()), CorePlugin.getInstance().getServerId());
            return;
        } else if (profile.isClanchat()) {
            Clan clan = CorePlugin.getInstance().getClanHandler().getClan(player);

            if (clan != null) {
                event.setCancelled(true);
                CorePlugin.getInstance().getRedisManager().writeClanChat(
                        player.getName(), ChatColor.stripColor(
                                event.getMessage()), clan.getUniqueId());
                return;
            } else {
                // Clan chat is switched off when the player has no clan, and this message falls
                // through to public chat.
                profile.setClanchat(false);
            }
        }

        // The loop walks a copy because recipients are removed from the event's set inside it.
        List<Player> recipientList = new ArrayList<>(event.getRecipients());
        for (final Player recipient : recipientList) {
            final Profile profileRecipient = Profile.getByUuidIfAvailable(recipient.getUniqueId());
            if (profileRecipient != null) {
                // Those who switched public chat off see only their own lines.
                if (!profileRecipient.isChatEnabled() && recipient != player) {
                    event.getRecipients().remove(recipient);
                }
                if (!profileRecipient.getIgnored().isEmpty()) {
                    // A recipient who ignores the sender is removed.
                    if (profileRecipient.getIgnored().contains(profile.getUuid())) {
                        event.getRecipients().remove(recipient);
                    }
                }
            }
        }

        // Servers whose id contains uhc keep the recipient filtering above but leave the event
        // uncancelled for the default chat output.
        if (CorePlugin.getInstance().getServerId().contains("uhc")) {
            return;
        }

        if (!CorePlugin.isChatFormat()) {
            return;
        }

        // A disguised player shows the DEFAULT rank prefix. An active tag, when present, goes
        // before the prefix and is followed by a space.
        String rankPrefix = (profile.getActiveTag() != null ? profile.getColoredActiveTag() + " " : "") + (player.isDisguised() ? Rank.DEFAULT : profile.getRank()).getPrefix();
        String message = event.getMessage();

        for (Player recipient : event.getRecipients()) {
            // The format is built for each recipient, and String.format puts the message into its
            // %s.
            recipient.sendMessage(String.format(CorePluginAPI.publicChatFormat(player, recipient, rankPrefix), message));
        }

        // The event is cancelled after sending, so Bukkit prints nothing more and each recipient
        // sees only the formatted line.
        event.setCancelled(true);
    }
}
