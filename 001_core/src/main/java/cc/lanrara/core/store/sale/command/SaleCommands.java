/*
 * Admin commands start and end timed store sales, and a player command opens a sign editor for a
 * rank-sale nickname. Starting a sale stores it in the store manager's active-sale map, keyed by
 * type, and replaces any earlier sale of that type. It then runs console timer commands and shows
 * every online player a title and a sound. Ending a sale takes it out of that map and removes the
 * matching timer, whose name is rebuilt from the stored amount, so both methods must build timer
 * names the same way.
 */
package cc.lanrara.core.store.sale.command;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.item.ShopItem;
import cc.lanrara.core.store.sale.Sale;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.util.onedoteight.TitleBuilder;
import cc.lanrara.core.util.TimeUtil;

import net.minecraft.server.v1_7_R4.EntityPlayer;
import net.minecraft.server.v1_7_R4.PacketPlayOutOpenSignEditor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

public class SaleCommands {

    @Command(names = {"sale start", "sale create"}, permission = "HEADADMINISTRATOR")
    public static void start(Player player, @Param(name = "type") String type, @Param(name = "time") String time, @Param(name = "amount", defaultValue = "0") int amount) {
        StoreManager storeManager = CorePlugin.getInstance().getStoreManager();
        Sale.SaleType saleType = Sale.SaleType.getByName(type);


        if (saleType == null) {
            player.sendMessage("Sale type not found!");
            player.sendMessage("Available types: RANK, ITEMS");
            return;
        }

        // A result of -1 marks an invalid time string; any other value is taken as milliseconds
        // added to the current time, so 3600000 gives a sale ending one hour from now.
        long timespan = TimeUtil.parseTimeLong(time);

        if (timespan == -1) {
            player.sendMessage("Invalid time!");
            return;
        }

        // The sale type picks which item kind the sale applies to; the rank sale ignores the given
        // amount and always uses 2.
        ShopItem.ItemType applyFor;

        if (saleType == Sale.SaleType.BUY_1_GET_X) {
            applyFor = ShopItem.ItemType.ITEM;
        } else if (saleType == Sale.SaleType.BUY_1_RANK_GET_2) {
            applyFor = ShopItem.ItemType.RANK;
            amount = 2;
        } else {
            applyFor = ShopItem.ItemType.OTHER;
        }

        Sale sale = new Sale(amount, applyFor, System.currentTimeMillis() + timespan, saleType);
        // Map put replaces any active sale of the same type and returns the old one.
        Sale previous = storeManager.getActiveSales().put(saleType, sale);

        // The old buy-one timer's name contains its amount, so a previous amount of 3 gives
        // "removetimer &b&lBUY 1 GET 3", and that timer is removed before the new one is made.
        if (saleType == Sale.SaleType.BUY_1_GET_X && previous != null) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "removetimer &b&lBUY 1 GET " + previous.getAmount());
        }


        // The raw time argument is handed to the timer command as typed, and these labels must
        // match the ones remove rebuilds.
        if (saleType == Sale.SaleType.BUY_1_GET_X) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "createtimer " + time + " &b&lBUY 1 GET " + amount);
        } else if (saleType == Sale.SaleType.BUY_1_RANK_GET_2) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "createtimer " + time + " &d&lx" + amount + " Rank Sale");
        } else {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "createtimer " + time + " &3&lFlash Sale");
        }


        for (Player all : Bukkit.getOnlinePlayers()) {
            TitleBuilder titleBuilder;


            if (saleType == Sale.SaleType.BUY_1_GET_X) {
                titleBuilder = new TitleBuilder("&b&lBUY 1 GET " + amount, "&bhas started!", 20, 80, 20);
            } else if (saleType == Sale.SaleType.BUY_1_RANK_GET_2) {
                titleBuilder = new TitleBuilder("&d&lx" + amount + " Rank Sale", "&dhas started!", 20, 80, 20);
            } else {
                // A flash sale shows the amount as a percentage, so an omitted amount shows
                // "(0%)".
                titleBuilder = new TitleBuilder("&3&lFlash sale &a(" + amount + "%)", "&3has started!", 20, 80, 20);
            }
            titleBuilder.send(all);
            all.playSound(all.getLocation(), Sound.WITHER_DEATH, 1.0f, 1.0f);
        }

        player.sendMessage(CC.translate("&aSale created!"));

    }

    @Command(names = {"sale remove", "sale end"}, permission = "HEADADMINISTRATOR")
    public static void remove(Player player, @Param(name = "type") String type) {
        StoreManager storeManager = CorePlugin.getInstance().getStoreManager();
        Sale.SaleType saleType = Sale.SaleType.getByName(type);
        if (saleType == null) {
            player.sendMessage("Sale type not found!");
            player.sendMessage("Available types: RANK, ITEMS");
            return;
        }

        // Removing from the map both ends the sale and returns the stored amount needed to rebuild
        // the timer name.
        Sale sale = storeManager.getActiveSales().remove(saleType);

        if (sale == null) {
            player.sendMessage("No active sale of that type!");
            return;
        }

        if (saleType == Sale.SaleType.BUY_1_GET_X) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "removetimer &b&lBUY 1 GET " + sale .getAmount());
        } else if (saleType == Sale.SaleType.BUY_1_RANK_GET_2) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "removetimer &d&lx" + sale.getAmount() +  " Rank Sale");

        } else {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "removetimer &3&lFlash Sale");

        }

        player.sendMessage(CC.translate("&aSale removed!"));
    }

    @Command(names = "ranksale")
    public static void rankSale(Player player) {

        // The metadata is removed before the sign opens, so each grant lets this command work
        // once.
        if (player.hasMetadata("buy_rank_sale")) {
            player.removeMetadata("buy_rank_sale", CorePlugin.getInstance());
            openSign(player);
        } else {
            player.sendMessage(CC.translate("&eOnly available when you buy a rank in &d2x Rank Sale!"));
        }

    }

    /**
     * Shows the player a fake sign block at their own position, fills its first line, then opens
     * the editor for that block with a raw packet; the world itself is not changed.
     */
    public static void openSign(Player player) {
        PacketPlayOutOpenSignEditor packetPlayOutOpenSignEditor;

        try {
            player.sendBlockChange(player.getLocation(), Material.SIGN_POST, (byte) 0);

            player.sendSignChange(player.getLocation(), new String[]{CC.translate("&dNick below"), "", null, null});
            packetPlayOutOpenSignEditor = new PacketPlayOutOpenSignEditor(player.getLocation().getBlockX(), player.getLocation().getBlockY(), player.getLocation().getBlockZ());
            EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
            entityPlayer.playerConnection.sendPacket(packetPlayOutOpenSignEditor);
            // This is set only after the editor packet is sent; if an earlier step throws, the
            // stack trace is printed and no flag is set.
            player.setMetadata("sign", new FixedMetadataValue(CorePlugin.getInstance(), true));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
