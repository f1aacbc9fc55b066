package cc.lanrara.core.gshop.sale;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.chat.CC;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

/**
 * This class is used to define a sale
 */
public class Sale {
    /**
     * The amount of the sale
     */
    private final int amount;
    /**
     * The type of the sale
     */
    private final SaleType type;

    /**
     * endAt is in epoch milliseconds. The sale stops counting as active at exactly endAt.
     */
    public boolean isActive() {
        return System.currentTimeMillis() < endAt;
    }

    /**
     * The time the sale ends
     */

    private long endAt;

    /**
     * This method is used to execute the sale, and
     * verify the type of the sale
     *
     * @param item    the item bought
     * @param amount  the quantity bought
     * @param command the command to execute when bought
     * @param sound   the sound to play when bought
     */
    public void execute(Player player, String item, int amount, String command, Sound sound) {

        // Example: buying 2 during a sale with amount 3 announces x6 and replaces {amount} in the
        // command with 6.
        if (type == SaleType.ITEMS) {
            // The announcement is sent three times in a row.
            for (int i = 0; i < 3; i++) {
                Bukkit.broadcastMessage(CC.translate(""));
                Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + "&e received &c&lx" + (amount * this.amount) + " " + item + " &ethanks to our &b&lBUY 1 GET " + this.amount + " &eSale!"));
                Bukkit.broadcastMessage(CC.translate(""));
            }
            // The command runs as the console after the placeholders are replaced. The sound
            // argument is then passed to every online player.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("{player_name}", player.getName()).replace("{amount}", String.valueOf(amount * this.amount)));
            Bukkit.getOnlinePlayers().forEach(p -> {
                p.playSound(p.getLocation(), sound, 1, 1);
            });
        } else if (type == SaleType.RANK) {
            for (int i = 0; i < 3; i++) {
                Bukkit.broadcastMessage(CC.translate("&7&m----------------------------------------------"));
                Bukkit.broadcastMessage(CC.translate("&r &r &r &r &r &r &r &r &r &r &r &r &r &r &r &r &r &r &r &r &r &r &r &r &r &6&l&nBattle Store"));
                Bukkit.broadcastMessage(CC.translate("&7➥ &6" + player.getName() + " &ehas purchased &6" + item + " Rank &ewhile &d&lx" + this.amount + " Rank Sale &ewere &a&lON&e!"));
                Bukkit.broadcastMessage(CC.translate(""));
                Bukkit.broadcastMessage(CC.translate("&ePlease type in &6chat&e, who would you like to grant the same &drank &ethan you!"));
                Bukkit.broadcastMessage(CC.translate("&7&m----------------------------------------------"));
            }
            // Tags the buyer with buy_rank_sale for the chat prompt above. This method never
            // removes the tag.
            player.setMetadata("buy_rank_sale", new FixedMetadataValue(CorePlugin.getInstance(), true));
            Bukkit.getOnlinePlayers().forEach(p -> {
                p.playSound(p.getLocation(), sound, 1, 1);
            });
        } else {
            // Reached by every type other than ITEMS and RANK. Here amount is shown as a
            // percentage and the message repeats ten times.
            for (int i = 0; i < 10; i++) {
                Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &esaved a &a&l" + this.amount + "% &ewith our &b&lFLASH SALE&e."));
            }
        }
    }

    public int getAmount() {
        return amount;
    }

    public SaleType getType() {
        return type;
    }

    public long getEndAt() {
        return endAt;
    }

    public Sale(int amount, SaleType type, long endAt) {

        this.amount = amount;
        this.type = type;
        this.endAt = endAt;
    }
}
