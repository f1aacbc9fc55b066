/*
 * Builds the cosmetics page of the gold shop with the same frame as the other store menus. The
 * frame is border glass, then the tips sign, the balance display and the help sign on the top row,
 * and a back button at slot 22 that reopens StoreMainMenu. Nothing is offered for sale, so
 * middle-row slots 10 to 16 get no button and the page holds only display and navigation.
 */
package cc.lanrara.core.gshop.menus;

import cc.lanrara.core.gshop.StoreMainMenu;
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

public class CosmeticsStoreMenu extends Menu  {
    /**
     * Same border layout as the other store menus, leaving out slots 3 to 5, 10 to 16 and 22.
     */
    int[] slotGlass = {0, 1, 2, 6, 7, 8, 9, 17, 18, 19, 20, 21, 23, 24, 25, 26};
    @Override
    public String getTitle(Player player) {
        return CC.GOLD+"Cosmetics Store";
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();
        // Looked up once per build, and the slot 4 lore reads the gold count from this object when
        // its description is built.
        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
        for (int slot : slotGlass) {
            buttons.put(slot, new GlowGlassButton((byte)1));
        }
        // Slot 3 is an information sign with no click handling defined here.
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

        // Slot 4 shows the current balance, for example "Gold: 250 ⛃" for a profile holding 250
        // coins.
        buttons.put(4, new Button() {
            @Override
            public String getName(Player player) {
                return  CC.GOLD + CC.BOLD + "Gold Shop";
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
        //back button
        buttons.put(22, new MenuBackButton(p->{
            // The callback's own argument p is unused, so the store menu reopens for the player
            // passed to getButtons.
            new StoreMainMenu().openMenu(player);
        }));

        // Slots 10 to 16 stay empty because no purchase buttons are added to this map.
        return buttons;
    }
}
