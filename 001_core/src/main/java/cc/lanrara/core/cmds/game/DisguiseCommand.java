/*
 * Lets eligible players take a random name and skin and drop it again, and lets staff inspect
 * disguises and manage the name pool. disguise runs its guards (already disguised, HCF server,
 * rank), draws a name and skin from DisguiseFactory, then checks the name and applies it under a
 * class-wide lock. After the disguise is applied it writes Redis records: a hash per player and a
 * shared set of disguised UUIDs. undisguise removes the same two records. The check commands only
 * read live player state, while the admin commands change the name pool through DisguiseFactory.
 */
package cc.lanrara.core.cmds.game;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.disguise.DisguiseFactory;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_7_R4.MinecraftServer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DisguiseCommand {

  /**
   * Format for the per-player Redis hash key: %s is the UUID string, and the hash holds the name,
   * skinValue and skinSignature fields.
   */
  public static final String DISGUISE_PLAYER_HASH = "disguise#%s";
  /**
   * Key of the Redis set that holds the UUIDs of players recorded as disguised.
   */
  public static final String PLAYERS_DISGUISED = "players#disguised";

  /**
   * Declared async, which is why the check on whether a name is taken and the apply step are
   * locked together further down.
   */
  @Command(
      names = "disguise",
      permission = "",
      async = true,
      requiresPlayer = true
  )
  public static void disguise(Player sender) {
    if (sender.isDisguised()) {
      sender.sendMessage(ChatColor.RED + "You are already disguised as " + sender
          .getDisguisedName() + ".");
      return;
    }

    // Disguise is blocked by the server type and also by any server id containing "hcf" in any
    // letter case; for example, "Hcf-2" lower-cases to "hcf-2" and matches.
    if (CorePlugin.getInstance().getServerType() == ServerType.HCF ||
        CorePlugin.getInstance().getServerId().toLowerCase().contains("hcf")) {
      sender.sendMessage(CC.translate("&cDisguise is temporarily disabled in hcf"));
      return;
    }

    Profile profile = Profile.getByUuidIfAvailable(sender.getUniqueId());

    // A missing profile is handled the same way as a rank that fails allowed.
    if (profile == null || !allowed(profile.getRank())) {
      sender.sendMessage(ChatColor.RED + "You don't have permissions to use this command");
      return;
    }

    // A null name or skin from the factory ends the command with a generic error before any player
    // state changes.
    String disguiseName = DisguiseFactory.getInstance().fetchRandomName();
    if (disguiseName == null) {
      sender.sendMessage(ChatColor.RED + "An error occurred while processing your command.");
      return;
    }

    // The skin array is read as value at index 0 and signature at index 1 when it is stored in
    // Redis below.
    String[] skin =
        DisguiseFactory.getInstance().fetchRandomSkin();

    if (skin == null) {
      sender.sendMessage(ChatColor.RED + "An error occurred while processing your command.");
      return;
    }

    // Locking on the class makes the taken-name checks and the disguise call one step, so two
    // concurrent disguise commands cannot both pass with the same random name.
    synchronized (DisguiseCommand.class) {
    // The player list's disguisePlayerMap is looked up by disguised name, so a hit means someone
    // already wears this name.
    if (MinecraftServer.getServer().getPlayerList().disguisePlayerMap.containsKey(disguiseName)) {
      sender.sendMessage(ChatColor.RED + "There is another player disguised as " + disguiseName
          + ", use /undis to undisguise.");
      return;
    }

    if (Bukkit.getServer().getPlayerExact(disguiseName) != null) {
      sender.sendMessage(ChatColor.RED + "You cannot disguise as an online player.");
      return;
    }

    // fixDisguise runs before the name and skin change and handleDisguise runs after it;
    // undisguise keeps the same order.
    DisguiseFactory.getInstance().fixDisguise(sender);
    sender.disguise(disguiseName, skin);
    }
    DisguiseFactory.getInstance().handleDisguise(sender);
    sender.sendMessage(ChatColor.GREEN + "Successfully disguised as " + disguiseName);

    //Add disguise player in redis
    String nickHashName = String.format(DISGUISE_PLAYER_HASH, sender.getUniqueId().toString());

    // Redis is written only after the in-game disguise succeeded; the callback returns null
    // because no result is used.
    CorePlugin.getInstance().runBackboneRedisCommand(jedis -> {
      jedis.hmset(nickHashName, ImmutableMap.<String, String>builder()
          .put("name", disguiseName).put("skinValue", skin[0]).put("skinSignature", skin[1]).build()
      );

      if (!jedis.sismember(PLAYERS_DISGUISED, sender.getUniqueId().toString())) {
        jedis.sadd(PLAYERS_DISGUISED, sender.getUniqueId().toString());
      }

      return null;
    });
  }

  @Command(
      names = {"undisguise", "undis"},
      permission = "",
      async = true,
      requiresPlayer = true
  )
  public static void undisguise(Player sender) {
    if (!sender.isDisguised()) {
      sender.sendMessage(ChatColor.RED + "You are not disguised.");
      return;
    }

    // Same fixDisguise, change, handleDisguise order as disguise, but with no lock around it.
    DisguiseFactory.getInstance().fixDisguise(sender);
    sender.undisguise();
    DisguiseFactory.getInstance().handleDisguise(sender);
    sender.sendMessage(CC.GREEN + "You have been undisguised.");

    String nickHashName = String.format(DISGUISE_PLAYER_HASH, sender.getUniqueId().toString());

    CorePlugin.getInstance().runBackboneRedisCommand(jedis -> {
      // Deleting the hash and removing the set member undo exactly the two records that disguise
      // writes.
      jedis.del(nickHashName);

      if (jedis.sismember(PLAYERS_DISGUISED, sender.getUniqueId().toString())) {
        jedis.srem(PLAYERS_DISGUISED, sender.getUniqueId().toString());
      }

      return null;
    });
  }

  /**
   * Reports one online player's disguised name; the sender may be the console.
   */
  @Command(
      names = "disguisecheck",
      permission = "ADMINISTRATOR",
      async = true
  )
  public static void disguiseinfo(CommandSender sender, @Param(name = "target") Player target) {
    if (!target.isDisguised()) {
      sender.sendMessage(ChatColor.RED + "This player is not disguised.");
      return;
    }

    sender.sendMessage(CC.CHAT_SEPARATOR);
    sender.sendMessage(ChatColor.GOLD + target.getName() + "'s disguise information.");
    sender.sendMessage(CC.translate(" &6● &eDisguised as: " + target.getDisguisedName()));
    sender.sendMessage(CC.CHAT_SEPARATOR);
  }


  @Command(
      names = "checkdisguise",
      permission = "MOD",
      async = true
  )
  public static void checkDisguise(CommandSender sender) {
    // Collects one line per disguised online player; if none is disguised, only the heading is
    // sent.
    List<String> line = new ArrayList<>();

    for (Player players : Bukkit.getOnlinePlayers()) {
      if (!players.isDisguised()) {
        continue;
      }
      line.add("§e● §6" + players.getName() + "§e" + " disguised as " + CC.GRAY + players
          .getDisguisedName());
    }

    sender.sendMessage("§6All players disguised here\n" + String.join("\n", line));
  }

  @Command(
      names = {"disguiseadmin add", "da add"},
      permission = "DEVELOPER",
      async = true
  )
  public static void disguiseAdminAdd(CommandSender sender, @Param(name = "name") String name) {
    // Duplicates are refused before adding, and the sender's name is passed to the factory along
    // with the new name.
    if (DisguiseFactory.getInstance().existsDisguiseName(name)) {
      sender.sendMessage(ChatColor.RED + "Disguise " + name + " already exists");
      return;
    }

    DisguiseFactory.getInstance().addDisguiseName(name, sender.getName());
    sender
        .sendMessage("§eDisguise name §6" + name + "§e" + " successfully created.");
  }

  @Command(
      names = {"disguiseadmin remove", "da remove"},
      permission = "DEVELOPER",
      async = true
  )
  public static void disguiseAdminRemove(CommandSender sender,
      @Param(name = "name") String name) {
    // Removal is refused for a name the factory does not report as existing.
    if (!DisguiseFactory.getInstance().existsDisguiseName(name)) {
      sender.sendMessage(ChatColor.RED + "Disguise " + name + " not exists");
      return;
    }

    DisguiseFactory.getInstance().removeDisguiseName(name);
    sender
        .sendMessage("§eDisguise name §6" + name + "§e" + " successfully deleted.");
  }

  /**
   * Accepts two rank bands: WARRIOR through PARTNER inclusive, and SENIORMOD or higher. Any rank
   * outside both bands is refused.
   */
  private static boolean allowed(Rank other) {

    if (other.isAboveOrEqual(Rank.WARRIOR) && other.isBelowOrEqual(Rank.PARTNER)) {
      return true;
    }

    if (other.isAboveOrEqual(Rank.SENIORMOD)) {
      return true;
    }

    return false;
  }
}
