/*
 * Handles the coins command. With no arguments, a player sees their own balance; everything else
 * needs core.admin. Admins can check, add to, remove from or (console only) buy coins for a target
 * named by exact name. An online target's loaded profile is changed in memory. An offline target
 * is looked up asynchronously by last known name, changed, saved through update, then removed from
 * the profile manager. Each add, remove and buy stores a CoinLog with the before and after
 * balances, the action and the sender's name.
 */
package cc.lanrara.core.commands.admin;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.profile.data.CurrencyData;
import cc.lanrara.core.profile.logs.CoinLog;
import cc.lanrara.core.redis.RedisManager;
import cc.lanrara.core.util.TimeUtil;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.BattleCommand;

import java.util.concurrent.CompletableFuture;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class CoinsCommand extends BattleCommand {

    private final JavaPlugin javaPlugin;
    private final BattleAPI battleAPI;
    private final ProfileManager profileManager;
    private final RedisManager redisManager;

    public CoinsCommand(JavaPlugin javaPlugin, BattleAPI battleAPI) {
        super("coins");
        this.javaPlugin = javaPlugin;
        this.battleAPI = battleAPI;
        this.profileManager = battleAPI.getProfileManager();
        this.redisManager = battleAPI.getRedisManager();
    }

    /**
     * Every path returns true, and failures are reported by messages sent to the sender.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The own-balance view needs no permission. A console sender with no arguments falls
        // through to the permission check and then gets the help.
        if (args.length == 0 && sender instanceof Player) {
            Player player = (Player) sender;
            Profile profile = profileManager.getProfile(player.getUniqueId());
            CurrencyData currencyData = profile.getCurrencyData();
            sender.sendMessage(CC.translate("&bCoins: &e" + currencyData.getCoins()));
            return true;
        }
        // Returns early when the sender lacks core.admin; nothing below runs without it.
        if (!testPermission(sender, "core.admin"))
            return true;
        if (args.length < 2) {
            sendHelp(sender);
            return true;
        }
        String action = args[0];
        String playerName = args[1];
        // Only an exact online name match uses the in-memory profile; otherwise each action goes
        // through the offline lookup by last name.
        Player player = Bukkit.getPlayerExact(playerName);
        // "check" is handled only with exactly two arguments. "/coins check Steve 5" falls through
        // to amount parsing and then reaches the switch's default, which shows help.
        if (args.length == 2) {
            if (action.equals("check")) {
                if (player == null) {
                    // A null future is treated as "player not found" and reported at once.
                    // Otherwise the reply is sent later, when the future completes.
                    CompletableFuture<Profile> completableFuture = battleAPI.getOfflineProfileByLastName(playerName);
                    if (completableFuture == null) {
                        sender.sendMessage(ChatColor.RED + "Error: " + ChatColor.YELLOW + "Player not found!");
                        return true;
                    }
                    completableFuture.thenAccept(offlineProfile -> {
                        CurrencyData offlineCurrencyData = offlineProfile.getCurrencyData();
                        sender.sendMessage(CC.translate("&bCoins of &e" + playerName + "&f: &6" + offlineCurrencyData.getCoins()));
                    });
                } else {
                    Profile profile = profileManager.getProfile(player);
                    CurrencyData currencyData = profile.getCurrencyData();
                    sender.sendMessage(CC.translate("&bCoins of &b" + playerName + "&f: &e" + currencyData.getCoins()));
                }
                return true;
            }
        }
        if (args.length < 3) {
            sendHelp(sender);
            return true;
        }
        int amount;
        try {
            // The amount is parsed before the action is matched, so "/coins foo Steve x" gets the
            // number error rather than help. Negative amounts are not rejected here.
            amount = Integer.parseInt(args[2]);
        } catch (NumberFormatException e) {
            sender.sendMessage(ChatColor.RED + "Error: " + ChatColor.YELLOW + "The amount must be a number!");
            return true;
        }
        switch (action) {
            case "add": {
                if (player == null) {
                    CompletableFuture<Profile> completableFuture = battleAPI.getOfflineProfileByLastName(playerName);
                    if (completableFuture == null) {
                        sender.sendMessage(ChatColor.RED + "Error: " + ChatColor.YELLOW + "Player not found!");
                        return true;
                    }
                    // The order is: read the old balance, increase it, save, remove from the
                    // manager, store the log, reply. For example, 100 coins plus 50 logs 100 to
                    // 150 as ADDED.
                    completableFuture.thenAccept(offlineProfile -> {
                        CurrencyData offlineCurrencyData = offlineProfile.getCurrencyData();
                        int offlineBefore = offlineCurrencyData.getCoins();
                        offlineCurrencyData.increaseCoins(amount);
                        offlineProfile.update(javaPlugin, battleAPI, true);
                        profileManager.removeUser(offlineProfile.getUuid());
                        battleAPI.storeCoinLog(new CoinLog(offlineProfile.getUuid(), offlineBefore, offlineCurrencyData.getCoins(),
                                TimeUtil.currentTime(), CoinLog.Action.ADDED, sender.getName()));
                        sender.sendMessage(CC.translate("&eAdded &6" + amount + " &eCoins to &6" + playerName + "'s&e balance!"));
                    });
                    break;
                }
                // For an online target only the in-memory profile changes; this path makes no
                // update call.
                Profile profile = profileManager.getProfile(player);
                CurrencyData currencyData = profile.getCurrencyData();
                int before = currencyData.getCoins();
                currencyData.increaseCoins(amount);
                battleAPI.storeCoinLog(new CoinLog(profile.getUuid(), before, currencyData.getCoins(),
                        TimeUtil.currentTime(), CoinLog.Action.ADDED, sender.getName()));
                sender.sendMessage(CC.translate("&eAdded &6" + amount + " &eCoins to &6" + playerName + "'s&e balance!"));
                break;
            }
            case "remove": {
                if (player == null) {
                    CompletableFuture<Profile> completableFuture = battleAPI.getOfflineProfileByLastName(playerName);
                    if (completableFuture == null) {
                        sender.sendMessage(ChatColor.RED + "Error: " + ChatColor.YELLOW + "Player not found!");
                        return true;
                    }
                    completableFuture.thenAccept(offlineProfile -> {
                        CurrencyData offlineCurrencyData = offlineProfile.getCurrencyData();
                        int offlineBefore = offlineCurrencyData.getCoins();
                        // What happens below zero depends on decreaseCoins. The log records
                        // whatever balance results, e.g. 30 minus 50 logs 30 and the value
                        // getCoins then returns.
                        offlineProfile.getCurrencyData().decreaseCoins(amount);
                        offlineProfile.update(javaPlugin, battleAPI, true);
                        profileManager.removeUser(offlineProfile.getUuid());
                        battleAPI.storeCoinLog(new CoinLog(offlineProfile.getUuid(), offlineBefore, offlineCurrencyData.getCoins(),
                                TimeUtil.currentTime(), CoinLog.Action.REMOVED, sender.getName()));
                        sender.sendMessage(CC.translate("&eRemoved &6" + amount + " &eCoins from &6" + playerName + "'s&e balance!"));
                    });
                    break;
                }
                Profile profile = profileManager.getProfile(player);
                CurrencyData currencyData = profile.getCurrencyData();
                int before = currencyData.getCoins();
                currencyData.decreaseCoins(amount);
                battleAPI.storeCoinLog(new CoinLog(profile.getUuid(), before, currencyData.getCoins(),
                        TimeUtil.currentTime(), CoinLog.Action.REMOVED, sender.getName()));
                sender.sendMessage(CC.translate("&eRemoved &6" + amount + " &eCoins from &6" + playerName + "'s&e balance!"));
                break;
            }
            // Buy matches add except that it requires the console and logs the BUY action. On the
            // offline path, buy stores the log before saving, while add saves first.
            case "buy":
               // The console check only runs after the amount has parsed, so a non-number still
               // gets the number error first.
               if (!(sender instanceof ConsoleCommandSender)) {
                   sender.sendMessage(ChatColor.RED + "Error: " + ChatColor.YELLOW + "You must be a console to use this command!");
                   return true;
               }
                if (player == null) {
                    CompletableFuture<Profile> completableFuture = battleAPI.getOfflineProfileByLastName(playerName);
                    if (completableFuture == null) {
                        sender.sendMessage(ChatColor.RED + "Error: " + ChatColor.YELLOW + "Player not found!");
                        return true;
                    }
                    completableFuture.thenAccept(offlineProfile -> {
                        CurrencyData offlineCurrencyData = offlineProfile.getCurrencyData();
                        int offlineBefore = offlineCurrencyData.getCoins();
                        offlineCurrencyData.increaseCoins(amount);
                        battleAPI.storeCoinLog(new CoinLog(offlineProfile.getUuid(), offlineBefore, offlineCurrencyData.getCoins(),
                                TimeUtil.currentTime(), CoinLog.Action.BUY, sender.getName()));
                        offlineProfile.update(javaPlugin, battleAPI, true);
                        profileManager.removeUser(offlineProfile.getUuid());
                        sender.sendMessage(CC.translate("&eAdded &6" + amount + " &eCoins to &6" + playerName + "'s&e balance!"));
                    });
                    break;
                }
                Profile profile = profileManager.getProfile(player);
                CurrencyData currencyData = profile.getCurrencyData();
                int before = currencyData.getCoins();
                currencyData.increaseCoins(amount);
                battleAPI.storeCoinLog(new CoinLog(profile.getUuid(), before, currencyData.getCoins(),
                        TimeUtil.currentTime(), CoinLog.Action.BUY, sender.getName()));
                sender.sendMessage(CC.translate("&eAdded &6" + amount + " &eCoins to &6" + playerName + "'s&e balance!"));
                break;

            // Unknown actions, and "check" with extra arguments, land here and get the help.
            default:
                sendHelp(sender);
        }
        return true;
    }

    @Override
    public void sendHelp(CommandSender sender) {
        sender.sendMessage(CC.translate("&7&m--------------------------"));
        sender.sendMessage(CC.translate("&e/coins add <player> <amount>"));
        sender.sendMessage(CC.translate("&e/coins remove <player> <amount>"));
        sender.sendMessage(CC.translate("&e/coins buy <player> <amount>"));
        sender.sendMessage(CC.translate("&e/coins check <player>"));
        sender.sendMessage(CC.translate("&7&m--------------------------"));

    }
}
