/*
 * Decodes each core-channel message by its type field and carries it out on this server: staff and
 * public chat lines, console commands, whitelist changes, punishments, demotions, clan updates and
 * answers to lookups. handleMessage reads the shared fields once and works out whether this server
 * sent the message by comparing the server field with the manager's id. It passes that flag to the
 * demote and clan handlers, which use it to decide what only the sending server does. Some cases
 * answer through the manager's write methods, so one request fans out into replies from every
 * server. Clan messages run wholly on the main thread; other cases schedule only the steps that
 * need it, such as commands, whitelist changes and kicks.
 */
package cc.lanrara.core.redis.subscription;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.cmds.helpop.RequestCommand;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.clan.Clan;
import cc.lanrara.core.profile.clan.ClanHandler;
import cc.lanrara.core.profile.clan.utils.ClanSaveTask;
import cc.lanrara.core.punishment.Punishment;
import cc.lanrara.core.punishment.PunishmentType;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.rank.grant.Grant;
import cc.lanrara.core.redis.CoreRedisManager;
import cc.lanrara.core.shared.redis.subscription.JedisSubscriptionHandler;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.chat.Clickable;
import cc.lanrara.core.uuid.StormUUIDCache;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;
import java.util.stream.Collectors;

import org.bson.types.ObjectId;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Acts on the messages of Core's channel on this server (see {@link CoreRedisManager}).
 * Unknown types are ignored. Anything that changes the server runs on the main thread.
 */
public class CoreSubscription implements JedisSubscriptionHandler<JsonObject> {

    private final CoreRedisManager manager;
    /**
     * Owns the tasks that sync() queues.
     */
    private final Plugin plugin;

    public CoreSubscription(CoreRedisManager manager, Plugin plugin) {
        this.manager = manager;
        this.plugin = plugin;
    }

