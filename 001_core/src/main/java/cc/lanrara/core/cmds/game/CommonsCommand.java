/*
 * Provides two info commands that each print one colour-translated line, giving the voice server
 * address or the social profile link.
 */
package cc.lanrara.core.cmds.game;

import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.entity.Player;

public class CommonsCommand {

  @Command(
      names = {"teamspeak", "ts"},
      permission = ""
  )
  public static void teamspeak(Player sender) {
    // The blank lines sent before and after set the single info line apart from the surrounding
    // chat.
    sender.sendMessage("");

    sender.sendMessage(CC.translate("&eTeamSpeak: &6ts.network.example"));

    sender.sendMessage("");
  }

  @Command(
      names = {"twitter", "tw"},
      permission = ""
  )
  public static void tw(Player sender) {
    sender.sendMessage("");

    sender.sendMessage(CC.translate("&eTwitter:&6 https://twitter.com/ExampleNetwork"));

    sender.sendMessage("");
  }
}
