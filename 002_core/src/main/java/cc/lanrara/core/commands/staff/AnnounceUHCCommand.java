/*
 * Sends a server broadcast from a UHC server through the Redis manager. onCommand silently ignores
 * non-player senders and senders that fail the core.uhc permission check. It then refuses to run
 * unless the current server's name marks it as a UHC server. Otherwise it passes the sender's
 * profile and the enum name of the current server type to writeBroadcastServer.
 */
package cc.lanrara.core.commands.staff;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.redis.RedisManager;
import cc.lanrara.core.util.command.BattleCommand;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AnnounceUHCCommand extends BattleCommand {
    private final BattleAPI battleAPI;
    private final RedisManager redisManager;

    public AnnounceUHCCommand(BattleAPI battleAPI) {
        super("announceuhc");

        this.battleAPI = battleAPI;
        this.redisManager = battleAPI.getRedisManager();
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String commandLabel, String[] args) {
        if (!(commandSender instanceof Player)) return true;

        if (!testPermission(commandSender, "core.uhc")) return true;

        Player player = (Player) commandSender;
        Profile profile = battleAPI.getProfileManager().getProfile(player);

        // The match ignores case, so a server named uhc-2 becomes UHC-2 and passes, while UHC2
        // lacks the hyphen and is refused with a red message.
        if (!battleAPI.getCurrentServerData().getServerName().toUpperCase().contains("UHC-")) {
            commandSender.sendMessage(ChatColor.RED + "You cannot use this command when not on a UHC server");
            return true;
        }

        redisManager.writeBroadcastServer(profile, battleAPI.getCurrentServerData().getServerType().name());
        return true;
    }
}
