/*
 * Builds a 27-slot store menu (slots 0 to 26) that sells the Battle rank for gold in three
 * durations. getButtons lays a border of glass panes and puts three information items along the
 * top row, three purchase buttons in the middle row and a back button at the bottom. Each purchase
 * button gets an item, a gold price and a callback. The callback grants the rank through a console
 * command, announces the purchase to the whole server, then runs the active flash sale if there is
 * one. No state is kept between calls: the viewer's profile and every button are rebuilt on each
 * getButtons call.
 */
package cc.lanrara.core.gshop.rankmenus;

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
import org.bukkit.entity.Player;

public class BattleRankMenu extends Menu {

    /**
     * Slots for glass panes: every slot from 0 to 26 except 3, 4, 5, 12, 13, 14 and 22, which hold
     * the real buttons. If a button is moved, its old slot must be added back here, or that slot
     * renders empty.
     */
    int[] slotGlass = {0, 1, 2, 6, 7, 8, 9, 10, 11, 15, 16, 17, 18, 19, 20, 21, 23, 24, 25, 26};

    @Override
    public String getTitle(Player player) {
        return CC.GOLD + "Battle Rank Store";
    }

    @Override
    public Map<Integer, Button> getButtons(Player viewer) {
        Map<Integer, Button> buttons = new HashMap<>();
        // Looked up once per rebuild and captured by the Gold Shop button below, so the balance it
        // shows is read from this profile object each time that description is rendered.
        Profile profile = Profile.getByUuidIfAvailable(viewer.getUniqueId());

        // Glass is put first. HashMap.put replaces an earlier value, so any button put later on
        // the same slot wins over the pane.
        for (int n : slotGlass) buttons.put(n, new GlowGlassButton((byte) 1));

        // Top row, slots 3 to 5: display-only items made from a name, lore and material. None of
        // these anonymous buttons defines click handling of its own.
        buttons.put(3, new Button() {
            @Override
            public String getName(Player viewer) {
                return CC.GOLD + CC.BOLD + "Gold Tips";
            }

            @Override
            public List<String> getDescription(Player viewer) {
                return CC.translate(Arrays.asList(
                        "",
                        "&eHow can I get more gold?",
                        "&7Purchase gold at &6&nstore.goldshop.example",
                        "",
                        "&eClick to redirect to the store!"
                ));
            }

            @Override
            public Material getMaterial(Player viewer) {
                return Material.SIGN;
            }

        });
        buttons.put(4, new Button() {
            @Override
            public String getName(Player viewer) {
                return CC.GOLD + CC.BOLD + "Gold Shop";
            }

            @Override
            public List<String> getDescription(Player viewer) {
                // The gold balance is concatenated in at render time. CC.translate then turns the
                // & colour codes into formatting.
                return CC.translate(Arrays.asList(
                        "",
                        "&7Gold: &e" + profile.getGoldcoins() + " &6⛃",
                        "",
                        "&eHow can I get more gold?",
                        "&7Purchase gold at &6&nstore.goldshop.example"
                ));
            }

            @Override
            public Material getMaterial(Player viewer) {
                return Material.GOLD_BLOCK;
            }
        });
        buttons.put(5, new Button() {
            @Override
            public String getName(Player viewer) {
                return CC.GOLD + CC.BOLD + "Need Help?";
            }

            @Override
            public List<String> getDescription(Player viewer) {
                return CC.translate(Arrays.asList(
                        "",
                        "&eContact us via Teamspeak!",
                        "&7Teamspeak: &6ts.goldshop.example"
                ));
            }

            @Override
            public Material getMaterial(Player viewer) {
                return Material.SIGN;
            }

        });

        // Middle row, slots 12 to 14, one button per duration: 30 days for 1000 gold, 60 days for
        // 1800 and lifetime for 3500. The number after build() is the price handed to
        // PucharseGoldButton. The "Buy:" lore line is plain text, so both must be changed
        // together.
        buttons.put(12, new PucharseGoldButton(ItemBuilder.of(Material.DOUBLE_PLANT)
                .name("&6&lBattle Rank &7(30d)")
                .amount(1)
                .setLore(Arrays.asList(
                        "&7Unlock all &6Battle Rank &7features",
                        "&7with this purchase.",
                        "",
                        "&7Buy: &e1000 &6⛃",
                        "",
                        "&eClick to purchase"
                ))
                .build(), 1000, player -> {
            // Runs as the console sender, so the grant does not depend on the buyer's own
            // permissions. The last argument (30d, 60d or perm) sets the duration and must match
            // the item name.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "grant " + player.getName() + " battle store 30d");
            // The blank broadcasts put an empty line above and below the announcement in every
            // player's chat.
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &ehas purchased " + "&7(30d) &6Battle &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            // The flash sale is looked up again inside the branch. It runs only when SaleManager
            // returns a sale of type FLASH, with an empty label and a null sound. The same step
            // ends each of the three purchase callbacks.
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }
        }));
        buttons.put(13, new PucharseGoldButton(ItemBuilder.of(Material.DOUBLE_PLANT)
                .name("&6&lBattle Rank &7(60d)")
                .amount(1)
                .setLore(Arrays.asList(
                        "&7Unlock all &6Battle Rank &7features",
                        "&7with this purchase.",
                        "",
                        "&7Buy: &e1800 &6⛃",
                        "",
                        "&eClick to purchase"
                ))
                .build(), 1800, player -> {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "grant " + player.getName() + " battle store 60d");
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &ehas purchased " + "&7(60d) &6Battle &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }
        }));
        buttons.put(14, new PucharseGoldButton(ItemBuilder.of(Material.DOUBLE_PLANT)
                .name("&6&lBattle Rank &7(Lifetime)")
                .amount(1)
                .setLore(Arrays.asList(
                        "&7Unlock all &6Battle Rank &7features",
                        "&7with this purchase.",
                        "",
                        "&7Buy: &e3500 &6⛃",
                        "",
                        "&eClick to purchase"
                ))
                .build(), 3500, player -> {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "grant " + player.getName() + " battle store perm");
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &ehas purchased " + "&7(Lifetime) &6Battle &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }
        }));

        // Slot 22, bottom centre. The lambda ignores its argument and opens a new StoreMainMenu
        // for the viewer captured from getButtons.
        buttons.put(22, new MenuBackButton(p -> new StoreMainMenu().openMenu(viewer)));

        return buttons;
    }
}
