/*
 * Changes game mode for the sender, by mode name or through fixed shortcuts, or for another named
 * player. Each shortcut sets one mode and sends the same confirmation text as the named form.
 * Permissions differ: the named form and the creative and survival shortcuts use
 * JUNIORADMINISTRATOR, adventure uses ADMINISTRATOR, and changing another player uses
 * PLATFORMADMINISTRATOR.
 */
package cc.lanrara.core.cmds.game;

import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GamemodeCommand {

  @Command(names = {"gamemode", "gm"}, permission = "JUNIORADMINISTRATOR", requiresPlayer = true)
  public static void gamemodeSelf(Player player, @Param(name = "gamemode") GameMode gameMode) {
    player.setGameMode(gameMode);
    player.sendMessage(CC.YELLOW + "You updated your game mode to " + gameMode.name());
  }

  /**
   * The shortcut numbers follow the vanilla mode ids: 0 survival, 1 creative, 2 adventure.
   */
  @Command(names = {"gamemode1", "gm1", "gmc"}, permission = "JUNIORADMINISTRATOR", requiresPlayer = true)
  public static void gamemode1(Player player) {
    player.setGameMode(GameMode.CREATIVE);
    player.sendMessage(CC.YELLOW + "You updated your game mode to " + GameMode.CREATIVE.name());
  }

  @Command(names = {"gamemode0", "gm0", "gms"}, permission = "JUNIORADMINISTRATOR", requiresPlayer = true)
  public static void gamemode0(Player player) {
    player.setGameMode(GameMode.SURVIVAL);
    player.sendMessage(CC.YELLOW + "You updated your game mode to " + GameMode.SURVIVAL.name());
  }

  @Command(names = {"gamemode2", "gm2", "gma"}, permission = "ADMINISTRATOR", requiresPlayer = true)
  public static void gamemode2(Player player) {
    player.setGameMode(GameMode.ADVENTURE);
    player.sendMessage(CC.YELLOW + "You updated your game mode to " + GameMode.ADVENTURE.name());
  }

  /**
   * Works from the console as well as in game, because the sender is a CommandSender, not a
   * Player.
   */
  @Command(names = {"gamemodeother", "gmother", "gmo"}, permission = "PLATFORMADMINISTRATOR")
  public static void gamemodeOther(CommandSender sender, @Param(name = "target") Player recipient, @Param(name = "gamemode") GameMode gameMode) {
    String name;

    // The target is told who changed the mode; a non-player sender shows as a dark-red "Console"
    // label.
    if (sender instanceof Player) {
      Player playerSender = (Player) sender;

      name = playerSender.getName();
    } else {
      name = CC.DARK_RED + "Console";
    }

    recipient.setGameMode(gameMode);
    recipient.sendMessage(CC.YELLOW + "Your game mode has been updated by " + name);
    sender.sendMessage(CC.YELLOW + "You updated " + recipient.getName() + "'s game mode to " + gameMode.name());
  }
}
