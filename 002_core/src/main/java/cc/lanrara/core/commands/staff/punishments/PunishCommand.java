/*
 * Opens the punishment menu for a target profile. It loads the target's punishment data and
 * creates a Punishment linking the target with the issuer's temp user, silent when -s is given. It
 * then opens a PunishInventory for the sender that holds this punishment and the punishment
 * manager.
 */
package cc.lanrara.core.commands.staff.punishments;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.inventory.PunishInventory;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.profile.temp.TempInfoStoreProfile;
import cc.lanrara.core.punishments.Punishment;
import cc.lanrara.core.punishments.PunishmentManager;
import cc.lanrara.core.util.TaskUtil;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Flag;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.entity.Player;

public class PunishCommand {

  private final BattleCore battleCore;
  private final BattleAPI battleAPI;
  private final ProfileManager profileManager;
  private final PunishmentManager punishmentManager;

  public PunishCommand(BattleCore battleCore, BattleAPI battleAPI) {
    this.battleCore = battleCore;
    this.battleAPI = battleAPI;
    this.profileManager = battleAPI.getProfileManager();
    this.punishmentManager = battleAPI.getPunishmentManager();
  }

  @Command(name = "", desc = "Punish Command", usage = "<player> [-s]")
  @Require("core.punish")
  public void punishCommand(@Sender Player player,
      TempInfoStoreProfile tempInfoStoreProfile, @Flag('s') boolean silent) {

    Profile profile = this.profileManager.getProfile(player);

    // The data is loaded on the command's own thread before the Punishment is built from the
    // target profile.
    this.battleAPI.loadTempPunishmentData(tempInfoStoreProfile);

    Punishment punishment = new Punishment(tempInfoStoreProfile, profile.getTempUser());
    // Without the -s flag the value is false, so the punishment is not silent.
    punishment.setSilent(silent);

    TaskUtil.runAsync(this.battleCore,
        () -> this.battleAPI.loadTempPunishmentData(tempInfoStoreProfile));

    // The menu gets the plugin, the sender as its viewer, the manager and the prepared punishment.
    new PunishInventory(this.battleCore, player, this.punishmentManager, punishment)
        .openInventory();

  }

}
