/*
 * Provides a hidden command that prints a block of chat about linking the game account to a
 * chat-community account, with invite and store addresses.
 */
package cc.lanrara.core.cmds.game;

import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.entity.Player;

public class DiscordCommand {

  @Command(
      names = {"discord", "dc"},
      permission = "",
      hidden = true,
      requiresPlayer = true
  )
  public static void discord(Player sender) {
    // The array overload sends each element as its own chat line, so the single-space entries act
    // as blank spacer lines.
    sender.sendMessage(new String[]{
        " ",
        CC.translate("&6&lDiscord Sync"),
        " ",
        CC.translate("&7Sync you &a&lMinecraft &7account with your"),
        CC.translate("&9&lDiscord &7account to keep your rank in booth sides"),
        " ",
        CC.translate("&aYou may join our &9Discord &ausing &ehttps://discord.network.example"),
        CC.translate("&aOur store can be found at &ehttps://store.network.example"),
        " "

    });
  }
}
