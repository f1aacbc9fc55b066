/*
 * Parses a game mode argument given as a number, a full name or a short form, applies it to an
 * optional target player that defaults to the sender, and confirms the change to the sender.
 */
package cc.lanrara.core.commands.admin.gamemode;

import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.Utilities;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.OptArg;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class GameModeCommand {
    @Command(name = "", desc = "Allows you to set a users gamemode", usage = "[<target> default= self]")
    @Require("core.cmd.gamemode")
    public void gamemode(@Sender Player player, String type, @OptArg Player target) {
        GameMode gameMode;
        // A numeric argument goes through Bukkit's value lookup, so "1" yields CREATIVE, and a
        // number with no matching mode yields null, which is caught further down.
        if (Utilities.isInteger(type)) {
            gameMode = GameMode.getByValue(Integer.parseInt(type));
        } else if (type.equalsIgnoreCase("creative") || type.equalsIgnoreCase("c")) {
            gameMode = GameMode.CREATIVE;
        } else if (type.equalsIgnoreCase("survival") || type.equalsIgnoreCase("s")) {
            gameMode = GameMode.SURVIVAL;
        } else if (type.equalsIgnoreCase("adventure") || type.equalsIgnoreCase("a")) {
            gameMode = GameMode.ADVENTURE;
        } else if (type.equalsIgnoreCase("spectator") || type.equalsIgnoreCase("sp")) {
            gameMode = GameMode.SPECTATOR;
        } else {
            player.sendMessage(CC.RED + "Invalid gamemode type.");
            return;
        }

        if (target == null) {
            target = player;
        }

        // Only the numeric branch can leave gameMode null, because each named branch assigns a
        // constant.
        if (gameMode == null) {
            player.sendMessage(CC.RED + "Invalid gamemode type.");
            return;
        }

        target.setGameMode(gameMode);

        // The confirmation goes to the sender even when a different target was changed.
        player.sendMessage(CC.translate("&eYour gamemode has been updated to " + gameMode.name()));
    }
}
