/*
 * Builds a three-row KitMap store hub with the same frame, info row and back button as the other
 * store menus. Three category buttons across the middle row open submenus for release keys, gems
 * and airdrops, and each is constructed with a new instance of its target menu on every getButtons
 * call. The player's profile is looked up once at the start of the build and is read by the Gold
 * Shop description for the balance line.
 */
package cc.lanrara.core.gshop.menus;

import cc.lanrara.core.gshop.StoreMainMenu;
import cc.lanrara.core.gshop.buttons.CategoryMenuButton;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.general.GlowGlassButton;
import cc.lanrara.core.uuid.MenuBackButton;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class KitmapStoreMenu extends Menu {

    /**
     * Glass frame indices within 0–26. They leave 3–5, 10–16 and 22 free, and this menu places
     * categories at 11, 13 and 15 only.
     */
    int[] slotGlass = {0, 1, 2, 6, 7, 8, 9, 17, 18, 19, 20, 21, 23, 24, 25, 26};

    @Override
    public String getTitle(Player player) {
        return CC.GOLD + "KitMap Store";
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {

        Map<Integer, Button> buttons = new HashMap<>();

        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());

        // Glass is placed first. Because HashMap.put overwrites, a button later put at a frame
        // index would take that slot instead of the glass.
        for (int i : slotGlass) {
            buttons.put(i, new GlowGlassButton((byte) 1));
        }

        buttons.put(3, new Button() {
            @Override
            public String getName(Player player) {
                return CC.GOLD + CC.BOLD + "Gold Tips";
            }

            @Override
            public List<String> getDescription(Player player) {
                return CC.translate(Arrays.asList(
                        "", "&eHow can I get more gold?",
                        "&7Purchase gold at &6&nstore.server.example", "",
                        "&eClick to redirect to the store!"));
            }

            @Override
            public Material getMaterial(Player player) {
                return Material.SIGN;
            }
        });

        buttons.put(4, new Button() {
            @Override
            public String getName(Player player) {
                return CC.GOLD + CC.BOLD + "Gold Shop";
            }

            @Override
            public List<String> getDescription(Player player) {
                // The gold figure is read from the profile captured above each time this
                // description is asked for, so it reflects the balance at that moment.
                return CC.translate(Arrays.asList(
                        "",
                        "&7Gold: &e" + profile.getGoldcoins() + " &6⛃",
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


        // The release key amounts in the lore are typed text and are not read from
        // ReleaseKeyStoreMenu. Change them by hand when that menu's offers change.
        buttons.put(11, new CategoryMenuButton(CC.GOLD + CC.BOLD + "Release Keys", Material.TRIPWIRE_HOOK, new ReleaseKeyStoreMenu(),
                CC.translate(Arrays.asList(
                        "",
                        "&6This category contains:",
                        "&e- Release Keys &7(x3)",
                        "&e- Release Keys &7(x5)",
                        "&e- Release Keys &7(x10)", "",
                        "&6Click to see products!"))));

        // Same gem category button as in HCFStoreMenu. The lore's five sizes, 1000 to 6000, must
        // match the bundles defined in GemStoreMenu.
        buttons.put(13, new CategoryMenuButton(CC.GOLD + CC.BOLD + "Gems", Material.NETHER_STAR, new GemStoreMenu(),
                CC.translate(Arrays.asList(
                        "",
                        "&6This category contains:",
                        "&e- Gems &7(x1000)",
                        "&e- Gems &7(x1500)",
                        "&e- Gems &7(x2000)",
                        "&e- Gems &7(x4000)",
                        "&e- Gems &7(x6000)", "",
                        "&6Click to see products!"))));

        // The airdrop lore lists five counts as plain strings, so it has to be updated alongside
        // AirdropStoreMenu.
        buttons.put(15, new CategoryMenuButton(CC.GOLD + CC.BOLD + "AirDrops", Material.DISPENSER, new AirdropStoreMenu(),
                CC.translate(Arrays.asList(
                        "",
                        "&6This category contains:",
                        "&e- Airdrops &7(x3)",
                        "&e- Airdrops &7(x5)",
                        "&e- Airdrops &7(x10)",
                        "&e- Airdrops &7(x15)",
                        "&e- Airdrops &7(x20)", "",
                        "&6Click to see products!"))));

        // p is unused. The back action reopens StoreMainMenu for the player passed into
        // getButtons.
        buttons.put(22,new MenuBackButton((p) -> {
            new StoreMainMenu().openMenu(player);
        }));

        return buttons;
    }
}
