/*
 * Builds a gold-shop page that sells Release crate keys in three bundles. getButtons lays out the
 * same glass frame, info signs, balance display and back button as the rank store, then fills the
 * middle row with three PucharseGoldButtons. Each purchase button is given a display item, a gold
 * price and a reward callback. The callback grants keys through a console command and announces
 * the sale to every online player.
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

public class ReleaseKeyStoreMenu extends Menu {

    /**
     * Same frame layout as the rank store. Slots 3 to 5 and 22 are kept for info and back buttons,
     * and 10, 12, 14 and 16 stay without any button.
     */
    int[] slotGlass = new int[]{0, 1, 2, 6, 7, 8, 9, 17, 18, 19, 20, 21, 23, 24, 25, 26};

    @Override
    public String getTitle(Player player) {
        return CC.GOLD + "Release Key Store";
    }

    @Override
    public Map<Integer, Button> getButtons(Player viewer) {
        Map<Integer, Button> buttons = new HashMap<>();
        // Looked up once per call; only the slot 4 lore reads it, through getGoldcoins, each time
        // that description is built.
        Profile profile = Profile.getByUuidIfAvailable(viewer.getUniqueId());

        for (int i : this.slotGlass) {
            buttons.put(i, new GlowGlassButton((byte) 1));
        }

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

        // The stack amount of 3 mirrors the bundle size. The price appears twice, once in the lore
        // ("Buy: 100") and once as the second constructor argument, so both must be edited
        // together.
        buttons.put(11, new PucharseGoldButton(ItemBuilder.of(Material.INK_SACK).name("&7(x3) &6&lRelease Key").data((short) 5).amount(3).setLore(
                Arrays.asList("&eGet &63 &eRelease keys",
                        "&ewith this purchase",
                        "",
                        "&7Buy: &e100 &6⛃",
                        "",
                        "&eClick to purchase")
        ).build(), 100, player -> {
            // Dispatched as the console sender, so the crate command does not rely on the buyer's
            // own permissions. The trailing 3 is the key count and matches the stack amount; the
            // command reads "crate givekey <name> Release 3".
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "crate givekey " + player.getName() + " Release 3");
            // Blank broadcast lines before and after frame the announcement in every online
            // player's chat.
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &ehas purchased &7(x3) &6Release Keys &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));
        }));
        // Five keys for 250 gold works out to 50 per key. By comparison, the three-pack costs
        // about 33.3 per key and the ten-pack 30 per key.
        buttons.put(13, new PucharseGoldButton(ItemBuilder.of(Material.INK_SACK).name("&7(x5) &6&lRelease Key").data((short) 5).amount(5).setLore(
                Arrays.asList("&eGet &65 &eRelease keys",
                        "&ewith this purchase",
                        "",
                        "&7Buy: &e250 &6⛃",
                        "",
                        "&eClick to purchase")
        ).build(), 250, player -> {
            // Key count 5 here must match both the stack amount and the "(x5)" wording in the name
            // and broadcast.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "crate givekey " + player.getName() + " Release 5");
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &ehas purchased &7(x5) &6Release Keys &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));
        }));
        // Ten keys for 300 gold, or 30 per key. As with the other bundles, the lore price, the 300
        // argument and the count in the command must stay in step.
        buttons.put(15, new PucharseGoldButton(ItemBuilder.of(Material.INK_SACK).name("&7(x10) &6&lRelease Key").data((short) 5).amount(10).setLore(
                Arrays.asList("&eGet &610 &eRelease keys",
                        "&ewith this purchase",
                        "",
                        "&7Buy: &e300 &6⛃",
                        "",
                        "&eClick to purchase")
        ).build(), 300, player -> {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "crate givekey " + player.getName() + " Release 10");
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &ehas purchased &7(x10) &6Release Keys &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));
        }));

        // The lambda ignores its argument p and reopens a new StoreMainMenu for viewer, the player
        // passed to getButtons.
        buttons.put(22, new MenuBackButton(p -> new StoreMainMenu().openMenu(viewer)));

        return buttons;
    }
}
