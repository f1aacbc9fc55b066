/*
 * Builds a gold-shop landing screen for ranks. Each call to getButtons fills a new slot-to-button
 * map with glass on the frame slots, three information items along the top middle, three category
 * buttons that each carry a newly built rank submenu, and a back button to the main store. The
 * viewer's profile is looked up once per call, and the anonymous Gold Shop button reads it
 * whenever its lore is built.
 */
package cc.lanrara.core.gshop.menus;

import cc.lanrara.core.gshop.StoreMainMenu;
import cc.lanrara.core.gshop.buttons.CategoryMenuButton;
import cc.lanrara.core.gshop.rankmenus.BattleRankMenu;
import cc.lanrara.core.gshop.rankmenus.LifetimeRanksMenu;
import cc.lanrara.core.gshop.rankmenus.RankUpgradesMenu;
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

public class RankStoreMenu extends Menu {

    /**
     * Slots that get decorative glass. Slots 3 to 5 and 22 are left out so the info and back
     * buttons can take them. Slots 10, 12, 14 and 16 are neither here nor in any later put, so
     * they hold no button at all.
     */
    int[] slotGlass = new int[]{0, 1, 2, 6, 7, 8, 9, 17, 18, 19, 20, 21, 23, 24, 25, 26};

    @Override
    public String getTitle(Player player) {
        return CC.GOLD + "Ranks Store";
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();
        // Fetched once per getButtons call and captured by the slot 4 button, which calls
        // getGoldcoins on this same object each time its description is requested.
        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());

        for (int i : this.slotGlass) {
            // The byte argument is passed through to GlowGlassButton unchanged; none of these
            // slots is reused below, so no glass pane gets overwritten.
            buttons.put(i, new GlowGlassButton((byte) 1));
        }

        // Slots 3, 4 and 5 are display-only items; these anonymous buttons override just the name,
        // lore and material, with no click behaviour defined here.
        buttons.put(3, new Button() {
            @Override
            public String getName(Player player) {
                return CC.GOLD + CC.BOLD + "Gold Tips";
            }

            @Override
            public List<String> getDescription(Player player) {
                return CC.translate(Arrays.asList("", "&eHow can I get more gold?", "&7Purchase gold at &6&nstore.example", "", "&eClick to redirect to the store!"));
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
                // The balance is concatenated straight into the lore, so a profile holding 250
                // coins renders as "Gold: 250" followed by the coin symbol.
                return CC.translate(Arrays.asList("", "&7Gold: &e" + profile.getGoldcoins() + " &6⛃", "", "&eHow can I get more gold?", "&7Purchase gold at &6&nstore.example"));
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
                return CC.translate(Arrays.asList("", "&eContact us via Teamspeak!", "&7Teamspeak: &6ts.example"));
            }

            @Override
            public Material getMaterial(Player player) {
                return Material.SIGN;
            }
        });

        // CategoryMenuButton takes a title, icon, the submenu to open and its lore; the submenu is
        // constructed anew on every getButtons call. The tier names listed are literal text, so
        // they must be kept in step with LifetimeRanksMenu by hand.
        buttons.put(11, new CategoryMenuButton(
                        CC.GOLD + CC.BOLD + "Lifetime Rank", Material.GOLDEN_APPLE, new LifetimeRanksMenu(),
                        CC.translate(Arrays.asList("",
                                "&6This category contains:",
                                "&e- King+ Lifetime",
                                "&e- King Lifetime",
                                "&e- Master Lifetime",
                                "&e- Hero Lifetime",
                                "&e- Soldier Lifetime",
                                "&e- Knight Lifetime",
                                "&e- Warrior Lifetime",
                                "",
                                "&6Click to see products!"))
                )
        );
        // The Battle Rank durations shown (30d, 60d, Lifetime) are plain lore strings and are not
        // read from BattleRankMenu.
        buttons.put(13, new CategoryMenuButton(
                        CC.GOLD + CC.BOLD + "Battle Rank", Material.DOUBLE_PLANT, new BattleRankMenu(),
                        CC.translate(Arrays.asList("",
                                "&6This category contains:",
                                "&e- Battle Rank &7(30d)",
                                "&e- Battle Rank &7(60d)",
                                "&e- Battle Rank &7(Lifetime)",
                                "",
                                "&6Click to see products!"))
                )
        );

        buttons.put(15, new CategoryMenuButton(
                        CC.GOLD + CC.BOLD + "Rank Upgrades", Material.GOLDEN_APPLE, new RankUpgradesMenu(),
                        CC.translate(Arrays.asList("",
                                "&6This category contains:",
                                "&e- Warrior to Knight",
                                "&e- Knight to Soldier",
                                "&e- Soldier to Hero",
                                "&e- Hero to Master",
                                "&e- Master to King",
                                "&e- King to King+",
                                "",
                                "&6Click to see products!"))
                )
        );
        // The lambda ignores its argument p and opens a new StoreMainMenu for the player passed to
        // getButtons.
        buttons.put(22, new MenuBackButton(p -> new StoreMainMenu().openMenu(player)));

        return buttons;
    }
}
