/*
 * Builds a 45-slot server selector in which five glowing game items sit on a glass background.
 * Each game item is a ServerButton keyed by a queue or server name. ServerButton adds a connect
 * hint and the live online count to the lore written here whenever Redis has data for that name.
 * The "uhc" and "meetup" entries open their own sub-menus when clicked, and the other three run
 * the join-queue command. The button map is rebuilt on every getButtons call, so the online counts
 * are read fresh each time the menu is drawn.
 */
package cc.lanrara.core.server.menus;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.server.menus.button.ServerButton;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.general.GlowGlassButton;
import cc.lanrara.core.util.item.ItemUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class ServerSelectorMenu extends Menu {

    @Override
    public int size(Map<Integer, Button> buttons) {
        // Five rows of nine give slot indexes 0 to 44, which matches the highest index in
        // glassslots.
        return 45;
    }

    @Override
    public String getTitle(Player player) {
        return "Server Selector";
    }

    /**
     * These are all slots from 0 to 44 except 10, 12, 14, 16 and 31. Those five are left for the
     * server buttons below, so glass never covers a game item.
     */
    int[] glassslots = new int[]{0,1,2,3,4,5,6,7,8,9,11,13,15,17,18,19,20,21,22,23,24,25,26,27,28,29,19,30,32,33,34,35,36,37,38,39,40,41,42,43,44};


    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();

        // Every glass button is built with the same byte argument, so the whole background looks
        // the same.
        for (int slot : glassslots) {
            buttons.put(slot, new GlowGlassButton((byte) 1));
        }

        // Slot 10 sits in the second row, second column. Its key is "uhc", so a click opens
        // HostedHardcoreMenu instead of joining a queue. The lore here is only the base text, and
        // ServerButton appends its own lines below it.
        buttons.put(10, new ServerButton("uhc", ItemBuilder.of(Material.GOLDEN_APPLE).enchant(ItemUtils.FAKE_GLOW, 2).name(CC.B_GOLD+"Hosted UHC").setLore(Arrays.asList(
             "&8Ultra Hardcore",
                "",
                "&7Gear up and fight to be the last",
                "&7man/team standing without natural",
                "&7regeneration, a closing border",
                "&7and different scenarios!",
                "",
                "&7» &fClassic Ultra Hardcore!",
                "&7» &fDifferent Scenarios!",
                "&7» &fFFA and Team Games!",
                "",
                "&a&l&oSeason I Payouts",
                "&e♚ &e#1 &7● &f$100 &9Pay&bPal",
                "&e♚ &f#2 &7● &f$50 &9Pay&bPal",
                "&e♚ &6#3 &7● &f$25 &9Pay&bPal",
                "&7&o and more!",
                "",
             "&eClick to browse servers!"




        )).build()));


        // The "hcf" key is passed to the join-queue command on click. The same key is used to look
        // up the Redis server data that supplies the online count. The data value is applied to
        // the potion as given.
        buttons.put(12, new ServerButton("hcf", ItemBuilder.of(Material.POTION).data((short) 16421).enchant(ItemUtils.FAKE_GLOW, 2).name(CC.B_GOLD+"HCF "+CC.B_GREEN+"SOTW").setLore(Arrays.asList(
               "&8Hardcore Factions",
                " ",
                "&7Create a team with other players",
                "&7and compete with other factions",
                "&7to become the best!",
                "",
                "&7Map Information:",
             "&7» &e7 &fMembers, Allies &cDisabled",
                "&7» &fSharpness 1, Protection 1, Power 3",
                 " ",
                "&a&l&oSeason I Payouts via Map",
                "&e♚ &e#1 F-TOP &7● &f$50 &9Pay&bPal",
                "&e♚ &f#2 F-TOP &7● &f$30 &9Pay&bPal",
                 "&e♚ &6#3 F-TOP &7● &f$10 &9Pay&bPal",
                 "",
             "&7You want to play the &c&lSOTW&7?"

        )).build()));


        // The "kits" entry ends with a blank lore line and has no click hint. ServerButton still
        // adds "Click to connect!" when Redis knows the "kits" server.
        buttons.put(14, new ServerButton("kits", ItemBuilder.of(Material.BOW).enchant(ItemUtils.FAKE_GLOW, 2).name(CC.B_GOLD+"Kits "+CC.B_GREEN+"SOTW").setLore(Arrays.asList(

                "&8Kits",
                 "",
                "&7Practice your HCF skills with",
                "&7unlimited kits applies,",
                "&7shop and many other features!",

                " ",
                "&7Map Information:",
                "&7» &e20 &fMembers, Allies &cDisabled",
                "&7» &fSharpness 1, Protection 1, Power 3",
                " ",
                "&a&l&oSeason I Payouts via Map",
                "&e♚ &e#1 F-TOP &7● &f$100 &9Pay&bPal",
                "&e♚ &f#2 F-TOP &7● &f$40 &9Pay&bPal",
                "&e♚ &6#3 F-TOP &7● &f$20 &9Pay&bPal",
                " "





        )).build()));


        // This key names a single server instance and not a game type. The queue join and the
        // online count therefore both refer to that one server.
        buttons.put(16, new ServerButton("na-arenapvp-01", ItemBuilder.of(Material.DIAMOND_SWORD).enchant(ItemUtils.FAKE_GLOW, 2).name(CC.B_GOLD+"ArenaPvP").setLore(Arrays.asList(
                "&8Competitive",
                "",
                "&7Great for practicing your pvp skills!",
                "&7Create a party, play events",
                "&7or grind your way to the Leaderboards",
                "",
                "&7» &fRanked And UnRanked Ladders!",
                "&7» &fParty Fights And Events!",
                "&7» &fElo Ratings And LeaderBoards",
                " ",
                "&a&l&oSeason I Payouts",
                "&e♚ &e#1 Global ELO &7● &f$100 &9Pay&bPal",
                "&e♚ &f#2 Global ELO &7● &f$50 &9Pay&bPal",
                "&e♚ &6#3 Global ELO &7● &f$25 &9Pay&bPal",
                "",
                "&eClick to browse servers!"


        )).build()));


        // Slot 31 is the centre of the fourth row, below the other four items. The "meetup" key
        // makes a click open MeetupSelectorMenu.
        buttons.put(31, new ServerButton("meetup", ItemBuilder.of(Material.APPLE).enchant(ItemUtils.FAKE_GLOW, 2).name(CC.B_GOLD+"Meetup").setLore(Arrays.asList(
                "&8Simulator",
                 "",
                "&7A UHC and HCF simulator.",
                "&7You are spawned with a random",
                "&7kit and only have to fight to",
                "&7be the last man standing!",
                "",
                "&7» &fUHC And HCF Combat Simulator!",
                "&7» &fFair Kits And ReRolls!",
                "&7» &fScenarios And Abilities!",
                "",
                "&a&l&oSeason I Payouts",
                "&e♚ &a#1 &7● &f$50 &9Pay&bPal",
                "&e♚ &f#2 &7● &f$25 &9Pay&bPal",
                "&e♚ &6#3 &7● &f$10 &9Pay&bPal",
                "&7&o and more!",
                "",
             "&eClick to browse servers!"

        )).build()));


        // A new map is returned on each call, and nothing is cached between openings.
        return buttons;
    }
}
