/*
 * Builds a gold-coin shop screen that sells airdrop bundles, laid out on slots 0 to 26. Each call
 * to getButtons fills a fresh slot-to-button map with glass filler on the border slots, three
 * information buttons on the top row, five purchase buttons on the middle row and a back button at
 * slot 22. Each purchase button pairs a display item and a gold price with a callback. The
 * callback announces the purchase to the server, then hands delivery to an active ITEMS sale if
 * SaleManager returns one, or runs the airdrop give command from the console otherwise. Finally it
 * passes the player to any active FLASH sale.
 */
package cc.lanrara.core.gshop.menus;

import cc.lanrara.core.gshop.StoreMainMenu;
import cc.lanrara.core.gshop.buttons.PucharseGoldButton;
import cc.lanrara.core.gshop.sale.Sale;
import cc.lanrara.core.gshop.sale.SaleManager;
import cc.lanrara.core.gshop.sale.SaleType;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.general.GlowGlassButton;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.uuid.MenuBackButton;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class AirdropStoreMenu extends Menu {
    /**
     * Border slots that get glass filler: the top row except 3 to 5, slots 9 and 17 at the ends of
     * the middle row, and the bottom row except 22. Every slot left out of this array is used by
     * the info, purchase and back buttons, except 12 and 14, which stay empty in this menu.
     */
    int[] slotGlass = {0, 1, 2, 6, 7, 8, 9, 17, 18, 19, 20, 21, 23, 24, 25, 26};
    @Override
    public String getTitle(Player player) {
        return CC.GOLD+"AirDrops Store";
    }

    /**
     * The viewer parameter is captured by the anonymous buttons and by the back callback, while
     * each purchase callback receives the buying player as its own argument.
     */
    @Override
    public Map<Integer, Button> getButtons(Player viewer) {
        Map<Integer, Button> buttons = new HashMap<>();
        // Looked up once per build, and the slot 4 lore reads the coin count from this profile
        // object only when its description is built.
        Profile profile = Profile.getByUuidIfAvailable(viewer.getUniqueId());
        for (int slot : slotGlass) {
            buttons.put(slot, new GlowGlassButton((byte)1));
        }
        // Slot 3 is an information sign, and it defines no click handling here.
        buttons.put(3, new Button() {
            @Override
            public String getName(Player player) {
                return CC.GOLD + CC.BOLD + "Gold Tips";
            }

            @Override
            public List<String> getDescription(Player player) {
                return CC.translate(Arrays.asList(
                        "",
                        "&eHow can I get more gold?",
                        "&7Purchase gold at &6&nstore.server.example",
                        "",
                        "&eClick to redirect to the store!"
                ));
            }

            @Override
            public Material getMaterial(Player player) {
                return Material.SIGN;
            }
        });

        // Slot 4 shows the viewer's balance followed by the coin glyph, so a profile holding 1200
        // coins renders as "Gold: 1200 ⛃".
        buttons.put(4, new Button() {
            @Override
            public String getName(Player player) {
                return CC.GOLD + CC.BOLD + "Gold Shop";
            }

            @Override
            public List<String> getDescription(Player player) {
                return CC.translate(Arrays.asList(
                        "",
                        "&7Gold: &e" + profile.getGoldcoins()+" &6⛃",
                        "",
                        "&eHow can I get more gold?",
                        "&7Purchase gold at &6&nstore.server.example"
                ));
            }

            @Override
            public Material getMaterial(Player player) {
                return Material.GOLD_BLOCK;
            }
        });

        // Slot 5 is a help sign with static text only.
        buttons.put(5, new Button() {
            @Override
            public String getName(Player player) {
                return CC.GOLD + CC.BOLD + "Need Help?";
            }

            @Override
            public List<String> getDescription(Player player) {
                return CC.translate(Arrays.asList(
                        "",
                        "&eContact us via Teamspeak!",
                        "&7Teamspeak: &6ts.server.example"
                ));
            }

            @Override
            public Material getMaterial(Player player) {
                return Material.SIGN;
            }
        });


        // The int after build() is the price handed to PucharseGoldButton, while the "&7Buy:" lore
        // line is separate literal text, so a price change must be made in both places. The cost
        // per airdrop across the bundles is about 83.3 (250/3), then 80 (400/5), 60 (600/10),
        // about 53.3 (800/15) and 60 (1200/20).
        buttons.put(10, new PucharseGoldButton(
                ItemBuilder.of(Material.DISPENSER)
                        .name("&7(x3) &6&lAirdrops")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&eGet &63 &eairdrops",
                                "&ewith this purchase",
                                "",
                                "&7Buy: &e250 &6⛃",
                                "",
                                "&eClick to purchase"
                        ))
                        .build(), 250, player -> {
            // The empty translated lines pad the announcement above and below, and the callback
            // broadcasts before it delivers anything.
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lServerStore &7➥ &6" + player.getName() + " &ehas purchased &7(x3) &6Airdrops &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));
            // With an ITEMS sale active, delivery is delegated to it. The sale gets the item
            // label, the bundle amount, a command template whose {amount} and {player_name}
            // placeholders are left unfilled, and a sound. Only one of the two branches runs per
            // purchase.
            if(SaleManager.geByType(SaleType.ITEMS) != null){
                Sale sale = SaleManager.geByType(SaleType.ITEMS);
                sale.execute(player,
                        "Airdrop",
                        3,
                        "airdrop give Airdrop {amount} {player_name}",
                        Sound.GHAST_SCREAM);
            }else{
                // Without an ITEMS sale, the console runs the give command with the amount written
                // in. For this bundle that is "airdrop give Airdrop 3" followed by the buyer's
                // name.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "airdrop give Airdrop 3 " + player.getName());
            }
            // This check is independent of the ITEMS branch, so with both sale types active the
            // player passes through both. Every purchase callback in this menu gives the FLASH
            // call empty strings, the number 3 and a null sound, whatever bundle size was bought.
            if(SaleManager.geByType(SaleType.FLASH) != null){
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player,
                        "",
                        3,
                        "",
                        null);
            }
        }));

        // Same flow as the slot 10 bundle, but with amount 5 in the broadcast, the sale call and
        // the fallback command, priced at 400 gold.
        buttons.put(11, new PucharseGoldButton(
                ItemBuilder.of(Material.DISPENSER)
                        .name("&7(x5) &6&lAirdrops")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&eGet &65 &eairdrops",
                                "&ewith this purchase",
                                "",
                                "&7Buy: &e400 &6⛃",
                                "",
                                "&eClick to purchase"
                        ))
                        .build(), 400, player -> {
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lServerStore &7➥ &6" + player.getName() + " &ehas purchased &7(x5) &6Airdrops &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));
            if(SaleManager.geByType(SaleType.ITEMS) != null){
                Sale sale = SaleManager.geByType(SaleType.ITEMS);
                sale.execute(player,
                        "Airdrop",
                        5,
                        "airdrop give Airdrop {amount} {player_name}",
                        Sound.GHAST_SCREAM);
            }else{
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "airdrop give Airdrop 5 " + player.getName());
            }
            if(SaleManager.geByType(SaleType.FLASH) != null){
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player,
                        "",
                        3,
                        "",
                        null);
            }
        }));

        // Ten-airdrop bundle at 600 gold, with 10 used in the broadcast, the sale call and the
        // fallback command.
        buttons.put(13, new PucharseGoldButton(
                ItemBuilder.of(Material.DISPENSER)
                        .name("&7(x10) &6&lAirdrops")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&eGet &610 &eairdrops",
                                "&ewith this purchase",
                                "",
                                "&7Buy: &e600 &6⛃",
                                "",
                                "&eClick to purchase"
                        ))
                        .build(), 600, player -> {
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lServerStore &7➥ &6" + player.getName() + " &ehas purchased &7(x10) &6Airdrops &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));
            if(SaleManager.geByType(SaleType.ITEMS) != null){
                Sale sale = SaleManager.geByType(SaleType.ITEMS);
                sale.execute(player,
                        "Airdrop",
                        10,
                        "airdrop give Airdrop {amount} {player_name}",
                        Sound.GHAST_SCREAM);
            }else{
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "airdrop give Airdrop 10 " + player.getName());
            }
            if(SaleManager.geByType(SaleType.FLASH) != null){
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player,
                        "",
                        3,
                        "",
                        null);
            }
        }));

        // Fifteen-airdrop bundle at 800 gold, the lowest price per airdrop in this menu.
        buttons.put(15, new PucharseGoldButton(
                ItemBuilder.of(Material.DISPENSER)
                        .name("&7(x15) &6&lAirdrops")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&eGet &615 &eairdrops",
                                "&ewith this purchase",
                                "",
                                "&7Buy: &e800 &6⛃",
                                "",
                                "&eClick to purchase"
                        ))
                        .build(), 800, player -> {
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lServerStore &7➥ &6" + player.getName() + " &ehas purchased &7(x15) &6Airdrops &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));
            if(SaleManager.geByType(SaleType.ITEMS) != null){
                Sale sale = SaleManager.geByType(SaleType.ITEMS);
                sale.execute(player,
                        "Airdrop",
                        15,
                        "airdrop give Airdrop {amount} {player_name}",
                        Sound.GHAST_SCREAM);
            }else{
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "airdrop give Airdrop 15 " + player.getName());
            }
            if(SaleManager.geByType(SaleType.FLASH) != null){
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player,
                        "",
                        3,
                        "",
                        null);
            }
        }));

        // Twenty-airdrop bundle at 1200 gold, which works out to 60 per airdrop, the same rate as
        // the ten-bundle.
        buttons.put(16, new PucharseGoldButton(
                ItemBuilder.of(Material.DISPENSER)
                        .name("&7(x20) &6&lAirdrops")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&eGet &620 &eairdrops",
                                "&ewith this purchase",
                                "",
                                "&7Buy: &e1200 &6⛃",
                                "",
                                "&eClick to purchase"
                        ))
                        .build(), 1200, player -> {
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lServerStore &7➥ &6" + player.getName() + " &ehas purchased &7(x20) &6Airdrops &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));
            if(SaleManager.geByType(SaleType.ITEMS) != null){
                Sale sale = SaleManager.geByType(SaleType.ITEMS);
                sale.execute(player,
                        "Airdrop",
                        20,
                        "airdrop give Airdrop {amount} {player_name}",
                        Sound.GHAST_SCREAM);
            }else{
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "airdrop give Airdrop 20 " + player.getName());
            }
            if(SaleManager.geByType(SaleType.FLASH) != null){
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player,
                        "",
                        3,
                        "",
                        null);
            }
        }));

        //back button
        buttons.put(22, new MenuBackButton(player -> {
            // The callback's own player argument is ignored, and StoreMainMenu reopens for the
            // viewer captured from getButtons.
            new StoreMainMenu().openMenu(viewer);
        }));

        // The map is rebuilt on every call, and slots absent from it (here 12 and 14) have no
        // button.
        return buttons;
    }
}
