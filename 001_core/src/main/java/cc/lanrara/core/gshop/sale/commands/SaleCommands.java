/*
 * Admin commands that start and stop timed sales, plus a one-use player command. Creating a sale
 * stores a Sale keyed by its SaleType in the map from SaleManager.getSales(), so there is at most
 * one sale per type. Each create or remove also sends a createtimer or removetimer command as the
 * console. The timer label is built from the type and amount, so the label a removal rebuilds must
 * equal the one used at creation. rankSale spends a "buy_rank_sale" metadata flag that the player
 * must already carry.
 */
package cc.lanrara.core.gshop.sale.commands;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.gshop.sale.Sale;
import cc.lanrara.core.gshop.sale.SaleManager;
import cc.lanrara.core.gshop.sale.SaleType;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.util.onedoteight.TitleBuilder;
import cc.lanrara.core.util.TimeUtil;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class SaleCommands {

    @Command(names = {"sale create"}, permission = "HEADADMINISTRATOR")
    public static void create(Player sender, @Param(name = "type") String type, @Param(name = "time") String time, @Param(name = "amount", defaultValue = "0") int amount) {
        // An unknown type name gives null and ends the command before any state or timer changes.
        SaleType saleType = SaleType.getByName(type);

        if (saleType == null) {
            sender.sendMessage(CC.RED + "Sale type not found!");
            sender.sendMessage(CC.RED + "Available types: " + CC.GRAY + "RANK, ITEMS");
            return;
        }

        // The end time is the current time plus the parsed duration; for example, if the string
        // parses to 3600000 ms, the sale ends one hour after the command.
        long timeLong = TimeUtil.parseTimeLong(time);
        Sale sale = new Sale(amount, saleType, System.currentTimeMillis() + timeLong);
        // put replaces any sale of the same type and returns it, so previous is the sale being
        // overwritten, or null if none was running.
        Sale previous = SaleManager.getSales().put(saleType, sale);

        // The old timer is removed only when the amount changed, because the amount is part of the
        // label; with an equal amount the label is identical and no removal is sent.
        if (previous != null && previous.getAmount() != amount) {
            if (saleType == SaleType.ITEMS) {
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "removetimer &b&lBUY 1 GET " + previous.getAmount());
            } else if (saleType == SaleType.RANK) {
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "removetimer &d&lx" + previous.getAmount() + " Rank Sale");
            }
        }

        if (saleType == SaleType.ITEMS) {
            // The raw time string, not the parsed milliseconds, is passed on to createtimer.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "createtimer " + time + " &b&lBUY 1 GET " + amount);
        } else if (saleType == SaleType.RANK) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "createtimer " + time + " &d&lx" + amount + " Rank Sale");
        } else {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "createtimer " + time + " &3&lFlash Sale");
        }

        // Any type other than ITEMS or RANK gets the flash sale title, which shows the amount as a
        // percentage.
        Bukkit.getOnlinePlayers().forEach(player -> {
            TitleBuilder titleBuilder;

            if (saleType == SaleType.ITEMS) {
                titleBuilder = new TitleBuilder("&b&lBUY 1 GET " + amount, "&bhas started!", 20, 80, 20);
            } else if (saleType == SaleType.RANK) {
                titleBuilder = new TitleBuilder("&d&lx" + amount + " Rank Sale", "&dhas started!", 20, 80, 20);
            } else {
                titleBuilder = new TitleBuilder("&3&lFlash sale &a(" + amount + "%)", "&3has started!", 20, 80, 20);
            }

            titleBuilder.send(player);
            player.playSound(player.getLocation(), Sound.WITHER_DEATH, 1, 1);
        });

        sender.sendMessage(CC.translate("&aSale created!"));
    }

    @Command(names = {"sale remove"}, permission = "HEADADMINISTRATOR")
    public static void remove(Player sender, @Param(name = "type") String type) {

        SaleType saleType = SaleType.getByName(type);
        if (saleType == null) {
            sender.sendMessage(CC.RED + "Sale type not found!");
            sender.sendMessage(CC.RED + "Available types: " + CC.GRAY + "RANK, ITEMS");
            return;
        }

        // remove returns the stored sale, or null if that type had none.
        Sale sale = SaleManager.getSales().remove(saleType);

        // Only ITEMS and RANK stop here when nothing is stored; other types go on to the flash
        // sale removal, whose label holds no amount.
        if (sale == null && (saleType == SaleType.ITEMS || saleType == SaleType.RANK)) {
            sender.sendMessage(CC.RED + "No sale of that type is running!");
            return;
        }

        // The labels are rebuilt from the stored amount so they match the ones the create command
        // sent.
        if (saleType == SaleType.ITEMS) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "removetimer &b&lBUY 1 GET " + sale.getAmount());
        } else if (saleType == SaleType.RANK) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "removetimer &d&lx" + sale.getAmount() + " Rank Sale");
        } else {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "removetimer &3&lFlash Sale");
        }

        sender.sendMessage(CC.translate("&aSale removed!"));
    }

    @Command(names = "ranksale", permission = "")
    public static void rankSale(Player sender, @Param(name = "target") UUID uuid) {
        // The name is looked up before the flag check, so the lookup runs even when the command is
        // refused.
        String name = StormUUIDCache.name(uuid);

        if (!sender.hasMetadata("buy_rank_sale")) {
            sender.sendMessage(CC.RED + "You are not allowed to use this command!");
            return;
        }

        // Removing the flag makes the command usable once per grant.
        sender.removeMetadata("buy_rank_sale", CorePlugin.getInstance());

        Bukkit.broadcastMessage(CC.translate("&7➥ &6" + sender.getName() + " &ehas choose &6" + name + " &eto receive their &b&lExtra Rank&e!"));
    }

}
