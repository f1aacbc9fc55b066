/*
 * Builds the disguise page of the gold shop: the shared border glass and top-row info buttons, two
 * purchase buttons in slots 12 and 14, and a back button at slot 22. Each purchase button pairs a
 * potion display item and a gold price with a callback. The callback first grants the
 * disguise.access permission through a console addperm command, then broadcasts the purchase, then
 * passes the player to an active FLASH sale if SaleManager returns one. Unlike the airdrop page,
 * there is no ITEMS sale branch, so the permission grant runs on every purchase.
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
import org.bukkit.entity.Player;

public class DisguiseStoreMenu extends Menu {
    /**
     * Border slots for the glass filler. Slots 10, 11, 13, 15 and 16 are in neither this list nor
     * the button map, so they stay empty.
     */
    int[] slotGlass = {0, 1, 2, 6, 7, 8, 9, 17, 18, 19, 20, 21, 23, 24, 25, 26};
    @Override
    public String getTitle(Player player) {
        return CC.GOLD+"Disguise Store";
    }

    /**
     * Buttons capture the viewer parameter, while the purchase callbacks receive the buying player
     * as their own argument.
     */
    @Override
    public Map<Integer, Button> getButtons(Player viewer) {
        Map<Integer, Button> buttons = new HashMap<>();
        // Read once per build, and the slot 4 lore takes the gold count from this object when its
        // description is built.
        Profile profile = Profile.getByUuidIfAvailable(viewer.getUniqueId());
        for (int slot : slotGlass) {
            buttons.put(slot, new GlowGlassButton((byte)1));
        }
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


        // Slot 12 holds the monthly tier. The price argument 1000 and the "&7Buy:" lore text are
        // separate and must be kept in step by hand. The data value is passed to the item builder
        // as given.
        buttons.put(12, new PucharseGoldButton(
                ItemBuilder.of(Material.POTION)
                        .data((short) 16430)
                        .name("&6&lx1 Month Disguise")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&eBuy access to the /disguise command and",
                                "&eHide your name from other players",
                                "",
                                "&7Buy: &e1000 &6⛃",
                                "",
                                "&eClick to purchase"
                        ))
                        .build(), 1000, player -> {
            // The duration token 30d is the only difference from the lifetime grant, which passes
            // perm. The grant is issued before the broadcast, so it has already been dispatched if
            // anything after it fails.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm "+player.getName()+" disguise.access true 30d true true");
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lServerStore &7➥ &6" + player.getName() + " &ehas purchased &6x1 Month Disguise &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));
            // The FLASH sale is handed empty strings, the number 3 and a null sound, the same
            // arguments as in the airdrop menu.
            if(SaleManager.geByType(SaleType.FLASH) != null){
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player,
                        "",
                        3,
                        "",
                        null);
            }
        }));

        // The lifetime tier at 3500 gold costs 3.5 times the 1000-gold monthly price.
        buttons.put(14, new PucharseGoldButton(
                ItemBuilder.of(Material.POTION)
                        .data((short) 8270)
                        .name("&6&lLifetime Disguise")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&eBuy access to the /disguise command and",
                                "&eHide your name from other players",
                                "",
                                "&7Buy: &e3500 &6⛃",
                                "",
                                "&eClick to purchase"
                        ))
                        .build(), 3500, player -> {
            // Same permission command as the monthly tier, with perm in place of 30d as the
            // duration token.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm "+player.getName()+" disguise.access true perm true true");
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lServerStore &7➥ &6" + player.getName() + " &ehas purchased &6Lifetime Disguise &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));
            if(SaleManager.geByType(SaleType.FLASH) != null){
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player,
                        "",
                        3,
                        "",
                        null);
            }
        }));

        // The callback's own player argument is ignored, and StoreMainMenu reopens for the viewer
        // captured from getButtons.
        buttons.put(22, new MenuBackButton(player -> {
            new StoreMainMenu().openMenu(viewer);
        }));


        return buttons;
    }
}
