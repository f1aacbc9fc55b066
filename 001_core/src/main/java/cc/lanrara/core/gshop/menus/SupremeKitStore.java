/*
 * Builds a three-row chest menu that sells permanent kit permissions for in-game gold. getButtons
 * fills the border with glass panes, puts three informational buttons in the top row, nine
 * purchase buttons across the middle row and a back button in the bottom row. Each purchase button
 * pairs a display item and a gold price with a callback that receives the buying player. That
 * callback runs a console command granting a permission node, broadcasts the purchase to the whole
 * server, and then hands the player to the active flash sale if one is registered. The back button
 * reopens StoreMainMenu for the same viewer.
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
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Menu subclass whose title and button map are computed on request for a given player; the slot
 * array is the only field, and nothing else is kept between calls.
 */
public class SupremeKitStore extends Menu {

    /**
     * Slots that get filler glass: columns 0-2 and 6-8 of the top row and every bottom-row slot
     * except 22. With nine slots per row, slot 22 is row 2 column 4, the bottom-centre slot left
     * for the back button, while 3-5 and 9-17 stay free for the info and kit buttons.
     */
    int[] slotGlass = new int[]{0, 1, 2, 6, 7, 8, 18, 19, 20, 21, 23, 24, 25, 26};

    @Override
    public String getTitle(Player player) {
        // The title is a fixed string and does not depend on the player argument.
        return CC.GOLD + "Punishments Store";
    }

    @Override
    public Map<Integer, Button> getButtons(Player viewer) {
        // A new map is built on every call, so the gold balance and the captured profile come from
        // the moment this method runs.
        Map<Integer, Button> buttons = new HashMap<>();
        // Looked up once per call; only the slot-4 description reads it, so that button shows this
        // profile's balance and nothing else in the menu depends on it.
        Profile profile = Profile.getByUuidIfAvailable(viewer.getUniqueId());

        // Glass is placed first; a later put for the same slot would replace the glass entry,
        // because HashMap.put overwrites the value for an existing key.
        for (int slot : slotGlass) {
            buttons.put(slot, new GlowGlassButton((byte) 1));
        }

        // Info button at slot 3; it overrides only name, description and material, leaving click
        // handling to the defaults of Button.
        buttons.put(3, new Button() {
            @Override
            public String getName(Player viewer) {
                return CC.GOLD + CC.BOLD + "Gold Tips";
            }

            @Override
            public List<String> getDescription(Player viewer) {
                // CC.translate is applied to the whole list so the & colour codes on every line
                // are converted, and the empty strings become blank lore lines used as spacing.
                return CC.translate(Arrays.asList("",
                        "&eHow can I get more gold?",
                        "&7Purchase gold at &6&nstore.server.example",
                        "",
                        "&eClick to redirect to the store!"));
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
                // The balance is concatenated exactly as getGoldcoins returns it and followed by a
                // coin symbol character.
                return CC.translate(Arrays.asList("",
                        "&7Gold: &e" + profile.getGoldcoins() + " &6\u26C3",
                        "",
                        "&eHow can I get more gold?",
                        "&7Purchase gold at &6&nstore.server.example"));
            }

            @Override
            public Material getMaterial(Player viewer) {
                return Material.GOLD_BLOCK;
            }
        });

        // Help button at slot 5, built like the slot-3 button with only name, description and
        // material overridden.
        buttons.put(5, new Button() {
            @Override
            public String getName(Player viewer) {
                return CC.GOLD + CC.BOLD + "Need Help?";
            }

            @Override
            public List<String> getDescription(Player viewer) {
                return CC.translate(Arrays.asList("",
                        "&eContact us via Teamspeak!",
                        "&7Teamspeak: &6ts.server.example"));
            }

            @Override
            public Material getMaterial(Player viewer) {
                return Material.SIGN;
            }
        });

        // Slots 9-17 all follow this pattern: a display item from ItemBuilder, the integer price,
        // and a callback taking the buying player. The price shown in the lore is a separate
        // literal from the integer argument, so changing 800 means editing both places or the
        // displayed and charged values differ.
        buttons.put(9, new PucharseGoldButton(ItemBuilder.of(Material.DIAMOND_HELMET).name("&b&lDiamond Supreme Kit")
                .amount(1)
                .setLore(Arrays.asList("&7Access to &bDiamond Supreme Kit",
                        "&7This kit is permanent and will not expire",
                        "",
                        "&7Buy: &e800 &6\u26C3",
                        "",
                        "&eClick to purchase"))
                .build(),
                800, player -> {
            // Runs as the console sender, so the grant does not depend on the buyer's own
            // permissions; the permission node is the only part of the command that differs
            // between kits.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.DiamondSupreme true perm true true");

            // The blank broadcasts before and after frame the announcement in every online
            // player's chat.
            Bukkit.broadcastMessage(CC.translate(""));
            // The announcement names the buyer and the kit; colour codes are translated before
            // broadcasting.
            Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7\u27A5 &6" + player.getName() + " &ehas purchased &bDiamond Supreme Kit &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            //Flash sale check
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                // Every kit callback passes identical arguments here, so nothing in this call
                // tells the sale which kit or price was involved.
                sale.execute(player, "", 3, "", null);
            }
        }));

