/*
 * Handles the gold currency command. A player with no arguments sees their own balance. Holders of
 * core.admin can check, add or remove gold by player name, and the console alone can record a
 * purchase with buy. Online targets are changed on the profile held by ProfileManager. Offline
 * targets are loaded asynchronously by last known name, changed, saved with update and then
 * dropped from ProfileManager with removeUser. Every add, remove and buy stores a GoldLog with the
 * balance before and after, the time, the action and the sender's name.
 */
package cc.lanrara.core.commands.admin;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.profile.data.CurrencyData;
import cc.lanrara.core.profile.logs.GoldLog;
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

public class GoldCommand extends BattleCommand {

    private final JavaPlugin javaPlugin;
    private final BattleAPI battleAPI;
    private final ProfileManager profileManager;
    private final RedisManager redisManager;


    public GoldCommand(JavaPlugin javaPlugin, BattleAPI battleAPI) {
        super("gold");
        this.javaPlugin = javaPlugin;
        this.battleAPI = battleAPI;
        // Both managers are read from the API once, here, so the command keeps the instances
        // returned at construction time.
        this.profileManager = battleAPI.getProfileManager();
        this.redisManager = battleAPI.getRedisManager();
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Only a player sending a bare /gold skips the permission check. The console sending /gold
        // with no arguments falls through to the check and then to the help text.
        if (args.length == 0 && commandSender instanceof Player) {
            Player player = (Player) commandSender;
            Profile profile = profileManager.getProfile(player.getUniqueId());
            CurrencyData currencyData = profile.getCurrencyData();

            commandSender.sendMessage(CC.translate("&eGold: &6" + currencyData.getGold()));

            return true;
        }

        // Everything past this point needs core.admin. Returning true on denial stops Bukkit from
        // printing the command's usage string.
        if (!testPermission(commandSender, "core.admin")) {
            return true;
        }

        if (args.length < 2) {
            sendHelp(commandSender);
            return true;
        }

        String type = args[0];
        String targetName = args[1];
        // A null result means the name is not online, which routes each subcommand to its offline,
        // future-based branch.
        Player player = Bukkit.getPlayerExact(targetName);

        // check needs exactly two arguments. "check Steve 5" does not match here, so it goes on to
        // parse 5 and then reaches the switch's default help.
        if (args.length == 2 && type.equals("check")) {
            if (player == null) {
                CompletableFuture<Profile> completableFuture = battleAPI.getOfflineProfileByLastName(targetName);

                // A null future means no stored profile matched that last name. A non-null one
                // completes later, and the reply is sent from its callback.
                if (completableFuture == null) {
                    commandSender.sendMessage(ChatColor.RED + "Error: " + ChatColor.YELLOW + "Player not found!");
                    return true;
                }

                // If the future completes exceptionally, this callback does not run and the sender
                // gets no reply.
                completableFuture.thenAccept(offlineProfile -> {
                    CurrencyData offlineCurrencyData = offlineProfile.getCurrencyData();
                    commandSender.sendMessage(CC.translate("&eGold of &6" + targetName + "&e: &6" + offlineCurrencyData.getGold()));
                });
            } else {
                Profile profile = profileManager.getProfile(player);
                CurrencyData currencyData = profile.getCurrencyData();
                commandSender.sendMessage(CC.translate("&eGold of &6" + targetName + "&e: &6" + currencyData.getGold()));
            }
            return true;
        }

        if (args.length < 3) {
            sendHelp(commandSender);
            return true;
        }

        int amount;

        try {
            // The parsed value is used as is, so "-5" reaches increaseGold or decreaseGold
            // unchanged. Input such as "abc", or digits beyond the int range, throws and gets the
            // number error below.
            amount = Integer.parseInt(args[2]);
        } catch (NumberFormatException e) {
            commandSender.sendMessage(ChatColor.RED + "Error: " + ChatColor.YELLOW + "The amount must be a number!");
            return true;
        }

        switch (type) {
            case "add" -> {
                if (player == null) {
                    CompletableFuture<Profile> completableFuture = battleAPI.getOfflineProfileByLastName(targetName);

                    if (completableFuture == null) {
                        commandSender.sendMessage(ChatColor.RED + "Error: " + ChatColor.YELLOW + "Player not found!");
                        return true;
                    }

                    // The order matters: read the old balance, change it, save with update, remove
                    // the loaded profile from ProfileManager, then log using the balance still
                    // held on the detached object.
                    completableFuture.thenAccept(offlineProfile -> {
                        CurrencyData offlineCurrencyData = offlineProfile.getCurrencyData();
                        int offlineBefore = offlineCurrencyData.getGold();
                        offlineCurrencyData.increaseGold(amount);
                        offlineProfile.update(javaPlugin, battleAPI, true);
                        profileManager.removeUser(offlineProfile.getUuid());
                        battleAPI.storeGoldLog(new GoldLog(offlineProfile.getUuid(), offlineBefore, offlineCurrencyData.getGold(), TimeUtil.currentTime(), GoldLog.Action.ADDED, commandSender.getName()));

                        commandSender.sendMessage(CC.translate("&eAdded &6" + amount + " &egold to &6" + targetName + "'s&e balance!"));
                    });
                } else {
                    // The online branch changes the profile held in ProfileManager and makes no
                    // update call here.
                    Profile profile = profileManager.getProfile(player);
                    CurrencyData currencyData = profile.getCurrencyData();
                    int before = currencyData.getGold();
                    currencyData.increaseGold(amount);
                    // The before value is read ahead of the change and getGold again after it. A
                    // 100-gold player given 50 is therefore logged as 100 to 150, or as whatever
                    // value increaseGold actually produced.
                    battleAPI.storeGoldLog(new GoldLog(profile.getUuid(), before, currencyData.getGold(), TimeUtil.currentTime(), GoldLog.Action.ADDED, commandSender.getName()));

                    commandSender.sendMessage(CC.translate("&eAdded &6" + amount + " &egold to &6" + targetName + "'s&e balance!"));
                }
            }
            case "remove" -> {
                if (player == null) {
                    CompletableFuture<Profile> completableFuture = battleAPI.getOfflineProfileByLastName(targetName);

                    if (completableFuture == null) {
                        commandSender.sendMessage(ChatColor.RED + "Error: " + ChatColor.YELLOW + "Player not found!");
                        return true;
                    }

                    completableFuture.thenAccept(offlineProfile -> {
                        CurrencyData offlineCurrencyData = offlineProfile.getCurrencyData();
                        int offlineBefore = offlineCurrencyData.getGold();
                        // The after value is taken from currencyData once decreaseGold returns, so
                        // any limit applied inside it shows up in the log and not in the message,
                        // which echoes the requested amount.
                        offlineProfile.getCurrencyData().decreaseGold(amount);
                        offlineProfile.update(javaPlugin, battleAPI, true);
                        profileManager.removeUser(offlineProfile.getUuid());
                        battleAPI.storeGoldLog(new GoldLog(offlineProfile.getUuid(), offlineBefore, offlineCurrencyData.getGold(), TimeUtil.currentTime(), GoldLog.Action.REMOVED, commandSender.getName()));

                        commandSender.sendMessage(CC.translate("&eRemoved &6" + amount + " &egold from &6" + targetName + "'s&e balance!"));
                    });
                } else {
                    Profile profile = profileManager.getProfile(player);
                    CurrencyData currencyData = profile.getCurrencyData();
                    int before = currencyData.getGold();
                    currencyData.decreaseGold(amount);
                    battleAPI.storeGoldLog(new GoldLog(profile.getUuid(), before, currencyData.getGold(), TimeUtil.currentTime(), GoldLog.Action.REMOVED, commandSender.getName()));

                    commandSender.sendMessage(CC.translate("&eRemoved &6" + amount + " &egold from &6" + targetName + "'s&e balance!"));
                }
            }

            // buy adds gold like add, but it is refused for any sender other than the console and
            // is logged with the BUY action.
            case "buy" -> {
                // Check if sender is console
                if (!(commandSender instanceof ConsoleCommandSender)) {
                    commandSender.sendMessage(ChatColor.RED + "Error: " + ChatColor.YELLOW + "You must be a console to use this command!");
                    return true;
                }

                if(player == null) {
                    CompletableFuture<Profile> completableFuture = battleAPI.getOfflineProfileByLastName(targetName);

                    if (completableFuture == null) {
                        commandSender.sendMessage(ChatColor.RED + "Error: " + ChatColor.YELLOW + "Player not found!");
                        return true;
                    }

                    completableFuture.thenAccept(offlineProfile -> {
                        CurrencyData offlineCurrencyData = offlineProfile.getCurrencyData();
                        int offlineBefore = offlineCurrencyData.getGold();
                        offlineCurrencyData.increaseGold(amount);
                        // Unlike add and remove, the log is stored before update and removeUser.
                        // The after value is still read once the increase is done.
                        battleAPI.storeGoldLog(new GoldLog(offlineProfile.getUuid(), offlineBefore, offlineCurrencyData.getGold(), TimeUtil.currentTime(), GoldLog.Action.BUY, commandSender.getName()));

                        offlineProfile.update(javaPlugin, battleAPI, true);
                        profileManager.removeUser(offlineProfile.getUuid());

                        commandSender.sendMessage(CC.translate("&eAdded &6" + amount + " &egold to &6" + targetName + "'s&e balance!"));
                    });
                } else {
                    Profile profile = profileManager.getProfile(player);
                    CurrencyData currencyData = profile.getCurrencyData();
                    int before = currencyData.getGold();
                    currencyData.increaseGold(amount);
                    battleAPI.storeGoldLog(new GoldLog(profile.getUuid(), before, currencyData.getGold(), TimeUtil.currentTime(), GoldLog.Action.BUY, commandSender.getName()));

                    commandSender.sendMessage(CC.translate("&eAdded &6" + amount + " &egold to &6" + targetName + "'s&e balance!"));
                }

             }
            // Reached for any unknown subcommand, and for check given a numeric third argument.
            default -> sendHelp(commandSender);
        }

        // Offline changes finish after this return. Their confirmations arrive later from the
        // future callbacks.
        return true;
    }

    @Override
    public void sendHelp(CommandSender sender) {
        sender.sendMessage(CC.translate("&7&m--------------------------"));
        sender.sendMessage(CC.translate("&e/gold add <player> <amount>"));
        sender.sendMessage(CC.translate("&e/gold remove <player> <amount>"));
        sender.sendMessage(CC.translate("&e/gold buy <player> <amount>"));
        sender.sendMessage(CC.translate("&e/gold check <player>"));
        sender.sendMessage(CC.translate("&7&m--------------------------"));
    }
}
