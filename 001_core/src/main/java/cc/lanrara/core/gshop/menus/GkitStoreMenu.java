/*
 * Builds a three-row gkit store hub. It has the same glass frame, top info row and back button as
 * the other store menus, plus two category buttons that lead to the supreme and premium kit menus.
 * Each category button is handed a newly constructed target menu, so every getButtons call creates
 * fresh submenu instances. The profile fetched at the start is used only by the Gold Shop balance
 * line.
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

public class GkitStoreMenu extends Menu {

    /**
     * Glass frame over indices 0–26. It leaves 3–5, 10–16 and 22 open, and only 12 and 14 of the
     * middle row receive buttons.
     */
    int[] slotGlass = {0, 1, 2, 6, 7, 8, 9, 17, 18, 19, 20, 21, 23, 24, 25, 26};

    @Override
    public String getTitle(Player player) {
        return CC.GOLD + "Gkits Store";

    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {

        Map<Integer, Button> buttons = new HashMap<>();

        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());

        // The glass is placed before the other buttons. A later put at the same index would
        // replace the glass, because the map holds one button per slot.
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
                // The gold figure comes from the profile captured above and is read when this
                // description is asked for.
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


        // The arguments are the display name, the icon, the target menu and the lore. The lore is
        // translated here, once per build.
        buttons.put(12, new CategoryMenuButton(CC.GOLD + CC.BOLD + "Supreme Kits", Material.DIAMOND_HELMET, new SupremeKitStore(),
                CC.translate(Arrays.asList(
                        "",
                        "&6This category contains:",
                        "&e- All Supreme Kits", "",
                        "&6Click to see products!"))));

        buttons.put(14, new CategoryMenuButton(CC.GOLD + CC.BOLD + "Premium Kits", Material.DIAMOND_HELMET, new PremiumKitStoreMenu(),
                CC.translate(Arrays.asList(
                        "",
                        "&6This category contains:",
                        "&e- All Premium Kits", "",
                        "&6Click to see products!"))));


        // The argument p is unused. The menu reopened is StoreMainMenu, shown to the player passed
        // into getButtons.
        buttons.put(22,new MenuBackButton((p) -> {
            new StoreMainMenu().openMenu(player);
        }));

        return buttons;
    }


}
