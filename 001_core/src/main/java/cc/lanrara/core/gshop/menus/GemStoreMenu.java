/*
 * Builds a three-row gem shop menu: a glass frame, an info row along the top, five gem bundle
 * buttons in the middle row, and a back button in the bottom centre. Each bundle button gets its
 * display item, a gold figure and a callback that receives the buyer. The callback announces the
 * purchase to the whole server. It then passes the grant to an ITEMS sale if one exists, or
 * otherwise runs the give command from the console. Last, it runs a FLASH sale if one exists. The
 * Gold Shop button reads its balance from the profile captured when the buttons are built.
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

public class GemStoreMenu extends Menu {

    /**
     * Frame slots that are filled with glass. The indices span 0–26, three rows of nine, and leave
     * 3–5, 10–16 and 22 open for the buttons placed below. In this menu, 12 and 14 stay empty.
     */
    int[] slotGlass = {0, 1, 2, 6, 7, 8, 9, 17, 18, 19, 20, 21, 23, 24, 25, 26};


    @Override
    public String getTitle(Player player) {
        return CC.GOLD + "Gems Store";
    }

    @Override
    public Map<Integer, Button> getButtons(Player viewer) {

        Map<Integer, Button> buttons = new HashMap<>();

        // Looked up once per getButtons call. The Gold Shop description reads the gold from it
        // each time that description is asked for, so the number shown follows the profile's
        // current value.
        Profile profile = Profile.getByUuidIfAvailable(viewer.getUniqueId());

        // The glass goes in first. HashMap.put replaces an existing entry, so any button later put
        // at one of these indices would take the slot instead of the glass.
        for (int i : slotGlass) {
            buttons.put(i, new GlowGlassButton((byte) 1));
        }

        // Static tip sign. Its lore lines use &-style colour codes and are passed through
        // CC.translate before they are returned.
        buttons.put(3, new Button() {
            @Override
            public String getName(Player viewer) {
                return CC.GOLD + CC.BOLD + "Gold Tips";
            }

            @Override
            public List<String> getDescription(Player viewer) {
                return CC.translate(Arrays.asList(
                        "", "&eHow can I get more gold?",
                        "&7Purchase gold at &6&nstore.server.example", "",
                        "&eClick to redirect to the store!"));
            }

            @Override
            public Material getMaterial(Player viewer) {
                return Material.SIGN;
            }
        });

        // The balance line is built from profile.getGoldcoins() inside getDescription, so it is
        // not fixed when the button is created.
        buttons.put(4, new Button() {
            @Override
            public String getName(Player viewer) {
                return CC.GOLD + CC.BOLD + "Gold Shop";
            }

            @Override
            public List<String> getDescription(Player viewer) {
                return CC.translate(Arrays.asList(
                        "",
                        "&7Gold: &e" + profile.getGoldcoins() + " &6⛃",
                        "",
                        "&eHow can I get more gold?",
                        "&7Purchase gold at &6&nstore.server.example"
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
                        "&7Teamspeak: &6ts.server.example"
                ));
            }

            @Override
            public Material getMaterial(Player viewer) {
                return Material.SIGN;
            }
        });

        // 1000 gems. The int after the built item is 500, which equals the "Buy" figure in the
        // lore. When a price changes, update both together.
        buttons.put(10, new PucharseGoldButton(
                ItemBuilder.of(Material.ENDER_CHEST).name("&7(x1000) &6&lGems")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&eGet &61000 &eGems",
                                "&ewith this purchase", "",
                                "&7Buy: &e500 &6⛃", "",
                                "&eClick to purchase"
                        )).build(), 500, player -> {
                    // The blank broadcasts before and after the announcement set it apart in every
                    // online player's chat.
                    Bukkit.broadcastMessage(CC.translate(""));
                    Bukkit.broadcastMessage(CC.translate("&6&lServerStore &7➥ &6" + player.getName() + " &ehas purchased &7(x1000) &6Gems &epucharseable at &6/store&c " + CC.UNICODE_HEART));
                    Bukkit.broadcastMessage(CC.translate(""));

                    // If an ITEMS sale exists, the grant goes to it with the display name, the
                    // base amount, a command template containing {player_name} and {amount}
                    // placeholders, and a sound. If there is none, the console gives exactly 1000.
                    // For example, with no sale and a buyer named X, the console runs "gems give X
                    // 1000".
                    if (SaleManager.geByType(SaleType.ITEMS) != null) {
                        Sale sale = SaleManager.geByType(SaleType.ITEMS);
                        sale.execute(player, "Gems", 1000, "gems give {player_name} {amount}", Sound.GHAST_SCREAM);
                    } else {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gems give " + player.getName() + " 1000");
                    }

                    // This check does not depend on the ITEMS branch. A FLASH sale therefore runs
                    // on every gem purchase, whichever path made the grant. It receives empty name
                    // and command strings and a null sound.
                    if (SaleManager.geByType(SaleType.FLASH) != null) {
                        Sale sale = SaleManager.geByType(SaleType.FLASH);
                        sale.execute(player, "", 3, "", null);
                    }

                }));

        // Same flow as the 1000 bundle, here with 1500 gems for 800 gold. The amount appears in
        // the name, the lore, the broadcast, the sale call and the console command, and all five
        // must agree.
        buttons.put(11, new PucharseGoldButton(
                ItemBuilder.of(Material.ENDER_CHEST).name("&7(x1500) &6&lGems")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&eGet &61500 &eGems",
                                "&ewith this purchase", "",
                                "&7Buy: &e800 &6⛃", "",
                                "&eClick to purchase"
                        )).build(), 800, player -> {

                    Bukkit.broadcastMessage(CC.translate(""));
                    Bukkit.broadcastMessage(CC.translate("&6&lServerStore &7➥ &6" + player.getName() + " &ehas purchased &7(x1500) &6Gems &epucharseable at &6/store&c " + CC.UNICODE_HEART));
                    Bukkit.broadcastMessage(CC.translate(""));
                    if (SaleManager.geByType(SaleType.ITEMS) != null) {
                        Sale sale = SaleManager.geByType(SaleType.ITEMS);
                        sale.execute(player, "Gems", 1500, "gems give {player_name} {amount}", Sound.GHAST_SCREAM);
                    } else {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gems give " + player.getName() + " 1500");
                    }

                    if (SaleManager.geByType(SaleType.FLASH) != null) {
                        Sale sale = SaleManager.geByType(SaleType.FLASH);
                        sale.execute(player, "", 3, "", null);
                    }

                }));

        // 2000 gems for 1000 gold. As with the other bundles, the gem count is repeated in five
        // places within this button.
        buttons.put(13, new PucharseGoldButton(
                ItemBuilder.of(Material.ENDER_CHEST).name("&7(x2000) &6&lGems")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&eGet &62000 &eGems",
                                "&ewith this purchase", "",
                                "&7Buy: &e1000 &6⛃", "",
                                "&eClick to purchase"
                        )).build(), 1000, player -> {

                    Bukkit.broadcastMessage(CC.translate(""));
                    Bukkit.broadcastMessage(CC.translate("&6&lServerStore &7➥ &6" + player.getName() + " &ehas purchased &7(x2000) &6Gems &epucharseable at &6/store&c " + CC.UNICODE_HEART));
                    Bukkit.broadcastMessage(CC.translate(""));

                    if (SaleManager.geByType(SaleType.ITEMS) != null) {
                        Sale sale = SaleManager.geByType(SaleType.ITEMS);
                        sale.execute(player, "Gems", 2000, "gems give {player_name} {amount}", Sound.GHAST_SCREAM);
                    } else {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gems give " + player.getName() + " 2000");
                    }

                    if (SaleManager.geByType(SaleType.FLASH) != null) {
                        Sale sale = SaleManager.geByType(SaleType.FLASH);
                        sale.execute(player, "", 3, "", null);
                    }

                }));

        // 4000 gems for 2000 gold. Same announce, grant, then FLASH order as the bundles above.
        buttons.put(15, new PucharseGoldButton(
                ItemBuilder.of(Material.ENDER_CHEST).name("&7(x4000) &6&lGems")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&eGet &64000 &eGems",
                                "&ewith this purchase", "",
                                "&7Buy: &e2000 &6⛃", "",
                                "&eClick to purchase"
                        )).build(), 2000, player -> {

                    Bukkit.broadcastMessage(CC.translate(""));
                    Bukkit.broadcastMessage(CC.translate("&6&lServerStore &7➥ &6" + player.getName() + " &ehas purchased &7(x4000) &6Gems &epucharseable at &6/store&c " + CC.UNICODE_HEART));
                    Bukkit.broadcastMessage(CC.translate(""));
                    if (SaleManager.geByType(SaleType.ITEMS) != null) {
                        Sale sale = SaleManager.geByType(SaleType.ITEMS);
                        sale.execute(player, "Gems", 4000, "gems give {player_name} {amount}", Sound.GHAST_SCREAM);
                    } else {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gems give " + player.getName() + " 4000");
                    }

                    if (SaleManager.geByType(SaleType.FLASH) != null) {
                        Sale sale = SaleManager.geByType(SaleType.FLASH);
                        sale.execute(player, "", 3, "", null);
                    }

                }));

        // 6000 gems for 3000 gold, the largest bundle. Its count must match the last line of the
        // gem category lore that the HCF and KitMap store menus show.
        buttons.put(16, new PucharseGoldButton(
                ItemBuilder.of(Material.ENDER_CHEST).name("&7(x6000) &6&lGems")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&eGet &66000 &eGems",
                                "&ewith this purchase", "",
                                "&7Buy: &e3000 &6⛃", "",
                                "&eClick to purchase"
                        )).build(), 3000, player -> {

                    Bukkit.broadcastMessage(CC.translate(""));
                    Bukkit.broadcastMessage(CC.translate("&6&lServerStore &7➥ &6" + player.getName() + " &ehas purchased &7(x6000) &6Gems &epucharseable at &6/store&c " + CC.UNICODE_HEART));
                    Bukkit.broadcastMessage(CC.translate(""));
                    if (SaleManager.geByType(SaleType.ITEMS) != null) {
                        Sale sale = SaleManager.geByType(SaleType.ITEMS);
                        sale.execute(player, "Gems", 6000, "gems give {player_name} {amount}", Sound.GHAST_SCREAM);
                    } else {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gems give " + player.getName() + " 6000");
                    }

                    if (SaleManager.geByType(SaleType.FLASH) != null) {
                        Sale sale = SaleManager.geByType(SaleType.FLASH);
                        sale.execute(player, "", 3, "", null);
                    }

                }));

        // The lambda ignores its own argument and reopens StoreMainMenu for the viewer captured
        // from getButtons.
        buttons.put(22, new MenuBackButton((p)-> {
            new StoreMainMenu().openMenu(viewer);
        }));

        return buttons;
    }
}
