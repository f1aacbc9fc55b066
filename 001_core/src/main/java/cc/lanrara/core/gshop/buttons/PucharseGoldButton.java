/*
 * Shows a store product as a clickable item and sells it for gold coins through a confirmation
 * menu. The display name is taken once, at construction, and all click handling keys off that
 * name. A right click on a lifetime rank or upgrade product opens the matching perks menu, and a
 * left click on an upgrade first checks that the player holds the required rank. Any click that
 * passes these checks is compared against the player's gold balance, and then ConfirmMenu asks the
 * player to confirm. On yes, the caller's Callback grants the product, the price is deducted and a
 * purchase embed is built.
 */
package cc.lanrara.core.gshop.buttons;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.editablemenus.menu.BattlePerksMenu;
import cc.lanrara.core.editablemenus.menu.HeroPerksMenu;
import cc.lanrara.core.editablemenus.menu.KingPerksMenu;
import cc.lanrara.core.editablemenus.menu.KingPlusPerksMenu;
import cc.lanrara.core.editablemenus.menu.KnightPerksMenu;
import cc.lanrara.core.editablemenus.menu.MasterPerksMenu;
import cc.lanrara.core.editablemenus.menu.SoldierPerksMenu;
import cc.lanrara.core.editablemenus.menu.WarriorPerksMenu;
import cc.lanrara.core.kt.util.Callback;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.menus.ConfirmMenu;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.general.WebhookUtil;
import cc.lanrara.core.kt.util.ItemBuilder;

import java.awt.Color;
import java.util.List;

