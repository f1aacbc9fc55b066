/*
 * Lets a developer build a punishment reason step by step through the "reasons" subcommands and
 * then save it. Each player's draft is a ReasonCreator kept in a map under their UUID. "add"
 * creates it; "type", "modality", "add-time" and "set-icon" fill it in. "complete" passes it to
 * the punishment manager and drops it once canSave reports it ready. Subcommands are grouped by
 * how many arguments they need, so the argument-count checks between the groups decide which
 * branches a call can reach.
 */
package cc.lanrara.core.commands.developer;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.punishments.PunishmentModality;
import cc.lanrara.core.punishments.PunishmentType;
import cc.lanrara.core.punishments.reasons.ReasonCreator;
import cc.lanrara.core.util.TimeStamp;
import cc.lanrara.core.util.command.BattleCommand;

import java.util.HashMap;
import java.util.UUID;

import org.apache.commons.lang.math.NumberUtils;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PunishmentsManageCommand extends BattleCommand {

  private final BattleCore battleCore;
  private final BattleAPI battleAPI;
  /**
   * Drafts in progress, one per player UUID. An entry is added by "add" and removed only after a
   * successful "complete", so a player cannot start a second reason until the first is saved.
   */
  private final HashMap<UUID, ReasonCreator> reasonCreatorHashMap;

  public PunishmentsManageCommand(BattleCore battleCore, BattleAPI battleAPI) {
    super("managepunishments");
    this.battleCore = battleCore;
    this.battleAPI = battleAPI;
    this.reasonCreatorHashMap = new HashMap<>();
  }

  /**
   * Console senders are ignored without a message, a missing core.developer permission stops the
   * call, and a bare command prints the help list. Every path returns true, so Bukkit never prints
   * the command's usage line.
   */
  public boolean onCommand(CommandSender commandSender, Command command, String s,
      String[] args) {
    if (!(commandSender instanceof Player)) {
      return true;
    }
    if (!testPermission(commandSender, "core.developer")) {
      return true;
    }
    if (args.length < 1) {
      sendHelp(commandSender);
      return true;
    }
    Player player = (Player) commandSender;
    // Any first argument other than "reasons" falls through to the final return with no response.
    if (args[0].equalsIgnoreCase("reasons")) {
      if (args.length < 2) {
        return true;
      }
      if (args[1].equalsIgnoreCase("set-icon")) {
        // set-icon and complete need only two arguments, so they are handled before the
        // three-argument check below.
        if (!this.reasonCreatorHashMap.containsKey(player.getUniqueId())) {
          player.sendMessage(ChatColor.RED + "You are not creating a reason to set an item for!");
          return true;
        }
        if (player.getItemInHand().getType() == Material.AIR) {
          player.sendMessage(
              ChatColor.RED + "You must hold the item you would like to use for the reason icon.");
          return true;
        }
        // The stack in the player's hand becomes the reason's icon. The AIR check above rejects an
        // empty hand.
        this.reasonCreatorHashMap.get(player.getUniqueId()).setItemStack(player.getItemInHand());
        player.sendMessage(ChatColor.GREEN + "Set the reason icon to: " + ChatColor.WHITE
            + player.getItemInHand().getType().name());
        return true;
      } else if (args[1].equalsIgnoreCase("complete")) {
        if (!this.reasonCreatorHashMap.containsKey(player.getUniqueId())) {
          player.sendMessage(ChatColor.RED + "You are not creating a reason to complete!");
          return true;
        }
        ReasonCreator reasonCreator = this.reasonCreatorHashMap.get(player.getUniqueId());
        // If canSave reports the draft incomplete, it stays in the map so the player can set the
        // missing parts and run complete again.
        if (reasonCreator.canSave()) {
          this.battleAPI.getPunishmentManager().writeNewReason(reasonCreator);
          player.sendMessage(ChatColor.GREEN + "Reason Saved.");
          this.reasonCreatorHashMap.remove(player.getUniqueId());
        } else {
          player.sendMessage(ChatColor.RED + "Unable to save, one or more objects have not been set!");
        }
      }
      // Every branch from here reads args[2]. A two-argument call, including a complete that did
      // not return above, ends here.
      if (args.length < 3) {
        return true;
      }
      if (args[1].equalsIgnoreCase("add")) {
        if (this.reasonCreatorHashMap.containsKey(player.getUniqueId())) {
          player.sendMessage(ChatColor.RED + "You are already creating an reason.");
          return true;
        }
        // Every word from args[2] on is appended with a trailing space, and the substring below
        // drops the last one. For example, "reasons add Fly Hacking" names the reason "Fly
        // Hacking".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 2; i < args.length; i++) {
          stringBuilder.append(args[i]).append(" ");
        }
        ReasonCreator reasonCreator = new ReasonCreator(
            stringBuilder.substring(0, stringBuilder.length() - 1));
        player
            .sendMessage(ChatColor.GREEN + "You are now creating a punishment reason: " + ChatColor.WHITE + stringBuilder);
        this.reasonCreatorHashMap.put(player.getUniqueId(), reasonCreator);
        return true;
      } else if (args[1].equalsIgnoreCase("modality")) {
        if (!this.reasonCreatorHashMap.containsKey(player.getUniqueId())) {
          player.sendMessage(ChatColor.RED + "You are not creating an reason to set the modality for.");
          return true;
        }
        ReasonCreator reasonCreator = this.reasonCreatorHashMap.get(player.getUniqueId());
        // Upper-casing makes the match case-insensitive. An unknown name leaves the draft
        // unchanged and sends an error.
        switch (args[2].toUpperCase()) {
          case "GENERAL":
            reasonCreator.setPunishmentModality(PunishmentModality.GENERAL);
            break;
          case "HCF":
            reasonCreator.setPunishmentModality(PunishmentModality.HCF);
            break;
          case "UHC":
            reasonCreator.setPunishmentModality(PunishmentModality.UHC);
            break;
          default:
            player.sendMessage(ChatColor.RED + "Unknown modality!");
            return true;
        }
        player.sendMessage(ChatColor.GREEN + "Modality set!");
      } else if (args[1].equalsIgnoreCase("type")) {
        if (!this.reasonCreatorHashMap.containsKey(player.getUniqueId())) {
          player.sendMessage(ChatColor.RED + "You are not creating an reason to set the modality for.");
          return true;
        }
        ReasonCreator reasonCreator = this.reasonCreatorHashMap.get(player.getUniqueId());
        // Matches "ban", "mute" or "warn" in any case; any other value leaves the type unchanged.
        switch (args[2].toUpperCase()) {
          case "BAN":
            reasonCreator.setPunishmentType(PunishmentType.BAN);
            break;
          case "MUTE":
            reasonCreator.setPunishmentType(PunishmentType.MUTE);
            break;
          case "WARN":
            reasonCreator.setPunishmentType(PunishmentType.WARN);
            break;
          default:
            player.sendMessage(ChatColor.RED + "Unknown type!");
            return true;
        }
        player.sendMessage(ChatColor.GREEN + "Type set!");
      }
      // add-time needs both a length and a unit, so it is reached only with four or more
      // arguments. Three-argument type and modality calls end here.
      if (args.length < 4) {
        return true;
      }
      if (args[1].equalsIgnoreCase("add-time")) {
        if (!this.reasonCreatorHashMap.containsKey(player.getUniqueId())) {
          player.sendMessage(ChatColor.RED + "You are not creating an reason to add the time for.");
          return true;
        }
        ReasonCreator reasonCreator = this.reasonCreatorHashMap.get(player.getUniqueId());
        // NumberUtils.isNumber also accepts forms such as "1.5" that parseInt rejects. For that
        // reason the parse is still guarded and reports the same format error.
        if (NumberUtils.isNumber(args[2])) {
          int length;
          try {
            length = Integer.parseInt(args[2]);
          } catch (NumberFormatException e) {
            player.sendMessage(ChatColor.RED + "Incorrect Format!");
            return true;
          }
          //check if type exists
          if (TimeStamp.getTimeStamp(args[3]) != null) {
            // getTimeStamp returns null for an unknown unit name. In that case nothing is added
            // and no message is sent.
            TimeStamp timeStamp = TimeStamp.getTimeStamp(args[3]);
            assert timeStamp != null;
            // The length is scaled by the unit's multiplier before it is added. For example,
            // "add-time 2 day" passes 2 times the day multiplier, and each further call passes one
            // more length.
            reasonCreator.addNextLength(length * timeStamp.getMultiplier());
            player.sendMessage(ChatColor.GREEN + "Time Added!");
          }
        } else {
          player.sendMessage(ChatColor.RED + "Incorrect Format!");
        }
      }
    }
    return true;
  }

  /**
   * Prints a bordered list of the reasons subcommands with their argument forms and one sample
   * add-time call.
   */
  @Override
  public void sendHelp(CommandSender commandSender) {
    commandSender.sendMessage(ChatColor.RED.toString() + ChatColor.STRIKETHROUGH + "-----------------------------");
    commandSender.sendMessage(ChatColor.GRAY + "»" + ChatColor.WHITE + "/punishments reasons add <reason>");
    commandSender.sendMessage(ChatColor.GRAY + "»" + ChatColor.WHITE + "/punishments reasons type <type> (warn, mute, ban)");
    commandSender.sendMessage(ChatColor.GRAY + "»" + ChatColor.WHITE + "/punishments reasons modality <modality> (general, uhc, hcf)");
    commandSender.sendMessage(ChatColor.GRAY + "»" + ChatColor.WHITE + "/punishments reasons add-time <length> <timestamp> (minute, day, month, year, perm)");
    commandSender.sendMessage(ChatColor.GRAY + "»" + ChatColor.GRAY + ChatColor.ITALIC + "/punishments reasons add-time 1 month");
    commandSender.sendMessage(ChatColor.GRAY + "»" + ChatColor.WHITE + "/punishments reasons set-icon");
    commandSender.sendMessage(ChatColor.GRAY + "»" + ChatColor.WHITE + "/punishments reasons complete");
    commandSender.sendMessage(ChatColor.GRAY + "»" + ChatColor.WHITE + "/punishments reasons");
    commandSender.sendMessage(ChatColor.RED.toString() + ChatColor.STRIKETHROUGH + "-----------------------------");
  }
}
