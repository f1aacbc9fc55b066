package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.server.utils.FreezeInfo;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FreezeCommand {

    /**
     * Frozen players by UUID. RankListeners keeps their chat to staff, and ProfileManagerThread
     * alerts staff when one logs out.
     */
    public static final Map<UUID, FreezeInfo> freezes = new ConcurrentHashMap<>();

    /**
     * Freezes the target, or unfreezes a frozen one. "ss" is the name the staff-mode item shows.
     */
    @Command(names = {"freeze", "ss"}, permission = "TRIALMOD")
    public static void freeze(CommandSender sender, @Param(name = "target") Player target) {
        if (freezes.remove(target.getUniqueId()) != null) {
            target.sendMessage(CC.GREEN + "You are no longer frozen.");
            sender.sendMessage(CC.GREEN + target.getName() + " is no longer frozen.");
            return;
        }

        UUID staff = sender instanceof Player ? ((Player) sender).getUniqueId() : null;
        freezes.put(target.getUniqueId(), new FreezeInfo(staff, target.getUniqueId(), target.getLocation(), System.currentTimeMillis()));

        target.sendMessage(CC.RED + "You have been frozen by a staff member.");
        target.sendMessage(CC.RED + "Do not log out, or you will be banned.");
        sender.sendMessage(CC.GREEN + target.getName() + " has been frozen.");
    }
}
