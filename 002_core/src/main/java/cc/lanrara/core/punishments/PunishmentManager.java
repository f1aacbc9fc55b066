/*
 * Applies punishments and manages punishment reasons against MongoDB, using Bukkit for broadcasts,
 * kicks and messages. executePunishment writes the punishment document on a worker thread while it
 * announces the punishment and acts on the target right away. loadReasons and writeNewReason read
 * and write the reason collection, and getPunishReason searches the loaded reasons by type and
 * display name. Removal takes two steps: removePunishment records a pending removal per staff
 * player and asks for a reason, and updatePunishment marks the stored document with the remover,
 * the time and the reason.
 */
package cc.lanrara.core.punishments;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.mongo.BattleMongoServer;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.punishments.reasons.Reason;
import cc.lanrara.core.punishments.reasons.ReasonCreator;
import cc.lanrara.core.punishments.temp.TempPunishment;
import cc.lanrara.core.util.TaskUtil;
import cc.lanrara.core.util.TimeStamp;
import cc.lanrara.core.util.TimeUtil;

import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.ReplaceOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PunishmentManager {

    private final BattleAPI battleAPI;
    private final BattleMongoServer battleMongoServer;
    private final JavaPlugin javaPlugin;

    /**
     * Keyed by reasonName and filled only by loadReasons; reportReasons is only created and
     * returned here, never filled.
     */
    private final HashMap<String, Reason> punishReasons;
    private final HashMap<String, Reason> reportReasons;

    /**
     * These map and list pairs are a plain HashMap and ArrayList with no locking, and the methods
     * here never read or write them; they are reachable only through the getters.
     */
    private final Map<UUID, Punishment> ipbanMap = new HashMap<>();
    private final List<UUID> otheripBan = new ArrayList<>();

    private final Map<UUID, Punishment> banMap = new HashMap<>();
    private final List<UUID> otherBan = new ArrayList<>();

    private final Map<UUID, Punishment> muteMap = new HashMap<>();
    private final List<UUID> otherMute = new ArrayList<>();

    private final Map<UUID, Report> reportMap = new HashMap<>();
    private final List<UUID> otherReport = new ArrayList<>();

    /**
     * Pending removals keyed by the staff player's UUID; a second removePunishment by the same
     * player replaces the first.
     */
    private final Map<UUID, TempPunishment> punishmentRemoveMap = new HashMap<>();

    public PunishmentManager(BattleAPI battleAPI, BattleMongoServer battleMongoServer, JavaPlugin javaPlugin) {
        this.battleAPI = battleAPI;
        this.battleMongoServer = battleMongoServer;
        this.javaPlugin = javaPlugin;
        this.punishReasons = new HashMap<>();
        this.reportReasons = new HashMap<>();
    }

    public void executePunishment(Punishment punishment) {
        // getData runs inside the task, so startTime and the punishmentId are taken when the task
        // executes, not when this method is called.
        // Only an online muted target's profile reloads its punishments, after the insert.
        TaskUtil.runAsync(javaPlugin, () -> {
            battleMongoServer.getPunishments().insertOne(punishment.getData());
            if (punishment.getPunishmentType() == PunishmentType.MUTE && Bukkit.getPlayer(punishment.getTarget().getUuid()) != null)
                battleAPI.getProfileManager().getProfile(punishment.getTarget().getUuid()).reloadPunishmentsFromDatabase(battleAPI);
        });

        // The messages and kicks below run at once on the calling thread, so they can happen
        // before the insert above finishes. BLACKLIST, IPBAN and UNKNOWN have no case, so for them
        // only the insert happens.
        switch (punishment.getPunishmentType()) {
            case KICK: {
                if (!punishment.isSilent()) {
                    // KICK sends plain text; BAN, MUTE and WARN build chat components with hover
                    // details.
                    Bukkit.broadcastMessage(ChatColor.GOLD + "" + punishment.getTarget().getName() + ChatColor.YELLOW + " has been kicked for " + ChatColor.GOLD + punishment.getReason());
                } else {
                    battleAPI.sendMessageToStaff(ChatColor.GRAY + "[SILENT] " + ChatColor.GOLD + "" + punishment.getTarget().getName() +
                            ChatColor.YELLOW + " has been kicked for " + ChatColor.GOLD + punishment.getReason());
                }
                // Only an online target is kicked; an offline one gets just the stored record and
                // the announcement.
                if (Bukkit.getPlayer(punishment.getTarget().getUuid()) != null) {
                    Bukkit.getPlayer(punishment.getTarget().getUuid()).kickPlayer(ChatColor.RED + "You have been kicked for: " + ChatColor.WHITE + punishment.getReason());
                }
                break;
            }
            case BAN: {
                // A silent punishment gets a gray [SILENT] prefix and goes to staff only;
                // otherwise a RESET prefix is used and everyone sees it.
                ComponentBuilder builder = new ComponentBuilder((punishment.isSilent() ? ChatColor.GRAY + "[SILENT] " : ChatColor.RESET + "") + ChatColor.GOLD + "" + punishment.getTarget().getName() +
                        ChatColor.YELLOW + " has been banned for " + ChatColor.GOLD + punishment.getReason());
                // Type shows the enum name with only the first letter capitalised, so BAN becomes
                // Ban. Length shows Permanent for a time of 63115200000 or more, otherwise time /
                // 1000 / the DAY multiplier in whole-number division followed by Days.
                builder.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.GOLD + "Punishment Data").append("\n").
                        append(ChatColor.GRAY + "Creator: " + ChatColor.WHITE + punishment.getExecutor().getName()).append("\n").
                        append(ChatColor.GRAY + "Type: " + ChatColor.WHITE + punishment.getPunishmentType().name().substring(0, 1).toUpperCase() + punishment.getPunishmentType().name().substring(1).toLowerCase()).append("\n").
                        append(ChatColor.GRAY + "Reason: " + ChatColor.WHITE + punishment.getReason()).append("\n").
                        append(ChatColor.GRAY + "Length: " + ChatColor.WHITE + (punishment.getTime() >= 63115200000L ? "Permanent" :
                                punishment.getTime() / 1000L / TimeStamp.DAY.getMultiplier() + " Days")).create()));
                if (!punishment.isSilent()) {
                    Bukkit.broadcast(builder.create());
                } else {
                    battleAPI.sendMessageToStaff(builder.create());
                }
                if (Bukkit.getPlayer(punishment.getTarget().getUuid()) != null) {
                    Bukkit.getPlayer(punishment.getTarget().getUuid()).kickPlayer(ChatColor.RED + "You have been banned for: " + ChatColor.WHITE + punishment.getReason());
                }
                break;
            }
            case MUTE: {
                ComponentBuilder builder = new ComponentBuilder((punishment.isSilent() ? ChatColor.GRAY + "[SILENT] " : ChatColor.RESET + "") + ChatColor.GOLD + "" + punishment.getTarget().getName() +
                        ChatColor.YELLOW + " has been muted for " + ChatColor.GOLD + punishment.getReason());
                builder.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.GOLD + "Punishment Data").append("\n").
                        append(ChatColor.GRAY + "Creator: " + ChatColor.WHITE + punishment.getExecutor().getName()).append("\n").
                        append(ChatColor.GRAY + "Type: " + ChatColor.WHITE + punishment.getPunishmentType().name().substring(0, 1).toUpperCase() + punishment.getPunishmentType().name().substring(1).toLowerCase()).append("\n").
                        append(ChatColor.GRAY + "Reason: " + ChatColor.WHITE + punishment.getReason()).append("\n").
                        append(ChatColor.GRAY + "Length: " + ChatColor.WHITE + (punishment.getTime() >= 63115200000L ? "Permanent" :
                                punishment.getTime() / 1000L / TimeStamp.DAY.getMultiplier() + " Days")).create()));

                if (!punishment.isSilent()) {
                    Bukkit.broadcast(builder.create());
                } else {
                    battleAPI.sendMessageToStaff(builder.create());
                }

                // A muted online target is told but stays connected.
                if (Bukkit.getPlayer(punishment.getTarget().getUuid()) != null) {
                    Bukkit.getPlayer(punishment.getTarget().getUuid()).sendMessage(ChatColor.RED + "You have been muted for: " + ChatColor.WHITE + punishment.getReason());
                }
                break;
            }
            case WARN: {
                ComponentBuilder builder = new ComponentBuilder((punishment.isSilent() ? ChatColor.GRAY + "[SILENT] " : ChatColor.RESET + "") + ChatColor.GOLD + "" + punishment.getTarget().getName() +
                        ChatColor.YELLOW + " has been warned for " + ChatColor.GOLD + punishment.getReason());
                // Unlike BAN and MUTE, this hover has no Length line.
                builder.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.GOLD + "Punishment Data").append("\n").
                        append(ChatColor.GRAY + "Creator: " + ChatColor.WHITE + punishment.getExecutor().getName()).append("\n").
                        append(ChatColor.GRAY + "Type: " + ChatColor.WHITE + punishment.getPunishmentType().name().substring(0, 1).toUpperCase() + punishment.getPunishmentType().name().substring(1).toLowerCase()).append("\n").
                        append(ChatColor.GRAY + "Reason: " + ChatColor.WHITE + punishment.getReason()).create()));
                if (!punishment.isSilent()) {
                    Bukkit.broadcast(builder.create());
                } else {
                    battleAPI.sendMessageToStaff(builder.create());
                }
                if (Bukkit.getPlayer(punishment.getTarget().getUuid()) != null) {
                    Bukkit.getPlayer(punishment.getTarget().getUuid()).sendMessage(ChatColor.RED + "You have been warned for: " + ChatColor.WHITE + punishment.getReason());
                }
                break;
            }
        }
    }

    public void writeNewReason(ReasonCreator reasonCreator) {
        // Only inserts into the database; punishReasons is not updated, so the new reason appears
        // in lookups after a later loadReasons.
        TaskUtil.runAsync(javaPlugin, () -> battleMongoServer.getPunishmentReasons().insertOne(reasonCreator.getData()));
    }

    /**
     * Reads reasons on a worker thread, then fills punishReasons on the server thread, so lookups
     * made before that finishes can miss
     * reasons. Entries are keyed by reasonName: a duplicate name overwrites the earlier one, and
     * existing entries are never cleared.
     */
    public void loadReasons() {
        TaskUtil.runAsync(javaPlugin, () -> {
            MongoCollection<Document> reasonsDocument = battleMongoServer.getPunishmentReasons();
            Map<String, Reason> loadedReasons = new HashMap<>();

            for (Document document : reasonsDocument.find()) {
                // A missing punishmentLengths field gives the Reason a null length map rather than
                // an empty one.
                Document lengthDocument = document.get("punishmentLengths", Document.class);
                Map<Integer, Long> integerLongMap;

                if (lengthDocument == null) {
                    integerLongMap = null;
                } else {
                    integerLongMap = new HashMap<>();

                    for (Map.Entry<String, Object> lengthDoc : lengthDocument.entrySet()) {
                        // Keys are parsed as ints and values through toString as longs, so an
                        // entry "1": 3600 becomes 1 -> 3600. A non-numeric key or value throws and
                        // ends the task before putAll, so nothing from that pass is added.
                        integerLongMap.put(Integer.parseInt(lengthDoc.getKey()), Long.parseLong(lengthDoc.getValue().toString()));
                    }
                }

                // reasonType and reasonModality must match constant names exactly, because valueOf
                // throws on anything else. An unknown material name gives null from getMaterial.
                // Both the map key and the Reason's name come from reasonName.
                loadedReasons.put(document.getString("reasonName"), new Reason(document.getString("reasonName"),
                        document.getString("reasonText"), Material.getMaterial(document.getString("reasonMaterial")),
                        PunishmentType.valueOf(document.getString("reasonType")), PunishmentModality.valueOf(document.getString("reasonModality")),
                        document.getBoolean("showInMenu"), integerLongMap));
            }
            TaskUtil.run(javaPlugin, () -> punishReasons.putAll(loadedReasons));
        });
    }

    public Reason getPunishReason(PunishmentType punishmentType, String name) {
        // Linear scan that matches the type exactly and the display name ignoring case; it
        // compares getDisplayName, not the reasonName key. With several matches, the first in
        // HashMap iteration order wins, and null is returned when none match.
        for (Reason reason : punishReasons.values()) {
            if (reason.getPunishmentType() == punishmentType && reason.getDisplayName().equalsIgnoreCase(name)) {
                return reason;
            }
        }

        return null;
    }

    public void removePunishment(Player creator, TempPunishment tempPunishment) {
        // Only records the pending removal and prompts the player; nothing is written to the
        // database here.
        punishmentRemoveMap.put(creator.getUniqueId(), tempPunishment);
        creator.sendMessage(ChatColor.GREEN + "Please type your reason for removing this punishment!");
        creator.sendMessage(ChatColor.RED + "If you wish to cancel, type 'cancel'");
    }

    public void updatePunishment(JavaPlugin javaPlugin, Player creator, TempPunishment tempPunishment) {
        // The task is scheduled with the javaPlugin parameter, not the field. The profile lookup
        // and the write run on a worker thread while the confirmation below is sent at once, so
        // the player is told before the update finishes, and also when no document matches.
        TaskUtil.runAsync(javaPlugin, () -> {
            Profile profile = battleAPI.getProfileManager().getProfile(creator);
            updatePunishment(battleAPI, tempPunishment, profile);
            battleAPI.log("Updated punishment " + tempPunishment.getPunishmentID() + "");
        });
        creator.sendMessage(ChatColor.GREEN + "You have updated punishment: " + ChatColor.WHITE + tempPunishment.getPunishmentID().toString());
    }

    private void updatePunishment(BattleAPI battleAPI, TempPunishment tempPunishment, Profile remover) {
        // Looks the document up by the punishmentId string that getData wrote; with no match,
        // nothing is changed.
        Document punishmentDocument = battleAPI.getPunishments().find().filter(Filters.eq("punishmentId", tempPunishment.getPunishmentID().toString())).first();

        if (punishmentDocument != null) {
            punishmentDocument.put("punishmentRemover", remover.getUuid().toString());
            punishmentDocument.put("removeTime", TimeUtil.currentTime());
            punishmentDocument.put("removeReason", tempPunishment.getRemoveReason());

            // Replaces the whole document with the fetched copy plus the three remover fields; the
            // upsert only inserts if the document disappears between the find and this call.
            battleAPI.getPunishments().replaceOne(Filters.eq("punishmentId", tempPunishment.getPunishmentID().toString()), punishmentDocument, new ReplaceOptions().upsert(true));
        }
    }

    /**
     * This and the getters below return the live collections, so changes made through them act
     * directly on this manager's state.
     */
    public HashMap<String, Reason> getPunishReasons() {
        return punishReasons;
    }

    public HashMap<String, Reason> getReportReasons() {
        return reportReasons;
    }

    public Map<UUID, Punishment> getIpbanMap() {
        return ipbanMap;
    }

    public List<UUID> getOtheripBan() {
        return otheripBan;
    }

    public Map<UUID, Punishment> getBanMap() {
        return banMap;
    }

    public List<UUID> getOtherBan() {
        return otherBan;
    }

    public Map<UUID, Punishment> getMuteMap() {
        return muteMap;
    }

    public List<UUID> getOtherMute() {
        return otherMute;
    }

    public Map<UUID, Report> getReportMap() {
        return reportMap;
    }

    public List<UUID> getOtherReport() {
        return otherReport;
    }

    public Map<UUID, TempPunishment> getPunishmentRemoveMap() {
        return punishmentRemoveMap;
    }
}
