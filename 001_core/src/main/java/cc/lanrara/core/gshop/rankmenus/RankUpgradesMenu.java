/*
 * Builds a three-row store menu for buying rank upgrades with gold, filling every one of slots
 * 0–26. Glass filler surrounds three info signs in slots 3–5, six upgrade buttons in slots 10–15,
 * a link to the battle rank category in slot 16 and a back button in slot 22. Each upgrade button
 * carries a gold price that matches its lore, plus a callback. That callback grants the next rank
 * through a console command and announces the purchase server-wide. When a flash sale is
 * registered in SaleManager, the callback also has that sale broadcast. Buttons are rebuilt on
 * every getButtons call.
 */
package cc.lanrara.core.gshop.rankmenus;

import cc.lanrara.core.gshop.StoreMainMenu;
import cc.lanrara.core.gshop.buttons.CategoryMenuButton;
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

public class RankUpgradesMenu extends Menu {
    /**
     * Filler positions in the 27-slot grid. Together with slots 3–5, 10–16 and 22 they cover every
     * slot exactly once. Any slot listed here and also used below ends up holding the later
     * button, because HashMap.put replaces the glass.
     */
    int[] slotGlass = new int[]{0, 1, 2, 6, 7, 8, 9, 17, 18, 19, 20, 21, 23, 24, 25, 26};

    @Override
    public String getTitle(Player player) {
        return CC.GOLD + "Rank Upgrades Store";
    }

    @Override
    public Map<Integer, Button> getButtons(final Player viewer) {
        Map<Integer, Button> buttons = new HashMap<>();
        // Looked up once per build but read lazily by slot 4's description, so the balance is
        // fetched again each time that lore is rendered.
        final Profile profile = Profile.getByUuidIfAvailable(viewer.getUniqueId());

        for (int i : this.slotGlass) {
            buttons.put(i, new GlowGlassButton((byte) 1));
        }

        // Slots 3 to 5 only display text; none of these anonymous buttons overrides a click
        // handler.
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
                        "&7Purchase gold at &6&nshop.server.example",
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
                        "&7Gold: &e" + profile.getGoldcoins() + " &6⛃",
                        "",
                        "&eHow can I get more gold?",
                        "&7Purchase gold at &6&nshop.server.example"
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
                        "&7Teamspeak: &6voice.server.example"
                ));
            }

            @Override
            public Material getMaterial(Player player) {
                return Material.SIGN;
            }

        });

        // The second argument, 120, is the price handed to PucharseGoldButton and has to be kept
        // equal to the "Buy: 120" lore line by hand. The lambda receives the purchasing player.
        // The carpet data values 13, 4, 9, 10, 2 and 14 pick the colour of each tier's icon.
        buttons.put(10, new PucharseGoldButton(ItemBuilder.of(Material.CARPET).name("&2&l&nWarrior &7to &e&l&nKnight").data((short) 13).amount(1).setLore(Arrays.asList("&7Unlock all &eKnight Rank &7features", "&7with this purchase.", "", "&7Buy: &e120 &6⛃", "", "&6(Right-Click) for preview features!", "&e(Left-Click) to add to the cart!")).build(), 120, player -> {

            // Dispatched as the console sender, so the grant runs with console permissions
            // whatever the buyer's own permissions are.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "grant " + player.getName() + " knight store(upgrade) perm");

            // The empty messages before and after frame the announcement in chat.
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &ehas purchased &2Warrior &eto &eKnight &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            // With no flash sale registered nothing more happens. When the stored sale has type
            // FLASH, execute only broadcasts its percent ten times, so the empty item, count 3,
            // empty command and null sound passed here go unused in that branch.
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }

        }));

        // Each later tier repeats the same steps with its own rank name, colour and price (230,
        // 330, 450, 650, then 500). Each price appears both in the lore and as the constructor
        // argument, so both must change together.
        buttons.put(11, new PucharseGoldButton(ItemBuilder.of(Material.CARPET).name("&e&l&nKnight &7to &3&l&nSoldier").data((short) 4).amount(1).setLore(Arrays.asList("&7Unlock all &3Soldier Rank &7features", "&7with this purchase.", "", "&7Buy: &e230 &6⛃", "", "&6(Right-Click) for preview features!", "&e(Left-Click) to add to the cart!")).build(), 230, player -> {

            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "grant " + player.getName() + " soldier store(upgrade) perm");

            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &ehas purchased &eKnight &eto &3Soldier &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }
        }));
        buttons.put(12, new PucharseGoldButton(ItemBuilder.of(Material.CARPET).name("&3&l&nSoldier &7to &5&l&nHero").data((short) 9).amount(1).setLore(Arrays.asList("&7Unlock all &5Hero Rank &7features", "&7with this purchase.", "", "&7Buy: &e330 &6⛃", "", "&6(Right-Click) for preview features!", "&e(Left-Click) to add to the cart!")).build(), 330, player -> {

            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "grant " + player.getName() + " hero store(upgrade) perm");

            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &ehas purchased &3Soldier &eto &5Hero &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }


        }));
        buttons.put(13, new PucharseGoldButton(ItemBuilder.of(Material.CARPET).name("&5&l&nHero &7to &d&l&nMaster").data((short) 10).amount(1).setLore(Arrays.asList("&7Unlock all &dMaster Rank &7features", "&7with this purchase.", "", "&7Buy: &e450 &6⛃", "", "&6(Right-Click) for preview features!", "&e(Left-Click) to add to the cart!")).build(), 450, player -> {

            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "grant " + player.getName() + " master store(upgrade) perm");

            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &ehas purchased &5Hero &eto &dMaster &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }

        }));
        buttons.put(14, new PucharseGoldButton(ItemBuilder.of(Material.CARPET).name("&d&l&nMaster &7to &c&l&nKing").data((short) 2).amount(1).setLore(Arrays.asList("&7Unlock all &cKing Rank &7features", "&7with this purchase.", "", "&7Buy: &e650 &6⛃", "", "&6(Right-Click) for preview features!", "&e(Left-Click) to add to the cart!")).build(), 650, player -> {

            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "grant " + player.getName() + " king store(upgrade) perm");

            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &ehas purchased &dMaster &eto &cKing &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }

        }));
        buttons.put(15, new PucharseGoldButton(ItemBuilder.of(Material.CARPET).name("&c&l&nKing &7to &6&l&nKing&4+").data((short) 14).amount(1).setLore(Arrays.asList("&7Unlock all &6King&6+ Rank &7features", "&7with this purchase.", "", "&7Buy: &e500 &6⛃", "", "&6(Right-Click) for preview features!", "&e(Left-Click) to add to the cart!")).build(), 500, player -> {

            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "grant " + player.getName() + " king_plus store perm");

            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &ehas purchased &cKing &eto &6King&4+ &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }

        }));

        // A fresh BattleRankMenu is created on every build and passed to the category button, and
        // its lore is colour-translated once here.
        buttons.put(16, new CategoryMenuButton(CC.translate("&6&l&nKing&4&l+ &7To &6&l&nBattleRank Rank"), Material.DOUBLE_PLANT, new BattleRankMenu(), CC.translate(Arrays.asList(
                "",
                "&6This category contains:",
                "&e- Battle Rank &7(30d)",
                "&e- Battle Rank &7(60d)",
                "&e- Battle Rank &7(Lifetime)",
                "",
                "&6Click to see products!"
        ))));

        // The callback's own player argument is ignored; it reopens StoreMainMenu for the viewer
        // captured from getButtons.
        buttons.put(22, new MenuBackButton(p -> {
            new StoreMainMenu().openMenu(viewer);
        }));
        return buttons;
    }
}
