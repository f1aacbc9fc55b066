/*
 * Builds the gold-store page that sells partner packages in bundles of 3, 5, 10, 15 and 20. Each
 * call to getButtons fills a fresh slot-to-button map. It places glass filler from slotGlass,
 * three information buttons on slots 3 to 5, five PucharseGoldButton offers on slots 10, 11, 13,
 * 15 and 16, and a back button on slot 22. Each offer pairs a display item, a gold price and a
 * callback that receives the buying player, runs a console command and broadcasts the purchase to
 * the server.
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

public class PartnerPackagesMenu extends Menu {

    /**
     * Frame slots for the glass filler. The indices run from 0 to 26, three rows of nine, and skip
     * 3 to 5, 10 to 16 and 22, where getButtons puts the real buttons. Slots 12 and 14 are in
     * neither set, so they stay empty.
     */
    int[] slotGlass = {0, 1, 2, 6, 7, 8, 9, 17, 18, 19, 20, 21, 23, 24, 25, 26};

    @Override
    public String getTitle(Player player) {
        return CC.GOLD + "PartnerPackages Store";
    }

    @Override
    public Map<Integer, Button> getButtons(Player viewer) {
        Map<Integer, Button> buttons = new HashMap<>();
        // The profile is looked up once here and captured by the slot 4 button. Its gold count is
        // read each time that button's description is built, not frozen at this point.
        final Profile profile = Profile.getByUuidIfAvailable(viewer.getUniqueId());

        for (final int slot : slotGlass) {
            // Glass goes into the map first. Any later put on the same slot would overwrite the
            // glass, because the map keeps one button per key.
            buttons.put(slot, new GlowGlassButton((byte) 1));
        }

        // Information-only button: it overrides only name, lore and material, and this menu gives
        // it no click action.
        buttons.put(3, new Button() {
            @Override
            public String getName(Player viewer) {
                return CC.GOLD + CC.BOLD + "Gold Tips";
            }

            @Override
            public List<String> getDescription(Player viewer) {
                // The empty strings act as blank spacer lines between the lore entries.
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

        // Help button with static lore and no click action, like the slot 3 sign.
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


        //Partner Packages
        buttons.put(10, new PucharseGoldButton(
                ItemBuilder.of(Material.ENDER_CHEST)
                        .name("&7(x3) &6&lPartnerPackages")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&eGet &63 &epartner packages",
                                "&ewith this purchase",
                                "",
                                "&7Buy: &e150 &6⛃",
                                "",
                                "&eClick to purchase"
                        ))
                        .build(),
                150, player -> {
            // The command runs as the console sender, so the grant does not depend on the buyer's
            // own permissions. The trailing count 3 must agree with the item name and lore, which
            // are separate literals. At a price of 150 this bundle costs 50 gold per package.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pp give " + player.getName() + " 3");
            // The blank broadcasts frame the announcement with an empty chat line above and below
            // for every online player.
            Bukkit.broadcastMessage(CC.translate(""));
            // The announcement names the buyer and the bundle size. The bundle size is typed here
            // by hand, so it must be kept in step with the command's count.
            Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7➥ &6" + player.getName() + " &ehas purchased &7(x3) &6Partner Packages &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));
        }));

        buttons.put(11, new PucharseGoldButton(
                ItemBuilder.of(Material.ENDER_CHEST)
                        .name("&7(x5) &6&lPartnerPackages")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&eGet &65 &epartner packages",
                                "&ewith this purchase",
                                "",
                                "&7Buy: &e300 &6⛃",
                                "",
                                "&eClick to purchase"
                        ))
                        .build(),
                300, player -> {
            // Five packages for 300 gold works out to 60 per package. The 300 passed to the button
            // and the 300 shown in the lore must be changed together.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pp give " + player.getName() + " 5");
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7➥ &6" + player.getName() + " &ehas purchased &7(x5) &6Partner Packages &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));
        }));

        buttons.put(13, new PucharseGoldButton(
                ItemBuilder.of(Material.ENDER_CHEST)
                        .name("&7(x10) &6&lPartnerPackages")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&eGet &610 &epartner packages",
                                "&ewith this purchase",
                                "",
                                "&7Buy: &e550 &6⛃",
                                "",
                                "&eClick to purchase"
                        ))
                        .build(),
                550, player -> {
            // Ten packages for 550 gold works out to 55 per package.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pp give " + player.getName() + " 10");
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7➥ &6" + player.getName() + " &ehas purchased &7(x10) &6Partner Packages &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));
        }));

        buttons.put(15, new PucharseGoldButton(
                ItemBuilder.of(Material.ENDER_CHEST)
                        .name("&7(x15) &6&lPartnerPackages")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&eGet &615 &epartner packages",
                                "&ewith this purchase",
                                "",
                                "&7Buy: &e780 &6⛃",
                                "",
                                "&eClick to purchase"
                        ))
                        .build(),
                780, player -> {
            // Fifteen packages for 780 gold works out to 52 per package.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pp give " + player.getName() + " 15");
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7➥ &6" + player.getName() + " &ehas purchased &7(x15) &6Partner Packages &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));
        }));

        buttons.put(16, new PucharseGoldButton(
                ItemBuilder.of(Material.ENDER_CHEST)
                        .name("&7(x20) &6&lPartnerPackages")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&eGet &620 &epartner packages",
                                "&ewith this purchase",
                                "",
                                "&7Buy: &e1200 &6⛃",
                                "",
                                "&eClick to purchase"
                        ))
                        .build(),
                1200, player -> {
            // Twenty packages for 1200 gold works out to 60 per package, the same rate as the
            // five-pack.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pp give " + player.getName() + " 20");
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7➥ &6" + player.getName() + " &ehas purchased &7(x20) &6Partner Packages &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));
        }));

        // The back action ignores its own parameter p. It builds a new StoreMainMenu and opens it
        // for the captured viewer.
        buttons.put(22, new MenuBackButton(p -> {
            new StoreMainMenu().openMenu(viewer);
        }));

        // The caller receives the whole map. Any slot without an entry, such as 12 and 14, is left
        // empty.
        return buttons;
    }
}
