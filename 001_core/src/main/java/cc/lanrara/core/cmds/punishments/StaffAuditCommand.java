/*
 * Opens a staff menu of the punishments a target has issued, loaded off the main thread. It shares
 * HistoryCommand's loading list, so each player can run only one history or audit load at a time,
 * and a repeat request gets a random loading message. A background task loads the punishments and
 * sets a flag. A repeating timer polls it, opens the menu in its staff mode, announces the load
 * and removes the player from the list.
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

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class StaffAuditCommand {

    @Command(names = {"staffhistory", "audit", "staffaudit"}, permission = "SENIORMOD", requiresPlayer = true)
    public static void staffaudit(Player player, @Param(name = "target") UUID uuid) {
        Profile profile = Profile.getByUuid(uuid);

        // Locking the shared list across the check and the add keeps two quick requests, from
        // either command, from both starting a load.
        synchronized (HistoryCommand.loading) {
            if (HistoryCommand.loading.contains(player)) {
                player.sendMessage(CC.loadingMessages.get(CorePlugin.RANDOM.nextInt(CC.loadingMessages.size())));
                return;
            }

            HistoryCommand.loading.add(player);
        }

        AtomicBoolean loaded = new AtomicBoolean(false);
        player.sendMessage(CC.YELLOW + "Loading punishments...");
        // Only the punishments this player issued are loaded, not alts.
        TaskUtil.runAsync(CorePlugin.getInstance(), () -> {
            profile.loadStaffPunishments();
            loaded.set(true);
        });


        new BukkitRunnable() {
            @Override
            public void run() {
                if (loaded.get()) {
                    cancel();
                    new PunishmentsMenu(profile, true).openMenu(player);
                    player.sendMessage(CC.YELLOW + StormUUIDCache.name(uuid) + "'s profile loaded.");
                    Button.playSuccess(player);
                    HistoryCommand.loading.remove(player);
                }
            }
        }.runTaskTimerAsynchronously(CorePlugin.getInstance(), 40L, 20L);

    }

}
