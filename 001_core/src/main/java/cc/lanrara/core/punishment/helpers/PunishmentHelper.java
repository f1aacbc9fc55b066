/*
 * Applies or lifts a ban, blacklist, server blacklist or mute for a player given by name. The
 * constructor resolves the target UUID and the sender's identity, then schedules one asynchronous
 * task. That task checks the profile's current state, then either builds a new punishment or marks
 * the active one removed. It then persists the punishment and writes it to Redis with the target
 * and sender names. Nothing is scheduled when the UUID or the name is missing.
 */
package cc.lanrara.core.punishment.helpers;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.punishment.Punishment;
import cc.lanrara.core.punishment.PunishmentType;
import cc.lanrara.core.util.general.WebhookUtil;
import cc.lanrara.core.util.TimeUtil;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.awt.Color;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

@SuppressWarnings({"deprecation", "ConstantConditions"})
public class PunishmentHelper {

    private final CommandSender sender;
    private final UUID senderUuid;
    private final String senderName;
    private final UUID uuid;
    private final String name;
    private final PunishmentType type;
    private final String reason;
    private final Long duration;
    private final String durationstring;
    private final boolean silent;
    private final boolean undo;
    // This is -1 when the shorter constructor is used; the reason menu skips punishments with -1
    // when it chooses the next value for a reason.
    private final int lengthId;
    private final boolean check = true;

    // Delegates with a value id of -1.
    public PunishmentHelper(final CommandSender sender, final String name, final PunishmentType type, final String reason, final Long duration, final boolean silent, final boolean undo) {
        this(sender, name, type, reason, duration, silent, undo, -1);
    }

    public PunishmentHelper(final CommandSender sender, final String name, final PunishmentType type, final String reason, final Long duration, final boolean silent, final boolean undo, final int lengthId) {
        this.type = type;
        this.sender = sender;
        this.name = name;
        // The name cache is asked first, and the server's offline-player lookup is the fallback.
        this.uuid = (StormUUIDCache.uuid(name) == null) ? Bukkit.getOfflinePlayer(name).getUniqueId() : StormUUIDCache.uuid(name);
        this.reason = reason;
        // The text is formatted from the duration plus one second, so 59000 ms is shown as the
        // text for 60000 ms.
        this.durationstring = TimeUtil.getMoreDetailedTime(duration + 1000L);
        this.duration = duration;
        this.silent = silent;
        this.undo = undo;
        this.senderUuid = sender instanceof Player ? ((Player) sender).getUniqueId() : UUID.fromString("00000000-0000-0000-0000-000000000000");
        // Senders that are not players appear as Console in the Redis record and the embed.
        this.senderName = sender instanceof Player ? sender.getName() : "Console";
        this.lengthId = lengthId;

        // Every final field is assigned before this check because Java requires each one to be set
        // on every path out of the constructor. On failure no task is scheduled.
        if (uuid == null || this.name == null) {
            sender.sendMessage(ChatColor.RED + "Failed to find that player.");
            return;
        }

        attempt();
    }

