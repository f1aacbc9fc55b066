/*
 * Flips the shared muted-chat flag held by BattleAPI and announces the new state to everyone
 * online.
 */
package cc.lanrara.core.commands.staff.other;

import cc.lanrara.core.api.BattleAPI;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class MuteChatCommand {

  private final BattleAPI battleAPI;

  public MuteChatCommand(BattleAPI battleAPI) {
    this.battleAPI = battleAPI;
  }

  @Command(name = "", desc = "Allows staff to mute the global chat")
  @Require("core.cmd.mutechat")
  public void onMuteChat() {
    this.battleAPI.setChatMuted(!battleAPI.isChatMuted());
    // The flag is read again after the toggle, so a now-muted chat shows a red "disabled" and an
    // unmuted one a green "enabled".
    Bukkit.broadcastMessage(((!this.battleAPI.isChatMuted()) ? ChatColor.GREEN : ChatColor.RED)
        + "Global Chat has been " + (!this.battleAPI.isChatMuted() ? "enabled" : "disabled"));
  }

}
