/*
 * Describes a timed store sale: its kind (SaleType), an amount whose meaning depends on the kind,
 * the ShopItem type it is tagged with, and an end time in epoch milliseconds. isActive compares
 * that end time with the system clock. broadcast announces a purchase made under the sale to the
 * whole server, then plays the kind's sound, if it has one, to every online player.
 */
package cc.lanrara.core.store.sale;

import cc.lanrara.core.store.item.ShopItem;
import cc.lanrara.core.util.chat.CC;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

@AllArgsConstructor
@Getter
public class Sale {
    private final int amount;
    private final ShopItem.ItemType applyFortype;
    private long endAt;
    private SaleType saleType;

    /**
     * The comparison is strict, so at exactly endAt the sale already counts as over.
     */
    public boolean isActive(){
        return System.currentTimeMillis() < endAt;
    }

    public void broadcast(Player player, String item, int amount, JavaPlugin javaPlugin){
        // The announced quantity is the purchased amount times the sale's amount. For example,
        // buying 2 during a BUY 1 GET 3 sale shows x6, and the block is sent 3 times.
        if(saleType == SaleType.BUY_1_GET_X){
            for (int i = 0; i < 3; i++) {
                Bukkit.broadcastMessage(CC.translate(""));
                Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6"+player.getName()+"&e received &c&lx"+(amount*this.amount)+" "+item+"&r &ethanks to our &b&lBUY 1 GET "+this.amount+" &eSale!"));
                Bukkit.broadcastMessage(CC.translate(""));
            }
        }
        else if(saleType == SaleType.BUY_1_RANK_GET_2){
            for (int i = 0; i < 3; i++) {
                Bukkit.broadcastMessage(CC.translate("&7&m----------------------------------------------"));
                Bukkit.broadcastMessage(CC.translate("                         &6&l&nBattle Store"));
                Bukkit.broadcastMessage(CC.translate("&7➥ &6"+player.getName() +" &ehas purchased &6"+item + "&r Rank &ewhile &d&lx"+this.amount+" Rank Sale &ewere &a&lON&e!"));
                Bukkit.broadcastMessage(CC.translate(""));
                Bukkit.broadcastMessage(CC.translate("&ePlease use &6/ranksale&e, to grant a friend the same &drank &ethan you!"));
                Bukkit.broadcastMessage(CC.translate("&7&m----------------------------------------------"));
            }
            // Marks the buyer with "buy_rank_sale" metadata set to true, owned by the given
            // plugin; nothing in this class reads it back.
            player.setMetadata("buy_rank_sale", new FixedMetadataValue(javaPlugin, true));
        }
        else {
            // Reached for FLASH; here the sale's amount is shown as a percentage saved, and the
            // line is sent 10 times.
            for (int i = 0; i < 10; i++) {
                Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6"+player.getName()+" &esaved a &a&l"+this.amount+"% &ewith our &b&lFLASH SALE&e."));
            }
        }
        // FLASH has a null sound, so only the other two kinds play one. Each online player hears
        // it at their own location with volume 1 and pitch 1.
        if(saleType.getSound() != null){
            Bukkit.getOnlinePlayers().forEach(player1 -> player1.playSound(player1.getLocation(), saleType.getSound(), 1, 1));
        }
    }

    @AllArgsConstructor
    @Getter
    public enum SaleType{
        BUY_1_GET_X(Sound.GHAST_SCREAM, "ITEMS"),
        FLASH(null, "FLASH"),
        BUY_1_RANK_GET_2(Sound.ENDERDRAGON_DEATH, "RANK");

        private Sound sound;
        private String name;

        /**
         * Matches the label field, not the constant's name, ignoring case. "rank" gives
         * BUY_1_RANK_GET_2, but "BUY_1_RANK_GET_2" gives null, as does any unknown text.
         */
        public static SaleType getByName(String name){
            for (SaleType saleType : SaleType.values()) {
                if(saleType.name.equalsIgnoreCase(name)){
                    return saleType;
                }
            }
            return null;
        }
    }

}