import net.minecraft.util.org.apache.commons.lang3.text.WordUtils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class PucharseGoldButton extends Button {

    /**
     * Source stack; its type, amount, durability and lore are copied into the item that is
     * displayed.
     */
    ItemStack itemStack;
    int price;
    /**
     * Cached display name, which may contain color codes; every product match in clicked compares
     * against it.
     */
    String name;
    /**
     * Grants the product. It is called with the buying player, and only after a confirmed
     * purchase.
     */
    Callback<Player> runnable;

    public PucharseGoldButton(ItemStack itemStack, int price, Callback<Player> runnable){

        this.itemStack = itemStack;
        this.price = price;
        this.runnable = runnable;

        // Computed once, so every later render and click uses this value rather than re-reading
        // the stack.
        this.name = getItemName(itemStack);

    }

    /**
     * Uses the custom display name when one is set. Otherwise it takes the material name with
     * underscores turned into spaces and each word capitalised, so DIAMOND_SWORD becomes "Diamond
     * Sword".
     */
    public static String getItemName(ItemStack itemStack) {
        if (itemStack.getItemMeta().hasDisplayName()) {
            return itemStack.getItemMeta().getDisplayName();
        } else {
            return WordUtils.capitalizeFully(itemStack.getType().name().replace('_', ' '));
        }
    }

    /**
     * getButtonItem builds the item directly from the wrapped stack, so these three hooks return
     * null.
     */
    @Override
    public String getName(Player player) {
        return null;
    }

    @Override
    public List<String> getDescription(Player player) {
        return null;
    }

    @Override
    public Material getMaterial(Player player) {
        return null;
    }

    @Override
    public ItemStack getButtonItem(Player player) {

        // Builds a new item rather than returning the stored stack. The durability carries the
        // stack's data value, and the cached name is used as the display name.
        return ItemBuilder.of(itemStack.getType())
                .amount(itemStack.getAmount())
                .data(itemStack.getDurability())
                .name(this.name)
                .setLore(itemStack.getItemMeta().getLore())
                .build();
    }

    @Override
    public void clicked(Player player, int slot, ClickType clickType) {

        // If no profile is loaded, the click does nothing: there is no message and no sound.
        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());

        if (profile == null) return;

        // Read once and used only by the upgrade and Battle checks below; the lifetime rank and
        // plain products ignore it.
        Rank rank = profile.getRank();

        // Lifetime rank products are matched on the name with colors stripped. A right click opens
        // the perks menu and returns. Any other click falls through to the gold check and the
        // purchase.
        if (ChatColor.stripColor(name).equals("Warrior Lifetime Rank") && (clickType == ClickType.RIGHT)){
            new WarriorPerksMenu().openMenu(player);
            return;
        }

        if (ChatColor.stripColor(name).equals("Knight Lifetime Rank") && (clickType == ClickType.RIGHT)){
            new KnightPerksMenu().openMenu(player);
            return;
        }

        if (ChatColor.stripColor(name).equals("Soldier Lifetime Rank") && (clickType == ClickType.RIGHT)){
            new SoldierPerksMenu().openMenu(player);
            return;
        }

        if (ChatColor.stripColor(name).equals("Hero Lifetime Rank") && (clickType == ClickType.RIGHT)){
            new HeroPerksMenu().openMenu(player);
            return;
        }

        if (ChatColor.stripColor(name).equals("Master Lifetime Rank") && (clickType == ClickType.RIGHT)){
            new MasterPerksMenu().openMenu(player);
            return;
        }

        if (ChatColor.stripColor(name).equals("King Lifetime Rank") && (clickType == ClickType.RIGHT)){
            new KingPerksMenu().openMenu(player);
            return;
        }

        if (ChatColor.stripColor(name).equals("King+ Lifetime Rank") && (clickType == ClickType.RIGHT)){
            new KingPlusPerksMenu().openMenu(player);
            return;
        }

        // Upgrade products: a right click previews the target rank's perks. A left click needs the
        // source rank. A left click that passes, and any other click type, falls through to the
        // gold check.
        if (ChatColor.stripColor(name).equals("Warrior to Knight")){
            if (clickType == ClickType.RIGHT) {
                new KnightPerksMenu().openMenu(player);
                return;
            } else if (clickType == ClickType.LEFT) {
                // For example, a player whose rank is below WARRIOR who left-clicks "Warrior to
                // Knight" gets an error message and the fail sound, and no gold is charged.
                if (rank.isBelow(Rank.WARRIOR)){
                    player.sendMessage(ChatColor.RED + "You don't have warrior rank");
                    playFail(player);
                    return;
                }
            }
        }

        if (ChatColor.stripColor(name).equals("Knight to Soldier")){
            if (clickType == ClickType.RIGHT) {
                new SoldierPerksMenu().openMenu(player);
                return;
            } else if (clickType == ClickType.LEFT) {
                if (rank.isBelow(Rank.KNIGHT)){
                    player.sendMessage(ChatColor.RED + "You don't have kinght rank");
                    playFail(player);
                    return;
                }
            }
        }

        if (ChatColor.stripColor(name).equals("Soldier to Hero")){
            if (clickType == ClickType.RIGHT) {
                new HeroPerksMenu().openMenu(player);
                return;
            } else if (clickType == ClickType.LEFT) {
                if (rank.isBelow(Rank.SOLDIER)){
                    player.sendMessage(ChatColor.RED + "You don't have soldier rank");
                    playFail(player);
                    return;
                }
            }
        }

        if (ChatColor.stripColor(name).equals("Hero to Master")){
            if (clickType == ClickType.RIGHT) {
                new MasterPerksMenu().openMenu(player);
                return;
            } else if (clickType == ClickType.LEFT) {
                if (rank.isBelow(Rank.HERO)){
                    player.sendMessage(ChatColor.RED + "You don't have hero rank");
                    playFail(player);
                    return;
                }
            }
        }
        if (ChatColor.stripColor(name).equals("Master to King")){
            if (clickType == ClickType.RIGHT) {
                new KingPerksMenu().openMenu(player);
                return;
            } else if (clickType == ClickType.LEFT) {
                if (rank.isBelow(Rank.MASTER)){
                    player.sendMessage(ChatColor.RED + "You don't have master rank");
                    playFail(player);
                    return;
                }
            }
        }

        if (ChatColor.stripColor(name).equals("King to King+")){
            if (clickType == ClickType.RIGHT) {
                new KingPlusPerksMenu().openMenu(player);
                return;
            } else if (clickType == ClickType.LEFT) {
                if (rank.isBelow(Rank.KING)){
                    player.sendMessage(ChatColor.RED + "You don't have king rank");
                    playFail(player);
                    return;
                }
            }
        }

        // Unlike the checks above, this one matches "Battle" anywhere in the raw name, color codes
        // included, and a left click requires KING_PLUS.
        if (name.contains("Battle")) {
            if (clickType == ClickType.RIGHT) {
                new BattlePerksMenu().openMenu(player);
                return;
            } else if (clickType == ClickType.LEFT) {
                if (rank.isBelow(Rank.KING_PLUS)) {
                    player.sendMessage(ChatColor.RED + "You don't have king+ rank");
                    playFail(player);
                    return;
                }
            }
        }

        // The balance is read as a double and compared with the int price, so an equal amount
        // passes. With a balance of 500, a price of 500 goes ahead and a price of 501 fails.
        double balance = profile.getGoldcoins();

        if (price > balance){
            player.sendMessage(ChatColor.RED + "You don't have enough gold. Buy at shop.network.example");
            playFail(player);
            return;
        }

        // The lambda receives true on confirm. The product is granted through the callback before
        // the gold is removed, so if the callback throws, no gold is taken.
        new ConfirmMenu("&aConfirmation", (data) -> {
            if (data) {
                playSuccess(player);
                runnable.callback(player);
                player.sendMessage(CC.translate("&eSuccessfully, You bought an &6"+name+" &efor &6⛃" + price +"&e."));

                profile.removeGoldCoin(price);

                // Builds an embed that records the server id, the customer name, the item name and
                // the price. In the name, the color-code prefix is replaced by a space.
                WebhookUtil webhook = new WebhookUtil("https://discord.com/api/webhooks/<WEBHOOK_ID>/<WEBHOOK_TOKEN>");
                webhook.addEmbed(new WebhookUtil.EmbedObject()
                        .setTitle("Golshop (" + name.replace("§6§l", " ") +" )")
                        .setDescription("A new purchase has done.")
                        .addField("> :globe_with_meridians:  Modality:", ""+ CorePlugin.getInstance().getServerId(), false)
                        .addField("> :boy:  Customer:", ""+ player.getName(), false)
                        .addField("> :shopping_cart:  Item:", ""+name.replace("§6§l", " "), false)
                        .addField("> :money_with_wings:  Price:", ""+ price, false)
                        .setFooter("Buycraft | GoldShop", "https://w7.pngwing.com/pngs/700/442/png-transparent-minecraft-story-mode-ingot-gold-bar-minecraft-pocket-edition-others-angle-text-rectangle.png")
                        .setColor(Color.ORANGE));
            } else {
                // A declined confirmation sends a message and plays the fail sound, and leaves
                // both the gold and the product untouched.
                player.sendMessage(ChatColor.RED + "Cancelled your purchase");
                playFail(player);
            }
        }, true, this).openMenu(player);

    }


}
