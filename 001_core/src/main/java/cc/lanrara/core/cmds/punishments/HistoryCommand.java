/*
 * Opens a staff menu of a target's punishments and alts after loading them off the main thread.
 * The shared loading list marks players with a load in progress; a second request during one only
 * gets a random loading message. A background task does the loading and sets a flag. A repeating
 * timer polls that flag, then opens the menu, announces the load, plays a success sound and clears
 * the player's entry.
 */
package cc.lanrara.core.cmds.punishments;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.punishment.menu.PunishmentsMenu;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.util.TaskUtil;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class HistoryCommand {

    /**
     * Both this command and StaffAuditCommand add to and remove from this list. The check-and-add
     * below runs under the list's lock, so two quick requests cannot both start a load.
     */
    public static final List<Player> loading = Collections.synchronizedList(new ArrayList<>());

    @Command(names = {"history", "c", "check", "alts"}, permission = "TRIALMOD", requiresPlayer = true, async = true)
    public static void history(Player player, @Param(name = "target") UUID uuid) {
        Profile profile = Profile.getByUuid(uuid);

        synchronized (loading) {
            if (loading.contains(player)) {
                player.sendMessage(CC.loadingMessages.get(CorePlugin.RANDOM.nextInt(CC.loadingMessages.size())));
                return;
            }

            loading.add(player);
        }

        AtomicBoolean loaded = new AtomicBoolean(false);
        player.sendMessage(CC.YELLOW + "Loading punishments...");
        TaskUtil.runAsync(CorePlugin.getInstance(), () -> {
            profile.loadPunishments();
            profile.loadProfileAlts();
            loaded.set(true);
        });


        // Polling starts after 40 ticks and repeats every 20 ticks, so even a fast load waits
        // about two seconds before the menu opens.
        new BukkitRunnable() {
            @Override
            public void run() {
                if (loaded.get()) {
                    cancel();
                    new PunishmentsMenu(profile, false).openMenu(player);
                    player.sendMessage(CC.YELLOW + StormUUIDCache.name(uuid) + "'s profile loaded.");
                    Button.playSuccess(player);
                    loading.remove(player);
                }
            }
        }.runTaskTimerAsynchronously(CorePlugin.getInstance(), 40L, 20L);

    }

}
