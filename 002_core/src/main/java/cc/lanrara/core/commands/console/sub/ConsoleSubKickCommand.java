/*
 * Kicks a player on behalf of the console user. It builds a KICK punishment for the resolved
 * profile with the given reason and passes it to the punishment manager, which was fetched once
 * from the API at construction. Senders other than the console are turned away first.
 */
package cc.lanrara.core.commands.console.sub;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.temp.TempInfoStoreProfile;
import cc.lanrara.core.punishments.Punishment;
import cc.lanrara.core.punishments.PunishmentManager;
import cc.lanrara.core.punishments.PunishmentType;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.OptArg;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;
import com.jonahseguin.drink.annotation.Text;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;

public class ConsoleSubKickCommand {

    private final BattleAPI battleAPI;
    private final PunishmentManager punishmentManager;

    public ConsoleSubKickCommand(BattleAPI battleAPI) {
        this.battleAPI = battleAPI;
        this.punishmentManager = battleAPI.getPunishmentManager();

    }

    /**
     * When no reason is typed, the framework fills in "Reason not Specified".
     */
    @Command(name = "kick", desc = "Console Kick", usage = "<player> <reason>")
    @Require(value = "core.console.kick")
    public void consoleKick(@Sender CommandSender sender, TempInfoStoreProfile targetProfile, @OptArg("Reason not Specified") @Text String reason) {
        if (!(sender instanceof ConsoleCommandSender)) {
            sender.sendMessage(ChatColor.RED + "This is a console only command.");
            return;
        }
        // Unlike the ban command, no time is set on this punishment; only the type, target, issuer
        // and reason are filled in.
        Punishment punishment = new Punishment(PunishmentType.KICK, targetProfile, battleAPI.getConsoleUser());
        punishment.setReason(reason);

        punishmentManager.executePunishment(punishment);
    }

}
