/*
 * Builds the gold-store page that sells lifting a punishment: a global unmute, unban or
 * unblacklist for the buying player. getButtons returns a new slot-to-button map each call. The
 * map holds the shared glass frame and information buttons on slots 3 to 5, and three
 * PucharseGoldButton offers on slots 11, 13 and 15. Each offer's callback runs the matching
 * console command on the buyer's name and broadcasts the purchase. A back button on slot 22
 * reopens StoreMainMenu.
 */
package cc.lanrara.core.gshop.menus;

import cc.lanrara.core.gshop.StoreMainMenu;
import cc.lanrara.core.gshop.buttons.PucharseGoldButton;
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

public class PunishStoreMenu extends Menu {

    /**
     * The glass frame is shared with the other store pages. Here only 11, 13 and 15 get offers, so
     * 10, 12, 14 and 16 stay empty inside the frame.
     */
    int[] slotGlass = {0, 1, 2, 6, 7, 8, 9, 17, 18, 19, 20, 21, 23, 24, 25, 26};

    @Override
    public String getTitle(Player player) {
        return CC.GOLD + "Punishments Store";
    }

    @Override
    public Map<Integer, Button> getButtons(Player viewer) {
        Map<Integer, Button> buttons = new HashMap<>();
        // The profile is captured for the slot 4 lore, which reads the gold balance each time that
        // description is built.
        final Profile profile = Profile.getByUuidIfAvailable(viewer.getUniqueId());

        for (final int slot : slotGlass) {
            // Glass is placed first, so any later put on one of these slots would overwrite it.
            buttons.put(slot, new GlowGlassButton((byte) 1));
        }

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
                        "&7Purchase gold at &6&nstore.network.example",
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
                // The lore shows the live balance, concatenated on each request.
                return CC.translate(Arrays.asList(
                        "",
                        "&7Gold: &e" + profile.getGoldcoins() + " &6⛃",
                        "",
                        "&eHow can I get more gold?",
                        "&7Purchase gold at &6&nstore.network.example"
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
                        "&7Teamspeak: &6ts.network.example"
                ));
            }

            @Override
            public Material getMaterial(Player viewer) {
                return Material.SIGN;
            }
        });


        // Unlike the other pages, this one uses slots 11, 13 and 15, which keeps the three offers
        // evenly spaced.
        buttons.put(11,
                new PucharseGoldButton(
                    ItemBuilder.of(Material.NETHER_STALK)
                            .name("&6&lGlobal UnMute")
                            .amount(1)
                            .setLore(Arrays.asList(
                                    "&eUse this second chance",
                                    "&eto be a better person",
                                    "",
                                    "&7Buy: &e400 &6⛃",
                                    "",
                                    "&eClick to purchase"
                            ))
                            .build(),
                400,
                player -> {
                    // Unmute costs 400 gold. The command runs as the console sender and passes the
                    // buyer's name followed by a fixed reason word.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "unmute " + player.getName() +" UnMuteStore");
                    Bukkit.broadcastMessage(CC.translate(""));
                    // Blank broadcasts before and after frame the announcement in everyone's chat.
                    Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7➥ &6" + player.getName() + " &ehas purchased &6UnMute &epucharseable at &6/store&c " + CC.UNICODE_HEART));
                    Bukkit.broadcastMessage(CC.translate(""));
        }));

        buttons.put(13, new PucharseGoldButton(
                ItemBuilder.of(Material.REDSTONE)
                        .name("&6&lGlobal UnBan")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&eUse this second chance",
                                "&eto be a better person",
                                "",
                                "&7Buy: &e800 &6⛃",
                                "",
                                "&eClick to purchase"
                        ))
                        .build(),
                800,
                player -> {
                    // Unban costs 800 gold, twice the unmute price. The fixed reason word follows
                    // the name, as in the unmute command.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "unban " + player.getName() +" UnBanStore");
                    Bukkit.broadcastMessage(CC.translate(""));
                    Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7➥ &6" + player.getName() + " &ehas purchased &6UnBan &epucharseable at &6/store&c " + CC.UNICODE_HEART));
                    Bukkit.broadcastMessage(CC.translate(""));
        }));


        // Data value 1 picks the red dye variant of INK_SACK. The lore writes the price as
        // "20.000" with a dot grouping separator, while the button receives the integer 20000.
        buttons.put(15, new PucharseGoldButton(
                ItemBuilder.of(Material.INK_SACK)
                        .data((short) 1 )
                        .name("&6&lGlobal UnBlacklist")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&eUse this second chance",
                                "&eto be a better person",
                                "",
                                "&7Buy: &e20.000 &6⛃",
                                "",
                                "&eClick to purchase"
                        ))
                        .build(),
                20000,
                player -> {
                    // The unblacklist command is built the same way as the other two: command,
                    // buyer name, then a fixed reason word.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "unblacklist " + player.getName() + " UnBlacklistStore");
                    Bukkit.broadcastMessage(CC.translate(""));
                    Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7➥ &6" + player.getName() + " &ehas purchased &6UnBlacklist &epucharseable at &6/store&c " + CC.UNICODE_HEART));
                    Bukkit.broadcastMessage(CC.translate(""));
        }));

        // The back action ignores p and opens a new StoreMainMenu for the captured viewer.
        buttons.put(22, new MenuBackButton(p -> {
            new StoreMainMenu().openMenu(viewer);
        }));

        // Only the filled slots are returned, so 10, 12, 14 and 16 stay empty.
        return buttons;
    }
}
