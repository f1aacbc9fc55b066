/*
 * Represents a timed store sale: an amount, the item type it applies to, an end time and a
 * SaleType. isActive compares the current clock with the end time. broadcast announces a purchase
 * server-wide with text that depends on the type, flags rank-sale buyers with metadata and plays
 * the type's sound to every online player.
 */
package cc.lanrara.core.store.sale;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.store.item.ShopItem;
import cc.lanrara.core.util.chat.CC;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

@AllArgsConstructor
@Getter
public class Sale {

    /**
     * How this is read depends on the type: a multiplier for BUY_1_GET_X, a percentage for FLASH
     * and the number shown as "x" for the rank sale.
     */
    private final int amount;
    private final ShopItem.ItemType applyFortype;
    /**
     * Epoch milliseconds; the sale counts as active only while the current time is strictly
     * earlier.
     */
    private long endAt;
    private SaleType saleType;

    public boolean isActive() {
        return System.currentTimeMillis() < endAt;
    }

    /**
     * The amount parameter shadows the field. With BUY_1_GET_X, a sale amount of 3 and 2 bought,
     * the message shows x6.
     */
    public void broadcast(Player buyer, String itemName, int amount) {
        if (saleType == SaleType.BUY_1_GET_X) {
            // Each announcement block is sent three times in a row.
            for (int i = 0; i < 3; i++) {
                Bukkit.broadcastMessage(CC.translate(""));
                Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + buyer.getName() + "&e received &c&lx" + (this.amount * amount) + " " + itemName + "&r &ethanks to our &b&lBUY 1 GET " + this.amount + " &eSale!"));
                Bukkit.broadcastMessage(CC.translate(""));
            }
        } else if (saleType == SaleType.BUY_1_RANK_GET_2) {
            for (int i = 0; i < 3; i++) {
                Bukkit.broadcastMessage(CC.translate("&7&m----------------------------------------------"));
                Bukkit.broadcastMessage(CC.translate("                         &6&l&nBattle Store"));
                Bukkit.broadcastMessage(CC.translate("&7➥ &6" + buyer.getName() + " &ehas purchased &6" + itemName + "&r Rank &ewhile &d&lx" + this.amount + " Rank Sale &ewere &a&lON&e!"));
                Bukkit.broadcastMessage(CC.translate(""));
                Bukkit.broadcastMessage(CC.translate("&ePlease use &6/ranksale&e, to grant a friend the same &drank &ethan you!"));
                Bukkit.broadcastMessage(CC.translate("&7&m----------------------------------------------"));
            }
            // Marks the buyer as eligible to grant the same rank to a friend
            buyer.setMetadata("buy_rank_sale", new FixedMetadataValue(CorePlugin.getInstance(), true));
        } else {
            // Any other type, including FLASH, sends the flash line ten times.
            for (int i = 0; i < 10; i++) {
                Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + buyer.getName() + " &esaved a &a&l" + this.amount + "% &ewith our &b&lFLASH SALE&e."));
            }
        }

        // FLASH has a null sound, so no sound plays for it.
        if (saleType.getSound() != null) {
            Bukkit.getOnlinePlayers().forEach(player -> player.playSound(player.getLocation(), saleType.getSound(), 1, 1));
        }

    }

    @AllArgsConstructor
    public enum SaleType {

        /**
         * The second argument is the lookup name used by getByName, which differs from the
         * constant's own name.
         */
        BUY_1_GET_X(Sound.GHAST_SCREAM, "ITEMS"),
        FLASH(null, "FLASH"),
        BUY_1_RANK_GET_2(Sound.ENDERDRAGON_DEATH, "RANK");

        private Sound sound;

        @Getter
        private String name;

        /**
         * Matches against the name field, ignoring case, so "rank" returns BUY_1_RANK_GET_2; an
         * unknown name returns null.
         */
        public static SaleType getByName(String name) {
            for (SaleType saleType : values()) {
                if (saleType.name.equalsIgnoreCase(name)) {
                    return saleType;
                }
            }
            return null;
        }

        public Sound getSound() {
            return sound;
        }
    }
}
