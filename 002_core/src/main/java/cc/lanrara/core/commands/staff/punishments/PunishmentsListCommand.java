package cc.lanrara.core.commands.staff.punishments;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.inventory.PunishmentsListInventory;
import cc.lanrara.core.profile.temp.TempInfoStoreProfile;
import cc.lanrara.core.util.TaskUtil;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.entity.Player;

public class PunishmentsListCommand {

  private final BattleCore battleCore;
  private final BattleAPI battleAPI;

  public PunishmentsListCommand(BattleCore battleCore, BattleAPI battleAPI) {
    this.battleCore = battleCore;
    this.battleAPI = battleAPI;
  }

  @Command(name = "", desc = "List Punishments", usage = "<player>")
  @Require("core.punishments")
  public void listPunishments(@Sender Player player, TempInfoStoreProfile targetProfile) {

    // Punishment data loads off the main thread. Once it finishes, the menu opens back on the
    // scheduler 10 ticks later, half a second at 20 ticks per second.
    TaskUtil.runAsync(this.battleCore, () -> {
      this.battleAPI.loadTempPunishmentData(targetProfile);

      TaskUtil.runLater(this.battleCore, () -> new PunishmentsListInventory(this.battleCore,
          this.battleAPI, player, targetProfile).openInventory(), 10);
    });

  }

}