    /**
     * Missing keys and JSON null both give null; a nested object or array would make getAsString
     * throw.
     */
    private static String get(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private void sync(Runnable runnable) {
        // runTask runs the work on the server's main thread on a later tick, so the calling case
        // returns before the work happens.
        Bukkit.getScheduler().runTask(plugin, runnable);
    }

    /**
     * To online players of at least the rank; notices also need staff messages turned on.
     */
    private static void toStaff(Rank minimum, boolean notice, String message) {
        // Translated once, then sent to each matching player. Players without a loaded profile are
        // skipped.
        String text = CC.translate(message);
        for (Player player : Bukkit.getOnlinePlayers()) {
            Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
            if (profile != null && profile.getRank().isAboveOrEqual(minimum) && (!notice || profile.isCanSeeStaffMessages())) {
                player.sendMessage(text);
            }
        }
    }

    private static void broadcast(String message) {
        Bukkit.broadcastMessage(CC.translate(message));
    }

    @Override
    public void handleMessage(JsonObject object) {
        String type = get(object, "type");
        String server = get(object, "server");
        if (type == null) {
            return;
        }
        // A message with no server field gives false, since equalsIgnoreCase(null) is false.
        boolean local = manager.getServerId().equalsIgnoreCase(server);
        // origin is the server the event happened on, as written by the sender; it can differ from
        // server.
        String origin = get(object, "origin");

        switch (type) {
            case "STAFF_CHAT":
            case "ADMIN_CHAT": {
                boolean admin = type.equals("ADMIN_CHAT");
                // rank must name a Rank constant; a missing or unknown name makes valueOf throw.
                Rank rank = Rank.valueOf(get(object, "rank"));
                // Admin chat reaches JUNIORADMINISTRATOR and above, staff chat reaches TRIALMOD
                // and above, and the staff-message setting holds back neither. For example, admin
                // chat from "uhc1" reads "&c[Admin] &7[uhc1] ", then the rank colour, the name and
                // red text.
                toStaff(admin ? Rank.JUNIORADMINISTRATOR : Rank.TRIALMOD, false, (admin ? "&c[Admin] " : "&b[Staff] ")
                        + "&7[" + origin + "] " + rank.getColor() + get(object, "name") + "&7: " + (admin ? "&c" : "&b") + get(object, "message"));
                break;
            }
            case "STAFF_JOIN":
            case "STAFF_LEAVE":
            case "PARTNER_JOIN":
            case "PARTNER_LEAVE": {
                Rank rank = Rank.valueOf(get(object, "rank"));
                // The prefix comes from the start of the type and joined/left from its end, e.g.
                // PARTNER_LEAVE gives "&d[Partner] ... &cleft &7<origin>&7.". These are notices,
                // so staff with staff messages turned off miss them.
                toStaff(Rank.TRIALMOD, true, (type.startsWith("STAFF") ? "&b[Staff] " : "&d[Partner] ") + rank.getColor() + get(object, "name")
                        + (type.endsWith("JOIN") ? " &ajoined &7" : " &cleft &7") + origin + "&7.");
                break;
            }
            case "ALERT":
                broadcast("&7[&4Alert&7] &f" + get(object, "message"));
                break;
            case "ANNOUNCE": {
                String join = "/join " + origin;
                String text = CC.translate(get(object, "name") + " &eis hosting a &6" + get(object, "game") + " &egame on &6" + origin + "&e! &a[Click to join]");
                for (Player player : Bukkit.getOnlinePlayers()) {
                    Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
                    // Players without a loaded profile still get the announce; players with a
                    // loaded profile get it only when their meetup-announce setting is on.
                    if (profile == null || profile.isMeetupAnnounces()) {
                        new Clickable(text, CC.translate("&aClick to join " + origin), join).sendToPlayer(player);
                    }
                }
                break;
            }
            case "CMD": {
                String target = get(object, "target");
                // target must be present; "all", or this server's id ignoring case, selects this
                // server.
                if (target.equalsIgnoreCase("all") || target.equalsIgnoreCase(manager.getServerId())) {
                    sync(() -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), get(object, "command")));
                }
                break;
            }
            case "PUNISHMENT":
                handlePunishment(object);
                break;
            case "PLAYER_MESSAGE": {
                Player player = Bukkit.getPlayer(UUID.fromString(get(object, "uuid")));
                if (player != null) {
                    // Sent as received, without colour translation.
                    player.sendMessage(get(object, "message"));
                }
                break;
            }
            case "PLAYER_CLICKABLE": {
                Player player = Bukkit.getPlayer(UUID.fromString(get(object, "uuid")));
                if (player != null) {
                    new Clickable(get(object, "message"), get(object, "hover"), get(object, "command")).sendToPlayer(player);
                }
                break;
            }
            case "REPLY": {
                Player player = Bukkit.getPlayerExact(get(object, "to"));
                if (player != null) {
                    // Only the server where the player is online shows it, and the text is colour
                    // translated here.
                    player.sendMessage(CC.translate(get(object, "message")));
                }
                break;
            }
            case "FIND": {
                Player found = Bukkit.getPlayerExact(get(object, "name"));
                if (found != null) {
                    // Only servers that have the player answer, so the asker gets one line per
                    // server holding that exact name.
                    manager.writeReply(get(object, "sender"), "&6" + found.getName() + " &eis on &6" + manager.getServerId() + "&e.");
                }
                break;
            }
            case "GLIST": {
                String names = Bukkit.getOnlinePlayers().stream().map(Player::getName).collect(Collectors.joining(", "));
                // Every server answers, e.g. "&6[hub] &e(2)&7: &fA, B"; a server with nobody
                // online still answers, with a count of 0 and an empty list.
                manager.writeReply(get(object, "sender"), "&6[" + manager.getServerId() + "] &e(" + Bukkit.getOnlinePlayers().size() + ")&7: &f" + names);
                break;
            }
            case "REPORT":
                toStaff(Rank.TRIALMOD, true, "&9[Report] &7[" + origin + "] &f" + get(object, "sender") + " &7reported &f"
                        + get(object, "target") + "&7: &e" + get(object, "reason"));
                break;
            case "REQUEST":
                toStaff(Rank.TRIALMOD, true, "&9[Request] &7[" + origin + "] &f" + get(object, "sender") + "&7: &e" + get(object, "reason"));
                break;
            case "TOGGLE_REQUEST":
                // A static flag set directly from this handler, not through sync; enabled must be
                // present, or get returns null and the call throws.
                RequestCommand.enabled = object.get("enabled").getAsBoolean();
                break;
            case "WHITELIST": {
                String action = get(object, "action");
                String target = get(object, "target");
                sync(() -> {
                    // add and remove change one player. Any other action turns the whitelist on
                    // only for "on", so "off" or any other text turns it off.
                    if (action.equals("add") || action.equals("remove")) {
                        Bukkit.getOfflinePlayer(target).setWhitelisted(action.equals("add"));
                    } else {
                        Bukkit.setWhitelist(action.equals("on"));
                    }
                });
                break;
            }
            case "DEMOTE":
                handleDemote(get(object, "sender"), get(object, "target"), local);
                break;
            case "CLAN_SETUP":
            case "CLAN_ACTION":
            case "CLAN_CHAT":
            case "CLAN_ANNOUNCE":
                // The whole clan update runs on the main thread and reads the object after this
                // method has returned.
                sync(() -> handleClan(type, object, local));
                break;
            case "DISCORD_LINK": {
                String uuid = get(object, "uuid");
                // A link answer without a uuid, sent for an unknown code, finds no player and
                // shows nothing.
                Player player = uuid == null ? null : Bukkit.getPlayer(UUID.fromString(uuid));
                if (player != null) {
                    player.sendMessage(CC.translate("&aYour account has been linked to Discord."));
                }
                break;
            }
            case "TWITCH":
                broadcast("&5[Live] &f" + get(object, "name") + " &7is live at &d" + get(object, "url"));
                break;
            case "NEW_VIDEO":
                broadcast("&c[YouTube] &f" + get(object, "name") + " &7uploaded a new video: &c" + get(object, "url"));
                break;
            case "WIPE_PUNISHMENTS":
                // Clears only the profiles held in memory here; this case saves nothing.
                Profile.getProfiles().values().forEach(profile -> profile.getPunishments().clear());
                break;
            case "SERVER_CLOSING":
                // The closing server has already removed itself, so only the other servers drop
                // its entry and warn staff.
                if (!local) {
                    manager.getServers().remove(server);
                    toStaff(Rank.TRIALMOD, true, "&c[Server] &f" + server + " &cis closing.");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The target's loaded profile takes the punishment (replacing its older copy); staff (silent)
     * or everyone hear of it; an online target is kicked, or told when muted.
     */
    private void handlePunishment(JsonObject object) {
        Punishment punishment = CorePlugin.PLAIN_GSON.fromJson(object.get("punishment"), Punishment.class);
        // A removedAt value marks the message as a removal, which changes the notice and skips the
        // kick.
        boolean undo = punishment.getRemovedAt() != null;
        boolean silent = object.get("silent").getAsBoolean();
        PunishmentType type = punishment.getType();

        Profile profile = Profile.getByUuidIfAvailable(punishment.getUuid());
        if (profile != null) {
            // Matching by id replaces an older copy instead of adding a duplicate, so a removal
            // overwrites the active entry. Profiles not loaded here are left alone.
            profile.getPunishments().removeIf(other -> other.getId().equals(punishment.getId()));
            profile.getPunishments().add(punishment);
        }

        // For example, a public punishment reads "&fAlex &7received a " + colour + type name + "
        // &7from &fMod&7.", and a removal reads "&fAlex&7's " + colour + type name + " &7was
        // removed by &fMod&7.".
        String notice = (silent ? "&7[Silent] " : "") + "&f" + get(object, "name") + (undo ? "&7's " : " &7received a ") + type.getColor()
                + type.getName() + (undo ? " &7was removed by &f" : " &7from &f") + get(object, "sender") + "&7.";
        if (silent) {
            toStaff(Rank.TRIALMOD, false, notice);
        } else {
            broadcast(notice);
        }

        Player player = Bukkit.getPlayer(punishment.getUuid());
        // Offline targets and removals stop here, after the profile update and the notice.
        if (player == null || undo) {
            return;
        }
        // A null reason becomes the text "null" through String.valueOf.
        String message = CC.translate(type.getMessage()
                .replace("%REASON%", String.valueOf(punishment.getAddedReason()))
                .replace("%DURATION%", punishment.getTimeLeft()));
        // Mutes only tell the player; every other type kicks, and the kick is scheduled on the
        // main thread.
        if (type == PunishmentType.MUTE) {
            player.sendMessage(message);
        } else {
            sync(() -> player.kickPlayer(message));
        }
    }

    /**
     * The target loses their staff grants where their profile is loaded (and on the server that
     * sent the demote, from the database); staff are told.
     */
    private void handleDemote(String sender, String target, boolean local) {
        toStaff(Rank.TRIALMOD, true, "&c[Staff] &f" + target + " &chas been demoted by &f" + sender + "&c.");
        Player player = Bukkit.getPlayerExact(target);
        // An offline target's UUID comes from StormUUIDCache and may be null when the name is
        // unknown.
        UUID uuid = player != null ? player.getUniqueId() : StormUUIDCache.uuid(target);
        // If the target is online here, the loaded profile is used. If offline, the profile is
        // fetched with getByUuid only on the sending server and only with a known UUID; elsewhere
        // it stays null and only the notice is shown.
        Profile profile = player != null ? Profile.getByUuidIfAvailable(uuid) : local && uuid != null ? Profile.getByUuid(uuid) : null;
        if (profile == null) {
            return;
        }
        // Every active grant of TRIALMOD or above is marked removed, with the current time and the
        // demoting sender as the reason; lower grants are kept.
        profile.getGrants().stream().filter(grant -> !grant.isRemoved() && grant.getRank().isAboveOrEqual(Rank.TRIALMOD)).forEach(grant -> {
            grant.setRemoved(true);
            grant.setRemovedAt(System.currentTimeMillis());
            grant.setRemovedReason("Demoted by " + sender);
        });
        // When no grant is left active, a DEFAULT grant is added so that activateNextGrant has one
        // to choose.
        if (profile.getGrants().stream().allMatch(grant -> grant.isRemoved() || grant.hasExpired())) {
            profile.getGrants().add(new Grant(uuid, Rank.DEFAULT, null, System.currentTimeMillis(), "Demoted by " + sender, Integer.MAX_VALUE));
        }
        profile.activateNextGrant();
        // Saved on each server that found the profile, not only the sender.
        profile.save();
        if (player != null) {
            player.sendMessage(CC.translate("&cYou have been demoted."));
        }
    }

    private void handleClan(String type, JsonObject object, boolean local) {
        ClanHandler handler = CorePlugin.getInstance().getClanHandler();
        // Servers without a clan handler ignore clan messages.
        if (handler == null) {
            return;
        }
        String clanId = get(object, "clan");
        // A clan id unknown here gives null, and the cases that need an existing clan then do
        // nothing.
        Clan clan = clanId == null ? null : handler.getClan(new ObjectId(clanId));
        String uuidString = get(object, "uuid");
        UUID uuid = uuidString == null ? null : UUID.fromString(uuidString);

        switch (type) {
            case "CLAN_SETUP": {
                Clan created = new Clan(get(object, "name"));
                // The clan id must be present here; only the sending server saves the new clan
                // right away.
                created.setUniqueId(new ObjectId(clanId));
                created.setOwner(uuid);
                handler.setupClan(created, local);
                if (local) {
                    ClanSaveTask.save(false, created);
                }
                break;
            }
            case "CLAN_ACTION": {
                String action = get(object, "action");
                if (action.equals("kick")) {
                    Clan old = handler.getClan(uuid);
                    // Only the other servers remove the member from the old clan here; when
                    // removeMember returns true, the clan is dropped from the handler.
                    if (old != null && !local && old.removeMember(uuid)) {
                        handler.removeClan(old);
                    }
                    handler.setClan(uuid, null, local);
                } else if (clan != null && action.equals("invite")) {
                    // invite and join need the clan to be known here; kick does not.
                    clan.getInvitations().add(uuid);
                } else if (clan != null && action.equals("join")) {
                    clan.addMember(uuid);
                    handler.setClan(uuid, clan, local);
                    if (local) {
                        // Only the sending server marks the clan for saving, so one server stores
                        // the change.
                        clan.flagForSave();
                    }
                    clan.sendMessage(clan.getColor() + "[Clan] " + CC.YELLOW + StormUUIDCache.name(uuid) + " has joined the clan.");
                }
                // After any clan action, nametags are reloaded for the affected player when they
                // are online here, whether or not the clan was known.
                Player player = Bukkit.getPlayer(uuid);
                if (player != null) {
                    CorePlugin.getInstance().getNametagEngine().reloadPlayer(player);
                    CorePlugin.getInstance().getNametagEngine().reloadOthersFor(player);
                }
                break;
            }
            case "CLAN_CHAT":
                // Chat for a clan not known on this server is dropped.
                if (clan != null) {
                    clan.sendMessage(clan.getColor() + "[Clan] " + CC.WHITE + get(object, "name") + CC.GRAY + ": " + CC.YELLOW + get(object, "message"));
                }
                break;
            case "CLAN_ANNOUNCE":
                if (clan != null) {
                    broadcast(clan.getColor() + "[Clan] " + clan.getName() + " &eis playing on &6" + get(object, "origin") + "&e! &7(/join " + get(object, "origin") + ")");
                }
                break;
            default:
                break;
        }
    }
}
