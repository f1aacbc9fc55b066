/*
 * Admin commands that create, edit, list, view, delete and reload the announcements held by
 * Announcement. Each command that looks up an id checks it against the in-memory map and replies
 * with an error when no announcement has it. Every edit changes the in-memory lines first and then
 * calls save(), which replaces the stored document with the full current list.
 */
package cc.lanrara.core.cmds.announce;

import cc.lanrara.core.announcement.Announcement;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import java.util.List;

import org.bukkit.entity.Player;

public class AnnouncementCommand {

    @Command(names = {"announce create", "announcement create"}, permission = "HEADADMINISTRATOR")
    public static void create(Player player, @Param(name = "msg", wildcard = true) String msg) {
        // The no-argument constructor picks an id one above the highest in use and registers the
        // announcement in memory before save() writes it.
        final Announcement announcement = new Announcement();
        announcement.getLines().add(msg);
        announcement.save();
        player.sendMessage(CC.translate("&eAnnouncement created with id &f" + announcement.getId()));
    }

    @Command(names = {"announce delete", "announcement delete"}, permission = "HEADADMINISTRATOR")
    public static void delete(Player player, @Param(name = "id") int id) {
        final Announcement announcement = Announcement.getById(id);

        if (announcement == null) {
            player.sendMessage(CC.translate("&cAnnouncement with id &f" + id + " &cdoes not exist."));
            return;
        }

        announcement.delete();
        player.sendMessage(CC.translate("&eAnnouncement with id &f" + id + " &ehas been deleted."));
    }

    @Command(names = {"announce list", "announcement list"}, permission = "HEADADMINISTRATOR")
    public static void list(Player player) {
        final List<Announcement> announcements = Announcement.getAnnouncements();

        if (announcements.isEmpty()) {
            player.sendMessage(CC.translate("&cThere are no announcements."));
            return;
        }

        player.sendMessage(CC.translate("&eAnnouncements:"));
        // Only the ids are printed; the view command shows the lines of one announcement.
        announcements.forEach(announcement -> player.sendMessage(CC.translate("&f" + announcement.getId())));
    }

    @Command(names = {"announce addline", "announcement addline"}, permission = "HEADADMINISTRATOR")
    public static void addLine(Player player, @Param(name = "id") int id, @Param(name = "line", wildcard = true) String line) {
        final Announcement announcement = Announcement.getById(id);

        if (announcement == null) {
            player.sendMessage(CC.translate("&cAnnouncement with id &f" + id + " &cdoes not exist."));
            return;
        }

        announcement.getLines().add(line);
        announcement.save();
        player.sendMessage(CC.translate("&eLine added to announcement with id &f" + id));
    }

    @Command(names = {"announce removeline", "announcement removeline"}, permission = "HEADADMINISTRATOR")
    public static void removeLine(Player player, @Param(name = "id") int id, @Param(name = "line") int line) {
        final Announcement announcement = Announcement.getById(id);

        if (announcement == null) {
            player.sendMessage(CC.translate("&cAnnouncement with id &f" + id + " &cdoes not exist."));
            return;
        }

        // With 2 lines, positions 0 and 1 are accepted and 2 is rejected, so remove below never
        // goes out of range.
        if (line < 0 || line >= announcement.getLines().size()) {
            player.sendMessage(CC.translate("&cLine &f" + line + " &cdoes not exist in announcement with id &f" + id + "&c."));
            return;
        }

        // Because line is a primitive int, this calls remove(int index), which removes by position
        // rather than by matching text.
        announcement.getLines().remove(line);
        announcement.save();
        player.sendMessage(CC.translate("&eLine removed from announcement with id &f" + id));
    }

    @Command(names = {"announce view", "announcement view"}, permission = "HEADADMINISTRATOR")
    public static void view (Player player, @Param(name = "id") int id) {
        final Announcement announcement = Announcement.getById(id);

        if (announcement == null) {
            player.sendMessage(CC.translate("&cAnnouncement with id &f" + id + " &cdoes not exist."));
            return;
        }

        player.sendMessage(CC.translate("&eAnnouncement with id &f" + id + ":"));
        // Counting from 0 makes the printed numbers match the positions that removeline accepts.
        int i = 0;
        for (String line : announcement.getLines()) {
            player.sendMessage(CC.translate("&f" + i + ": &e" + line));
            i++;
        }
    }

    @Command(names = { "announce reload", "announcement reload"}, permission = "HEADADMINISTRATOR")
    public static void reload(Player player) {
        // Rebuilds the map from the collection, so any in-memory change that was never saved is
        // lost.
        Announcement.reload();
        player.sendMessage(CC.translate("&eAnnouncements reloaded."));
    }

}