        // Bard kit, 550 gold, same flow as slot 9 with its own permission node and broadcast text.
        buttons.put(10, new PucharseGoldButton(ItemBuilder.of(Material.GOLD_HELMET).name("&6&lBard Supreme Kit")
                .amount(1)
                .setLore(Arrays.asList("&7Access to &6Bard Supreme Kit",
                        "&7This kit is permanent and will not expire",
                        "",
                        "&7Buy: &e550 &6\u26C3",
                        "",
                        "&eClick to purchase"))
                .build(),
                550, player -> {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.BardSupreme true perm true true");

            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7\u27A5 &6" + player.getName() + " &ehas purchased &6Bard Supreme Kit &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            //Flash sale check
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }
        }));

        // Builder kit, 500 gold, granting the BuilderSupreme node.
        buttons.put(11, new PucharseGoldButton(ItemBuilder.of(Material.IRON_HELMET).name("&f&lBuilder Supreme Kit")
                .amount(1)
                .setLore(Arrays.asList("&7Access to &fBuilder Supreme Kit",
                        "&7This kit is permanent and will not expire",
                        "",
                        "&7Buy: &e500 &6\u26C3",
                        "",
                        "&eClick to purchase"))
                .build(),
                500, player -> {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.BuilderSupreme true perm true true");

            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7\u27A5 &6" + player.getName() + " &ehas purchased &fBuilder Supreme Kit &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            //Flash sale check
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }
        }));

        // Archer kit, 550 gold; this leather helmet gets no color call, unlike the leather helmets
        // in slots 13, 15, 16 and 17.
        buttons.put(12, new PucharseGoldButton(ItemBuilder.of(Material.LEATHER_HELMET).name("&a&lArcher Supreme Kit")
                .amount(1)
                .setLore(Arrays.asList("&7Access to &aArcher Supreme Kit",
                        "&7This kit is permanent and will not expire",
                        "",
                        "&7Buy: &e550 &6\u26C3",
                        "",
                        "&eClick to purchase"))
                .build(),
                550, player -> {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.ArcherSupreme true perm true true");

            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7\u27A5 &6" + player.getName() + " &ehas purchased &aArcher Supreme Kit &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            //Flash sale check
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }
        }));

        // Bundle at 3000 gold that grants the node ending in .* instead of a single kit node. For
        // comparison, the eight single kits cost 800+550+500+550+500+300+500+1600 = 5300.
        buttons.put(13, new PucharseGoldButton(ItemBuilder.of(Material.LEATHER_HELMET).name("&4&lAll Supreme Kits")
                .amount(1)
                .color(Color.BLACK)
                .setLore(Arrays.asList("&7Access to &4All Supreme Kits",
                        "&7This kit is permanent and will not expire",
                        "",
                        "&7Buy: &e3000 &6\u26C3",
                        "",
                        "&eClick to purchase"))
                .build(),
                3000, player -> {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.* true perm true true");

            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7\u27A5 &6" + player.getName() + " &ehas purchased &4All Supreme Kits &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            //Flash sale check
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }
        }));

        // Rogue kit, 500 gold, granting the RogueSupreme node.
        buttons.put(14, new PucharseGoldButton(ItemBuilder.of(Material.CHAINMAIL_HELMET).name("&8&lRogue Supreme Kit")
                .amount(1)
                .setLore(Arrays.asList("&7Access to &8Rogue Supreme Kit",
                        "&7This kit is permanent and will not expire",
                        "",
                        "&7Buy: &e500 &6\u26C3",
                        "",
                        "&eClick to purchase"))
                .build(),
                500, player -> {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.RogueSupreme true perm true true");

            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7\u27A5 &6" + player.getName() + " &ehas purchased &8Rogue Supreme Kit &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            //Flash sale check
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }
        }));

        // Miner kit, 300 gold, the cheapest entry; its helmet is dyed yellow.
        buttons.put(15, new PucharseGoldButton(ItemBuilder.of(Material.LEATHER_HELMET).name("&a&lMiner Supreme Kit")
                .amount(1)
                .color(Color.YELLOW)
                .setLore(Arrays.asList("&7Access to &eMiner Supreme Kit",
                        "&7This kit is permanent and will not expire",
                        "",
                        "&7Buy: &e300 &6\u26C3",
                        "",
                        "&eClick to purchase"))
                .build(),
                300, player -> {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.MinerSupreme true perm true true");

            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7\u27A5 &6" + player.getName() + " &ehas purchased &6Miner Supreme Kit &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            //Flash sale check
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }
        }));

        // Brewer kit, 500 gold, shown with a purple-dyed helmet.
        buttons.put(16, new PucharseGoldButton(ItemBuilder.of(Material.LEATHER_HELMET).name("&5&lBrewer Supreme Kit")
                .amount(1)
                .color(Color.PURPLE)
                .setLore(Arrays.asList("&7Access to &aBrewer Supreme Kit",
                        "&7This kit is permanent and will not expire",
                        "",
                        "&7Buy: &e500 &6\u26C3",
                        "",
                        "&eClick to purchase"))
                .build(),
                500, player -> {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.BrewerSupreme true perm true true");

            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7\u27A5 &6" + player.getName() + " &ehas purchased &aBrewer Supreme Kit &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            //Flash sale check
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }
        }));

        // Seasonal kit, 1600 gold, the most expensive single kit; its helmet is dyed fuchsia.
        buttons.put(17, new PucharseGoldButton(ItemBuilder.of(Material.LEATHER_HELMET).name("&d&lSeasonal Supreme Kit")
                .amount(1)
                .color(Color.FUCHSIA)
                .setLore(Arrays.asList("&7Access to &dSeasonal Supreme Kit",
                        "&7This kit is permanent and will not expire",
                        "",
                        "&7Buy: &e1600 &6\u26C3",
                        "",
                        "&eClick to purchase"))
                .build(),
                1600, player -> {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.SeasonalSupreme true perm true true");

            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lNetworkStore &7\u27A5 &6" + player.getName() + " &ehas purchased &dSeasonal Supreme Kit &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            //Flash sale check
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }
        }));

        // The lambda ignores its clicker argument and opens a new StoreMainMenu for viewer, the
        // player this map was built for.
        buttons.put(22, new MenuBackButton(clicker -> new StoreMainMenu().openMenu(viewer)));


        // All 27 slots of the three rows are filled: 14 glass panes, 3 info buttons, 9 kit buttons
        // and 1 back button.
        return buttons;
    }

}
