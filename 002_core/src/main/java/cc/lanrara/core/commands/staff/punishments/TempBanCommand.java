/*
 * Issues a timed ban. It rejects permanent durations and targets whose punish power is equal to or
 * higher than the sender's, then builds a BAN punishment with the reason and duration and executes
 * it through the punishment manager.
 */
package cc.lanrara.core.commands.staff.punishments;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.group.GroupPower;
import cc.lanrara.core.profile.temp.TempInfoStoreProfile;
import cc.lanrara.core.punishments.Punishment;
import cc.lanrara.core.punishments.PunishmentManager;
import cc.lanrara.core.punishments.PunishmentType;
import cc.lanrara.core.util.Duration;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;
import com.jonahseguin.drink.annotation.Text;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class TempBanCommand {

  private final BattleAPI battleAPI;
  private final PunishmentManager punishmentManager;

  public TempBanCommand(BattleAPI battleAPI) {
    this.battleAPI = battleAPI;
    this.punishmentManager = battleAPI.getPunishmentManager();
  }

  @Command(name = "", desc = "Temp Ban", usage = "<player> <duration> <reason>")
  @Require("core.tempban")
  public void tempBan(@Sender Player player, TempInfoStoreProfile targetProfile, Duration duration,
      @Text String reason) {
    // PERMANENT is a marker value of Duration, and this command accepts only finite lengths.
    if (duration.getValue() == Duration.PERMANENT) {
      player.sendMessage(ChatColor.RED + "You cannot permanent ban here!");
      return;
    }

    // The sender's highest PUNISH group must beat the target's strictly, so a sender at 40 is
    // refused against a target at 40 or 60 and gets a message.
    if (this.battleAPI.getProfileManager().getProfile(player)
        .getHighest(GroupPower.PUNISH).getPunishPower()
        <= targetProfile.getHighest(GroupPower.PUNISH).getPunishPower()) {
      player.sendMessage(
          ChatColor.RED + "You do not have enough punishment power to execute this action.");
      return;
    }

    // The issuer's profile is fetched again here, after the power check, to get its temp user.
    Punishment punishment = new Punishment(
        PunishmentType.BAN, targetProfile,
        this.battleAPI.getProfileManager().getProfile(player).getTempUser());

    // The reason is all the remaining text captured by @Text, and the time is the parsed
    // duration's value.
    punishment.setReason(reason);
    punishment.setTime(duration.getValue());

    this.punishmentManager.executePunishment(punishment);

  }

}
