/*
 * Builds the top-level gold store inventory for one player. Its title and three category buttons
 * depend on the server type reported by CorePlugin. getButtons fills every slot except six with
 * glass, puts three fixed information buttons in slots 13, 19 and 25, and puts category buttons
 * that open sub-menus in slots 31, 38 and 42. The player's Profile must be loaded; without it the
 * menu is built with no buttons at all. Server types that match no branch get only the glass and
 * information buttons, plus a chat message.
 */
package cc.lanrara.core.gshop;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.gshop.buttons.CategoryMenuButton;
import cc.lanrara.core.gshop.menus.CosmeticsStoreMenu;
import cc.lanrara.core.gshop.menus.DisguiseStoreMenu;
import cc.lanrara.core.gshop.menus.GkitStoreMenu;
import cc.lanrara.core.gshop.menus.HCFStoreMenu;
import cc.lanrara.core.gshop.menus.KitmapStoreMenu;
import cc.lanrara.core.gshop.menus.PunishStoreMenu;
import cc.lanrara.core.gshop.menus.RankStoreMenu;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.general.GlowGlassButton;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class StoreMainMenu extends Menu {

    /**
     * Holds 48 slots of a 54-slot, six-row grid, leaving out exactly the content slots 13, 19, 25,
     * 31, 38 and 42. For example, the third row lists 18, 20 to 24 and 26, which leaves 19 and 25
     * open. Content buttons are put after the glass, so a button placed on a listed slot simply
     * replaces its glass.
     */
    int[] slotGlass = {0,1,2,3,4,5,6,7,8, 9,10,11,12,14,15,16,17, 18,20,21,22,23,24,26, 27,28,29,30,32,33,34,35, 36,37,39,40,41,43,44, 45,46,47,48,49,50,51,52,53};

    /**
     * Checks the server type against the same groups as getButtons, so the suffix names the group
     * whose categories are shown. Any other type, including the ones that get the refusal message,
     * gets the bare title.
     */
    @Override
    public String getTitle(Player player) {

        if (CorePlugin.getInstance().getServerType() == ServerType.HUB)
            return CC.GOLD + "Gold Store " + CC.GRAY + "(HUB)";
        if (CorePlugin.getInstance().getServerType() == ServerType.HCF)
            return CC.GOLD + "Gold Store " + CC.GRAY + "(HCF)";
        if (CorePlugin.getInstance().getServerType() == ServerType.KITMAP)
            return CC.GOLD + "Gold Store " + CC.GRAY + "(KITMAP)";
        // These five server types share the MINI GAMES suffix and make up the same list as the
        // mini-game branch in getButtons; the two lists have to change together.
        if (CorePlugin.getInstance().getServerType() == ServerType.UHC_HOST
                || CorePlugin.getInstance().getServerType() == ServerType.UHC_GAMES
                || CorePlugin.getInstance().getServerType() == ServerType.UHC_MEETUP
                || CorePlugin.getInstance().getServerType() == ServerType.UHC_MEETUP_GAME
                || CorePlugin.getInstance().getServerType() == ServerType.ARENAPVP)
            return CC.GOLD + "Gold Store " + CC.GRAY + "(MINI GAMES)";
        return CC.GOLD + "Gold Store";
    }

    /**
     * Both refresh flags are off, so this menu asks the Menu base for no automatic or post-click
     * rebuild of its buttons.
     */
    @Override
    public boolean isAutoUpdate() {
        return false;
    }

    @Override
    public boolean isUpdateAfterClick() {
        return false;
    }

    /**
     * Returns a new map on each call. Glass is put first and content buttons after, and a later
     * put for the same slot replaces the earlier one.
     */
    @Override
    public Map<Integer, Button> getButtons(Player player) {

        Map<Integer, Button> buttons = new HashMap<>();

        // getByUuidIfAvailable can return null, and the gold button below captures this profile.
        // The null check must therefore come before any button is built, or its description would
        // fail on render.
        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());

        if (profile == null)
            return buttons;

        for(int slot : slotGlass)
            buttons.put(slot, new GlowGlassButton((byte) 1));

        // Reads profile.getGoldcoins() each time its description is requested, so the balance
        // shown is the one at render time, not at the time the map was built.
        buttons.put(13, new Button() {
            @Override
            public String getName(Player player) {
                return CC.GOLD + CC.BOLD + "Gold Shop";
            }

            @Override
            public List<String> getDescription(Player player) {
                return CC.translate(Arrays.asList(
                        "",
                        "&7Gold: &e"+ profile.getGoldcoins() +" &6⛃",
                        "",
                        "&eHow can I get more gold?",
                        "&7Purchase gold at &6&nshop.network.example"
                ));
            }

            @Override
            public Material getMaterial(Player player) {
                return Material.GOLD_BLOCK;
            }
        });

        // Information-only button: only the name, lore and material are overridden, so a click
        // does whatever the Button default does.
        buttons.put(19, new Button() {
            @Override
            public String getName(Player player) {
                return CC.GOLD + CC.BOLD + "Gold Tips";
            }

            @Override
            public List<String> getDescription(Player player) {
                return CC.translate(Arrays.asList(
                        "",
                        "&eHow can I get more gold?",
                        "&7Purchase gold at &6&nshop.network.example",
                        "",
                        "&eClick to redirect to the store!"
                ));
            }

            @Override
            public Material getMaterial(Player player) {
                return Material.SIGN;
            }
        });

        // Another information-only button, built the same way as the tips button in slot 19.
        buttons.put(25, new Button() {
            @Override
            public String getName(Player player) {
                return CC.GOLD + CC.BOLD + "Need Help?";
            }

            @Override
            public List<String> getDescription(Player player) {
                return CC.translate(Arrays.asList(
                        "",
                        "&eContact us via Teamspeak!",
                        "&7Teamspeak: &6voice.network.example"
                ));
            }

            @Override
            public Material getMaterial(Player player) {
                return Material.SIGN;
            }
        });

        // Each branch places three CategoryMenuButtons, and each one gets a new sub-menu instance
        // on every getButtons call. Ranks appears in every branch, at slot 38 on hub and mini-game
        // servers and at slot 31 on HCF and Kitmap.
        if (CorePlugin.getInstance().getServerType() == ServerType.HUB) {
            buttons.put(31, new CategoryMenuButton(CC.GOLD + CC.BOLD + "Cosmetics", Material.ENDER_CHEST, new CosmeticsStoreMenu(), CC.translate(Arrays.asList("", "&6This category contains:", "&e- Prefixes", "&e- Death Messages", "&e- Kill Effects", "", "&cComing Soon..."))));
            buttons.put(38, new CategoryMenuButton(CC.GOLD + CC.BOLD + "Ranks", Material.BOOK_AND_QUILL, new RankStoreMenu(), CC.translate(Arrays.asList("", "&6This category contains:", "&e- Battle Rank", "&e- Lifetime Ranks", "&e- Rank Upgrades", "", "&6Click to see products!"))));
            buttons.put(42, new CategoryMenuButton(CC.GOLD + CC.BOLD + "Punishments", Material.IRON_FENCE, new PunishStoreMenu(), CC.translate(Arrays.asList("", "&6This category contains:", "&e- Global Unmute", "&e- Global Unban", "&e- Global Unblacklist", "", "&6Click to see products!"))));
        } else if (CorePlugin.getInstance().getServerType() == ServerType.HCF) {
            buttons.put(31, new CategoryMenuButton(CC.GOLD + CC.BOLD + "Ranks", Material.BOOK_AND_QUILL, new RankStoreMenu(), CC.translate(Arrays.asList("", "&6This category contains:", "&e- Battle Rank", "&e- Lifetime Ranks", "&e- Rank Upgrades", "", "&6Click to see products!"))));
            buttons.put(38, new CategoryMenuButton(CC.GOLD + CC.BOLD + "HCF Store", Material.REDSTONE_ORE, new HCFStoreMenu(), CC.translate(Arrays.asList("", "&6This category contains:", "&e- Airdrops", "&e- Partner Packages", "&e- Gems", "", "&6Click to see products!"))));
            buttons.put(42, new CategoryMenuButton(CC.GOLD + CC.BOLD + "Gkits", Material.BEACON, new GkitStoreMenu(), CC.translate(Arrays.asList("", "&6This category contains:", "&e- Kits", "&e- Season Gkits", "", "&6Click to see products!"))));
        } else if (CorePlugin.getInstance().getServerType() == ServerType.KITMAP) {
            buttons.put(31, new CategoryMenuButton(CC.GOLD + CC.BOLD + "Ranks", Material.BOOK_AND_QUILL, new RankStoreMenu(), CC.translate(Arrays.asList("", "&6This category contains:", "&e- Battle Rank", "&e- Lifetime Ranks", "&e- Rank Upgrades", "", "&6Click to see products!"))));
            buttons.put(38, new CategoryMenuButton(CC.GOLD + CC.BOLD + "Kitmap Store", Material.DIAMOND_ORE, new KitmapStoreMenu(), CC.translate(Arrays.asList("", "&6This category contains:", "&e- Airdrops", "&e- Crate Keys", "&e- Gems", "&e- Lifetime Kits", "", "&6Click to see products!"))));
            buttons.put(42, new CategoryMenuButton(CC.GOLD + CC.BOLD + "Gkits", Material.BEACON, new GkitStoreMenu(), CC.translate(Arrays.asList("", "&6This category contains:", "&e- Kits", "&e- Season Gkits", "", "&6Click to see products!"))));
        } else if (CorePlugin.getInstance().getServerType() == ServerType.UHC_HOST
                || CorePlugin.getInstance().getServerType() == ServerType.UHC_GAMES
                || CorePlugin.getInstance().getServerType() == ServerType.UHC_MEETUP
                || CorePlugin.getInstance().getServerType() == ServerType.UHC_MEETUP_GAME
                || CorePlugin.getInstance().getServerType() == ServerType.ARENAPVP){
            // Slot 38 is put before 31 here; the order has no effect because the buttons are keyed
            // by slot.
            buttons.put(38, new CategoryMenuButton(CC.GOLD + CC.BOLD + "Ranks", Material.BOOK_AND_QUILL, new RankStoreMenu(), CC.translate(Arrays.asList("", "&6This category contains:", "&e- Battle Rank", "&e- Lifetime Ranks", "&e- Rank Upgrades", "", "&6Click to see products!"))));
            buttons.put(31, new CategoryMenuButton(CC.GOLD + CC.BOLD + "Cosmetics", Material.ENDER_CHEST, new CosmeticsStoreMenu(), CC.translate(Arrays.asList("", "&6This category contains:", "&e- Prefixes", "&e- Death Messages", "&e- Kill Effects", "", "&cComing Soon..."))));
            buttons.put(42, new CategoryMenuButton(CC.GOLD + CC.BOLD + "Disguise", Material.DIAMOND_BARDING, new DisguiseStoreMenu(), CC.translate(Arrays.asList("", "&6This category contains:", "&e- Permanent Disguise", "&e- Monthly Disguise", "", "&6Click to see products!"))));
        } else {
            // Sent each time getButtons runs for a server type that matches no branch. The glass
            // and the three information buttons are still returned, and slots 31, 38 and 42 stay
            // empty.
            player.sendMessage("");
            player.sendMessage(CC.translate("&cYou can't open the store on this server. If this is an error contact an administrator "));
            player.sendMessage("");
        }

        return buttons;
    }
}
