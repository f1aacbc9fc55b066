/*
 * Starts and cancels a timed server reboot. The running countdown is kept as the plugin's single
 * ShutdownTask. A new reboot is refused while one is set, and cancelling clears it so a later
 * reboot can start. Listeners to PreShutdownEvent may veto a start.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.util.event.PreShutdownEvent;
import cc.lanrara.core.util.tasks.ShutdownTask;
import cc.lanrara.core.util.TimeUtil;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class RebootCommand {

    @Command(names = {"reboot"}, permission = "PLATFORMADMINISTRATOR")
    public static void reboot(CommandSender sender, @Param(name = "duration") String time) {
        // Only one countdown may exist at a time. The stored task doubles as the "reboot in
        // progress" flag.
        if (CorePlugin.getInstance().getShutdownTask() != null) {
            sender.sendMessage(CC.translate("&cReboot is already running."));
            return;
        }

        int duration = TimeUtil.parseSeconds(time);

        // parseSeconds reports text it cannot read as -1.
        if(duration == -1) {
            sender.sendMessage("§cInvalid time.");
            return;
        }

        startReboot(duration);

        sender.sendMessage("§aReboot Started.");
    }

    @Command(names = {"reboot cancel"}, permission = "PLATFORMADMINISTRATOR")
    public static void cancel(CommandSender sender) {
        if (CorePlugin.getInstance().getShutdownTask() != null) {
            CorePlugin.getInstance().getShutdownTask().cancel();
            // Clearing the field after cancelling is what lets the reboot command start a new
            // countdown later.
            CorePlugin.getInstance().setShutdownTask(null);
            Bukkit.broadcastMessage(CC.translate("&cReboot cancelled."));
        } else {
            sender.sendMessage(CC.translate("&cServer is currently not rebooting."));
        }
    }

    /**
     * Can also be called directly with a length in seconds, which skips the command's checks for a
     * running task and for valid input.
     */
    public static void startReboot(int time) {
        PreShutdownEvent shutdownEvent = new PreShutdownEvent();
        CorePlugin.getInstance().getServer().getPluginManager().callEvent(shutdownEvent);

        // A listener that cancels the event stops the reboot before any task is stored.
        if(shutdownEvent.isCancelled()) {
            return;
        }

        CorePlugin.getInstance().setShutdownTask(new ShutdownTask(time, true));

        // Runs off the main thread, first after 20 ticks and then every 20 ticks, which is about
        // once a second at the normal tick rate.
        CorePlugin.getInstance().getShutdownTask().runTaskTimerAsynchronously(CorePlugin.getInstance(), 20L, 20L);
    }
}