    private void attempt() {
        // Runs off the main server thread, so profile loading and persistence do not block it; it
        // only reads the final fields.
        new BukkitRunnable() {
            @Override
            public void run() {
                Profile profile = Profile.getByUuid(uuid);
                // Refuses to add a punishment the player already has or to lift one they lack.
                // Bans and tempbans share one check, and every other type falls through to the
                // mute check.
                if (type == PunishmentType.TEMPBAN || type == PunishmentType.BAN) {
                    if (undo && !profile.isBanned()) {
                        sender.sendMessage(ChatColor.RED + name + " is not banned!");
                        return;
                    } else if (!undo && profile.isBanned()) {
                        sender.sendMessage(ChatColor.RED + name + " is banned!");
                        return;
                    }
                } else if (type == PunishmentType.BLACKLIST) {
                    if (undo && !profile.isBlacklisted()) {
                        sender.sendMessage(ChatColor.RED + name + " is not blacklisted!");
                        return;
                    } else if (!undo && profile.isBlacklisted()) {
                        sender.sendMessage(ChatColor.RED + name + " is blacklisted!");
                        return;
                    }
                } else if (type == PunishmentType.SERVER_BLACKLIST) {
                    if (undo && !profile.isServerBlacklisted()) {
                        sender.sendMessage(ChatColor.RED + name + " is not blacklisted!");
                        return;
                    } else if (!undo && profile.isServerBlacklisted()) {
                        sender.sendMessage(ChatColor.RED + name + " is blacklisted!");
                        return;
                    }
                } else {
                    if (undo && !profile.isMuted()) {
                        sender.sendMessage(ChatColor.RED + name + " is not muted!");
                        return;
                    } else if (!undo && profile.isMuted()) {
                        sender.sendMessage(ChatColor.RED + name + " is muted!");
                        return;
                    }
                }

                Punishment punishment = null;

                // Undo edits the profile's existing active punishment in place, filling its
                // removal fields with this request's reason, time, sender and silent flag.
                if (undo) {
                    if (type == PunishmentType.TEMPBAN || type == PunishmentType.BAN) {
                        punishment = profile.getBannedPunishment();
                    } else if (type == PunishmentType.BLACKLIST) {
                        punishment = profile.getBlacklistedPunishment();
                    } else if (type == PunishmentType.SERVER_BLACKLIST) {
                        punishment = profile.getServerBlacklistedPunishment();
                    } else {
                        punishment = profile.getMutedPunishment();
                    }

                    if (punishment == null) {
                        sender.sendMessage(ChatColor.RED + "Could not find existing punishment...");
                        return;
                    }

                    punishment.setRemovedReason(reason);
                    punishment.setRemovedAt(System.currentTimeMillis());
                    punishment.setRemovedBy(senderUuid);
                    punishment.setSilent(silent);
                } else {
                    // A null type leaves punishment null, and the task ends without a message.
                    if (type != null) {
                        punishment = new Punishment(type);
                    }

                    if (punishment == null) {
                        return;
                    }

                    punishment.setId(UUID.randomUUID());
                    punishment.setUuid(uuid);
                    punishment.setAddedBy(senderUuid);
                    punishment.setAddedReason(reason);
                    punishment.setServerId(CorePlugin.getInstance().getServerId());

                    // The location is recorded only when the target is online on this server, as
                    // "x, y, z [world] " built from block coordinates.
                    Player player = Bukkit.getPlayer(uuid);
                    if (player != null) {
                        Location loc = player.getLocation();
                        punishment.setLocation(loc.getBlockX() + ", " + loc.getBlockY() + ", " + loc.getBlockZ() + " [" + loc.getWorld().getName() + "] ");
                    }

                    punishment.setDurationString(durationstring);
                    punishment.setDuration(duration);
                    punishment.setSilent(silent);
                    punishment.setAddedAt(System.currentTimeMillis());

                    // The removal fields are cleared explicitly so the new record carries no
                    // removal data.
                    punishment.setRemovedReason(null);
                    punishment.setRemovedAt(null);
                    punishment.setRemovedBy(null);

                    // Stores the reason value id; the reason menu reads it back and adds one to
                    // pick the next value for the same reason.
                    punishment.setValueId(lengthId);
                }

                WebhookUtil hook = new WebhookUtil("https://discord.com/api/webhooks/WEBHOOK_ID/WEBHOOK_TOKEN");
                hook.setAvatarUrl("https://cdn.example/avatar.jpg");
                WebhookUtil.EmbedObject embedObject = new WebhookUtil.EmbedObject()
                        .setTitle("New Punishment!")
                        .addField("> :globe_with_meridians:  Server", punishment.getServerId(), true)
                        .addField("> :boy:  Target", name, true)
                        .addField("> :boy:  Sender", senderName, true)
                        .addField("> :page_facing_up:  Type", punishment.getType().getName(), true)
                        .addField("> :pencil:  Reason", undo ? punishment.getRemovedReason() : punishment.getAddedReason(), true);

                // Lifting a punishment adds no duration field; a new punishment shows its
                // remaining time.
                if (!undo) {
                    embedObject.addField("> :timer:  Duration", punishment.getTimeLeft(), true);
                }

                hook.addEmbed(embedObject.setFooter("Example Realm", "https://cdn.example/avatar.jpg").setColor(Color.MAGENTA));
                // The punishment is saved with the undo flag first, then written to Redis with the
                // target name, the sender name and the silent flag.
                Punishment.updatePunishment(punishment, undo);

                CorePlugin.getInstance().getRedisManager().writePunishment(punishment, name, senderName, silent);
            }
        }.runTaskAsynchronously(CorePlugin.getInstance());
    }
}
