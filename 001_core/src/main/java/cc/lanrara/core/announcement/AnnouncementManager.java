/*
 * Schedules one repeating task that broadcasts every line of a single announcement, taking the
 * announcements one after another and starting again at the first.
 */
package cc.lanrara.core.announcement;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.chat.CC;

import org.bukkit.Bukkit;

public class AnnouncementManager {

    private int count = 0;

    public AnnouncementManager()
    {
        int refreshIn = 5;
        // First run after 100 ticks (5 s at 20 ticks/s), then every 6000 ticks (5 min), on the
        // main thread.
        Bukkit.getScheduler().runTaskTimer(CorePlugin.getInstance(), () -> {
            // Returning on an empty list keeps getNextAnnouncerMessage from calling get(0) on
            // nothing.
            if (Announcement.getAnnouncements().isEmpty()) {
                return;
            }

            Announcement announcement = getNextAnnouncerMessage();

            for (String line : announcement.getLines()) {
                Bukkit.getServer().broadcastMessage(CC.translate("&8[&4Alert&8] " + line));
            }
        }, 20 * refreshIn, 1200 * refreshIn);
    }

    /**
     * count is the position of the next announcement to send. It wraps to 0 once it reaches the
     * list size, which also covers deletions: count 3 with only 2 announcements left starts again
     * at 0.
     */
    private Announcement getNextAnnouncerMessage() {

        if (count >= Announcement.getAnnouncements().size()) {
            count = 0;
        }

        Announcement announcement = Announcement.getAnnouncements().get(count);

        count++;

        return announcement;
    }
}
