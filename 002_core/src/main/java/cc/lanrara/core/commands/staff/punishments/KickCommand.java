/*
 * Kicks an online player for a staff member by building a KICK punishment and handing it to the
 * punishment manager, but only after checking that the sender outranks the target. Both profiles
 * come from the profile manager, and the reason falls back to "Reason not Specified" when none is
 * typed.
 */
package cc.lanrara.core.commands.staff.punishments;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.group.GroupPower;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.punishments.Punishment;
import cc.lanrara.core.punishments.PunishmentManager;
import cc.lanrara.core.punishments.PunishmentType;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.OptArg;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class KickCommand {

  private final ProfileManager profileManager;
  private final PunishmentManager punishmentManager;

  /**
   * Both managers are taken from BattleAPI once, when the command is built, and reused on every
   * call.
   */
  public KickCommand(BattleAPI battleAPI) {
    this.profileManager = battleAPI.getProfileManager();
    this.punishmentManager = battleAPI.getPunishmentManager();
  }

  @Command(name = "", desc = "Kick Command")
  @Require("core.kick")
  public void kickPlayer(@Sender Player player, Player target,
      @OptArg("Reason not Specified") String reason) {
    Profile profile = this.profileManager.getProfile(player);
    Profile targetProfile = this.profileManager.getProfile(target);

    // Each side's power comes from its highest group ranked by PUNISH, and the sender must be
    // strictly higher, so 50 against 50 is refused.
    if (profile.getHighest(GroupPower.PUNISH).getPunishPower() <=
        targetProfile.getHighest(GroupPower.PUNISH).getPunishPower()) {
      player.sendMessage(
          ChatColor.RED + "You do not have enough punishment power to execute this action.");
      return;
    }

    // The target's temp user is passed first and the issuer's second, then the reason is attached
    // before execution.
    Punishment punishment = new Punishment(PunishmentType.KICK, targetProfile.getTempUser(),
        profile.getTempUser());
    punishment.setReason(reason);
    this.punishmentManager.executePunishment(punishment);
  }

}
