/*
 * Bans a player on behalf of the console user. The constructor caches the punishment manager from
 * the shared API. The command method builds a BAN punishment against the resolved target profile,
 * attaches the reason and a time value, and hands it to the manager to carry out. Any sender other
 * than the console is rejected before a punishment is built.
 */
package cc.lanrara.core.commands.console.sub;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.temp.TempInfoStoreProfile;
import cc.lanrara.core.punishments.Punishment;
import cc.lanrara.core.punishments.PunishmentManager;
import cc.lanrara.core.punishments.PunishmentType;
import cc.lanrara.core.util.TimeStamp;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.OptArg;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;
import com.jonahseguin.drink.annotation.Text;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;

public class ConsoleSubBanCommand {

    private final BattleAPI battleAPI;
    private final PunishmentManager punishmentManager;

    public ConsoleSubBanCommand(BattleAPI battleAPI) {
        this.battleAPI = battleAPI;
        // The manager is looked up once here, so this command keeps using the instance it was
        // built with.
        this.punishmentManager = battleAPI.getPunishmentManager();

    }

    /**
     * If the reason is omitted, the command framework supplies the text "Console Ban" in its
     * place.
     */
    @Command(name = "ban", desc = "Console Ban", usage = "<player> <reason>")
    @Require(value = "core.console.ban")
    public void consoleBan(@Sender CommandSender sender, TempInfoStoreProfile targetProfile, @OptArg("Console Ban") @Text String reason) {
        if (!(sender instanceof ConsoleCommandSender)) {
            sender.sendMessage(ChatColor.RED + "This is a console only command.");
            return;
        }
        Punishment punishment = new Punishment(PunishmentType.BAN, targetProfile, battleAPI.getConsoleUser());
        punishment.setReason(reason);
        // The leading 2L makes the whole product long arithmetic, so multiplying by 1000 cannot
        // overflow an int.
        punishment.setTime(2L * TimeStamp.PERMANENT.getMultiplier() * 1000L);

        // Applying the ban is left entirely to the manager; this method sends no confirmation to
        // the console.
        punishmentManager.executePunishment(punishment);
    }

}
