/*
 * Builds the 27-slot store menu that sells seven lifetime ranks for gold. getButtons lays a glass
 * border and puts the same three information items along the top row as the Battle rank store. It
 * then adds one carpet per rank across slots 10 to 16 and a back button at slot 22. Each carpet
 * goes to PucharseGoldButton with its gold price and a callback. The callback grants the rank
 * permanently by console command, broadcasts the purchase, runs the active rank sale with the
 * rank's label and a sound, and then runs the active flash sale.
 */
package cc.lanrara.core.gshop.rankmenus;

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
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class LifetimeRanksMenu extends Menu {

    /**
     * Glass slots are every slot from 0 to 26 except 3 to 5 on the top row, the whole middle row
     * 10 to 16, and 22. The middle row holds seven buttons here, so 10, 11, 15 and 16 are absent,
     * unlike in the Battle rank menu. A slot taken out of this list without a button put on it
     * renders empty.
     */
    int[] slotGlass = {0, 1, 2, 6, 7, 8, 9, 17, 18, 19, 20, 21, 23, 24, 25, 26};

    @Override
    public String getTitle(Player player) {
        return CC.GOLD + "Lifetime Rank Store";
    }

    @Override
    public Map<Integer, Button> getButtons(Player viewer) {
        Map<Integer, Button> buttons = new HashMap<>();
        // Fetched once per rebuild and captured by the Gold Shop item, whose description reads the
        // balance from this object each time it is rendered.
        Profile profile = Profile.getByUuidIfAvailable(viewer.getUniqueId());

        // Glass first. Buttons put later on the same slot replace it in the map, because
        // HashMap.put overwrites.
        for (int n : slotGlass)
            buttons.put(n, new GlowGlassButton((byte) 1));

        // Top row, slots 3 to 5, identical to the Battle rank store. These are display-only items,
        // and none of the three defines a click action here.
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
                        "&7Purchase gold at &6&nstore.goldshop.example",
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
                // The balance is read from the captured profile when the lore is built.
                // CC.translate turns the & codes into colours.
                return CC.translate(Arrays.asList(
                        "",
                        "&7Gold: &e" + profile.getGoldcoins() + " &6⛃",
                        "",
                        "&eHow can I get more gold?",
                        "&7Purchase gold at &6&nstore.goldshop.example"
                ));
            }

            @Override
            public Material getMaterial(Player viewer) {
                return Material.GOLD_BLOCK;
            }
        });
        // Help item, slot 5. Its lore only carries contact text, and nothing happens on click in
        // this class.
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
                        "&7Teamspeak: &6ts.goldshop.example"
                ));
            }

            @Override
            public Material getMaterial(Player viewer) {
                return Material.SIGN;
            }

        });
        //Warrior carpet = 13
        buttons.put(10, new PucharseGoldButton(ItemBuilder.of(Material.CARPET)
                .name("&2&l&nWarrior Lifetime Rank")
                .data((short) 13)
                .amount(1)
                .setLore(Arrays.asList(
                        "&7Unlock all &2Warrior Rank &7features",
                        "&7with this purchase.",
                        "",
                        "&7Buy: &e200 &6⛃",
                        "",
                        "&6(Right-Click) for preview features!",
                        "&e(Left-Click) to add to the cart!"
                ))
                .build(), 200, player -> {
            // Callback for the Warrior carpet in slot 10, priced at 200 gold. It grants with
            // duration perm, run as the console sender so the buyer's permissions don't matter.
            // The seven tier callbacks differ only in three places: the rank key in this command
            // (warrior, knight, soldier, hero, master, king, king_plus), the coloured name in the
            // broadcast, and the label passed to the rank sale.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "grant " + player.getName() + " warrior store perm");

            // Blank broadcasts put an empty chat line above and below the purchase announcement
            // for every online player.
            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &ehas purchased " + "&2Warrior &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            // The rank sale, when SaleManager returns one, runs before the flash sale. It is the
            // only sale given the rank's plain label and the ENDERDRAGON_DEATH sound. Each lookup
            // is repeated inside its own branch, and a null result skips just that sale.
            if (SaleManager.geByType(SaleType.RANK) != null) {
                Sale sale = SaleManager.geByType(SaleType.RANK);
                sale.execute(player, "Warrior", 3, "", Sound.ENDERDRAGON_DEATH);
            }
            // The flash sale gets an empty label and a null sound, exactly as in the Battle rank
            // store. It runs whether or not a rank sale ran.
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }
        }));
        //Knight carpet yellow = 4
        buttons.put(11, new PucharseGoldButton(ItemBuilder.of(Material.CARPET)
                .name("&e&l&nKnight Lifetime Rank")
                .data((short) 4)
                .amount(1)
                .setLore(Arrays.asList(
                        "&7Unlock all &eKnight Rank &7features",
                        "&7with this purchase.",
                        "",
                        "&7Buy: &e300 &6⛃",
                        "",
                        "&6(Right-Click) for preview features!",
                        "&e(Left-Click) to add to the cart!"
                ))
                .build(), 300, player -> {
            // Knight, slot 11, 300 gold. The price argument after build() and the plain-text
            // "Buy:" lore line are separate values and must be kept equal by hand.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "grant " + player.getName() + " knight store perm");

            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &ehas purchased " + "&eKnight &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            if (SaleManager.geByType(SaleType.RANK) != null) {
                Sale sale = SaleManager.geByType(SaleType.RANK);
                // The sale label is the rank name without colour codes. The other arguments to
                // execute are the same for every tier.
                sale.execute(player, "Knight", 3, "", Sound.ENDERDRAGON_DEATH);
            }
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }
        }));

        //Soldier carpet cyan = 9
        buttons.put(12, new PucharseGoldButton(ItemBuilder.of(Material.CARPET)
                .name("&3&l&nSoldier Lifetime Rank")
                .data((short) 9)
                .amount(1)
                .setLore(Arrays.asList(
                        "&7Unlock all &3Soldier Rank &7features",
                        "&7with this purchase.",
                        "",
                        "&7Buy: &e500 &6⛃",
                        "",
                        "&6(Right-Click) for preview features!",
                        "&e(Left-Click) to add to the cart!"
                ))
                .build(), 500, player -> {
            // Soldier, slot 12, 500 gold. This is the centre of the seven tiers, whose prices rise
            // 200, 300, 500, 800, 1300, 1900 and 2500 from slot 10 to slot 16.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "grant " + player.getName() + " soldier store perm");

            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &ehas purchased " + "&3Soldier &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            if (SaleManager.geByType(SaleType.RANK) != null) {
                Sale sale = SaleManager.geByType(SaleType.RANK);
                sale.execute(player, "Soldier", 3, "", Sound.ENDERDRAGON_DEATH);
            }
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }

        }));
        //Hero carpet purple = 10
        buttons.put(13, new PucharseGoldButton(ItemBuilder.of(Material.CARPET)
                .name("&5&l&nHero Lifetime Rank")
                .data((short) 10)
                .amount(1)
                .setLore(Arrays.asList(
                        "&7Unlock all &5Hero Rank &7features",
                        "&7with this purchase.",
                        "",
                        "&7Buy: &e800 &6⛃",
                        "",
                        "&6(Right-Click) for preview features!",
                        "&e(Left-Click) to add to the cart!"
                ))
                .build(), 800, player -> {
            // Hero, slot 13, 800 gold. The rank key in the command is lower-case, while the sale
            // label further down is capitalised.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "grant " + player.getName() + " hero store perm");

            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &ehas purchased " + "&5Hero &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            if (SaleManager.geByType(SaleType.RANK) != null) {
                Sale sale = SaleManager.geByType(SaleType.RANK);
                sale.execute(player, "Hero", 3, "", Sound.ENDERDRAGON_DEATH);
            }
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }

        }));
        //Master carpet magenta = 2
        buttons.put(14, new PucharseGoldButton(ItemBuilder.of(Material.CARPET)
                .name("&d&l&nMaster Lifetime Rank")
                .data((short) 2)
                .amount(1)
                .setLore(Arrays.asList(
                        "&7Unlock all &dMaster Rank &7features",
                        "&7with this purchase.",
                        "",
                        "&7Buy: &e1300 &6⛃",
                        "",
                        "&6(Right-Click) for preview features!",
                        "&e(Left-Click) to add to the cart!"
                ))
                .build(), 1300, player -> {
            // Master, slot 14, 1300 gold. It follows the same grant, broadcast, rank sale and
            // flash sale order as the other tiers.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "grant " + player.getName() + " master store perm");

            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &ehas purchased " + "&dMaster &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            if (SaleManager.geByType(SaleType.RANK) != null) {
                Sale sale = SaleManager.geByType(SaleType.RANK);
                sale.execute(player, "Master", 3, "", Sound.ENDERDRAGON_DEATH);
            }
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }

        }));
        //King 14 carpet red
        buttons.put(15, new PucharseGoldButton(ItemBuilder.of(Material.CARPET)
                .name("&c&l&nKing Lifetime Rank")
                .data((short) 14)
                .amount(1)
                .setLore(Arrays.asList(
                        "&7Unlock all &cKing Rank &7features",
                        "&7with this purchase.",
                        "",
                        "&7Buy: &e1900 &6⛃",
                        "",
                        "&6(Right-Click) for preview features!",
                        "&e(Left-Click) to add to the cart!"
                ))
                .build(), 1900, player -> {
            // King, slot 15, 1900 gold. It must stay distinct from king_plus in slot 16.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "grant " + player.getName() + " king store perm");

            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &ehas purchased " + "&cKing &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            if (SaleManager.geByType(SaleType.RANK) != null) {
                Sale sale = SaleManager.geByType(SaleType.RANK);
                sale.execute(player, "King", 3, "", Sound.ENDERDRAGON_DEATH);
            }
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }

        }));

        //King+ carpet orange
        buttons.put(16, new PucharseGoldButton(ItemBuilder.of(Material.CARPET)
                .name("&6&l&nKing&4&l+ &6&l&nLifetime Rank")
                .data((short) 1)
                .amount(1)
                .setLore(Arrays.asList(
                        "&7Unlock all &6King&4+ &6Rank &7features",
                        "&7with this purchase.",
                        "",
                        "&7Buy: &e2500 &6⛃",
                        "",
                        "&6(Right-Click) for preview features!",
                        "&e(Left-Click) to add to the cart!"
                ))
                .build(), 2500, player -> {
            // King+, slot 16, 2500 gold. This tier's three names take different forms: the grant
            // key king_plus, the chat text King&4+ and the sale label "King +" with a space.
            // Changing one of them does not change the others.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "grant " + player.getName() + " king_plus store perm");

            Bukkit.broadcastMessage(CC.translate(""));
            Bukkit.broadcastMessage(CC.translate("&6&lBattleStore &7➥ &6" + player.getName() + " &ehas purchased " + "&6King&4+ &epucharseable at &6/store&c " + CC.UNICODE_HEART));
            Bukkit.broadcastMessage(CC.translate(""));

            if (SaleManager.geByType(SaleType.RANK) != null) {
                Sale sale = SaleManager.geByType(SaleType.RANK);
                sale.execute(player, "King +", 3, "", Sound.ENDERDRAGON_DEATH);
            }
            if (SaleManager.geByType(SaleType.FLASH) != null) {
                Sale sale = SaleManager.geByType(SaleType.FLASH);
                sale.execute(player, "", 3, "", null);
            }

        }));

        // Slot 22, bottom centre. The lambda's argument is unused, and a new StoreMainMenu opens
        // for the viewer captured from getButtons.
        buttons.put(22, new MenuBackButton(p -> new StoreMainMenu().openMenu(viewer)));
        return buttons;
    }
}
