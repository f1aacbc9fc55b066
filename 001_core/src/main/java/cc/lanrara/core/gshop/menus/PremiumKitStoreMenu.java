/*
 * Builds the gold-store page that sells permanent premium kits: Donor, Bard, Archer, Rogue and
 * Duelist. getButtons returns a new slot-to-button map with the same layout as the other store
 * pages: glass filler, information buttons on slots 3 to 5, offers on 10, 11, 13, 15 and 16, and a
 * back button on 22. Each offer's callback grants a permission node through a console command and
 * broadcasts the purchase. It then looks up a FLASH sale in SaleManager and, if one is found,
 * executes it for the buyer.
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

public class PremiumKitStoreMenu extends Menu {

    /**
     * The glass frame uses the same indices as the other store pages. It leaves 3 to 5, 10 to 16
     * and 22 free for real buttons, and 12 and 14 end up empty.
     */
    int[] slotGlass = {0, 1, 2, 6, 7, 8, 9, 17, 18, 19, 20, 21, 23, 24, 25, 26};

    @Override
    public String getTitle(Player player) {
        return CC.GOLD + "Punishments Store";
    }

    @Override
    public Map<Integer, Button> getButtons(Player viewer) {
        Map<Integer, Button> buttons = new HashMap<>();
        // The profile is captured by the slot 4 button, which reads its gold count whenever that
        // description is built.
        final Profile profile = Profile.getByUuidIfAvailable(viewer.getUniqueId());

        for (final int slot : slotGlass) {
            // Glass is placed before the other buttons, so a later put on the same slot would
            // replace it.
            buttons.put(slot, new GlowGlassButton((byte) 1));
        }

        // This sign shows static lore only; this menu gives it no click behaviour.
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

        // Help sign with fixed contact lore and no click action.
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

        //Donor Kit
        buttons.put(10, new PucharseGoldButton(
                ItemBuilder.of(Material.DIAMOND_HELMET)
                        .name("&b&lDonor Kit")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&7Access to &bDonor Kit",
                                "&7This kit is permanent and will not expire",
                                "",
                                "&7Buy: &e800 &6⛃",
                                "",
                                "&eClick to purchase"
                        ))
                        .build(),
                800, player -> {
            // The kit is granted by adding a permission node through a command run as the console
            // sender. Apart from the display text and price, the node string is the only part that
            // differs between kits. The Donor Kit costs 800 gold.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.donor true perm true true");
            Bukkit.broadcastMessage(CC.translate(""));
            // The buyer is announced to everyone, framed by blank chat lines before and after.
            Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7➥ &6" + player.getName() + " &ehas purchased &bDonor Premium Kit &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            // The flash sale step runs only after the grant and the broadcast. It runs only when
            // geByType returns a non-null FLASH sale; otherwise the callback ends here.
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                // The sale is fetched a second time instead of reusing the result of the null
                // check above.
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                // The buyer is passed to the sale along with fixed arguments; every kit callback
                // in this menu uses the same argument values.
                sale.execute(player, "", 3, "", null);
            }
        }));

        //Bard
        buttons.put(11, new PucharseGoldButton(
                ItemBuilder.of(Material.GOLD_HELMET)
                        .name("&6&lBard Premium Kit")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&7Access to &6Bard Premium Kit",
                                "&7This kit is permanent and will not expire",
                                "",
                                "&7Buy: &e500 &6⛃",
                                "",
                                "&eClick to purchase"
                        ))
                        .build(),
                500, player -> {
            // The Bard kit costs 500 gold. Its node string is passed exactly as written, so a
            // change in the node name must also be made here.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.bardpremium true perm true true");
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7➥ &6" + player.getName() + " &ehas purchased &6Bard Premium Kit &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            // The same FLASH sale follow-up as the Donor Kit, run after the broadcast.
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }
        }));

        //Archer
        buttons.put(13, new PucharseGoldButton(
                ItemBuilder.of(Material.LEATHER_HELMET)
                        .name("&a&lArcher Premium Kit")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&7Access to &aArcher Premium Kit",
                                "&7This kit is permanent and will not expire",
                                "",
                                "&7Buy: &e500 &6⛃",
                                "",
                                "&eClick to purchase"
                        ))
                        .build(),
                500, player -> {
            // The Archer kit costs 500 gold, the same as Bard and Rogue.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.archerpremium true perm true true");
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7➥ &6" + player.getName() + " &ehas purchased &aArcher Premium Kit &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            // The flash sale is checked and executed after the broadcast, exactly as in the other
            // kit callbacks.
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }
        }));

        //Rogue
        buttons.put(15, new PucharseGoldButton(
                ItemBuilder.of(Material.CHAINMAIL_HELMET)
                        .name("&8&lRogue Premium Kit")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&7Access to &8Rogue Premium Kit",
                                "&7This kit is permanent and will not expire",
                                "",
                                "&7Buy: &e500 &6⛃",
                                "",
                                "&eClick to purchase"
                        ))
                        .build(),
                500, player -> {
            // The Rogue kit costs 500 gold and grants its own node through the console.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.roguepremium true perm true true");
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7➥ &6" + player.getName() + " &ehas purchased &8Rogue Premium Kit &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            // The same conditional FLASH sale execution as in every kit offer on this page.
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }
        }));

        //Duelist
        buttons.put(16, new PucharseGoldButton(
                ItemBuilder.of(Material.IRON_HELMET)
                        .name("&f&lDuelist Premium Kit")
                        .amount(1)
                        .setLore(Arrays.asList(
                                "&7Access to &fDuelist Premium Kit",
                                "&7This kit is permanent and will not expire",
                                "",
                                "&7Buy: &e600 &6⛃",
                                "",
                                "&eClick to purchase"
                        ))
                        .build(),
                600, player -> {
            // The Duelist kit costs 600 gold. Its node string keeps the capital letters exactly as
            // written.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.DuelistPremium true perm true true");
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7➥ &6" + player.getName() + " &ehas purchased &fDuelist Premium Kit &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            // The last kit offer also triggers the FLASH sale, if one exists, after announcing the
            // purchase.
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }
        }));

        // The back action ignores p. It opens a new StoreMainMenu for the viewer captured from
        // getButtons.
        buttons.put(22, new MenuBackButton(p -> {
            new StoreMainMenu().openMenu(viewer);
        }));

        // Slots 12 and 14 have no entry and stay empty.
        return buttons;
    }
}
