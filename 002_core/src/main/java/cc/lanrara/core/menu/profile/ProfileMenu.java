/*
 * Builds a six-row profile menu that shows one player's profile to a viewer. Titles and lore are
 * translated into the viewer's language, which is looked up from the player passed to getButtons.
 * The menu title and the rank, coins and first-joined lore come from the profile given to the
 * constructor. getButtons places fixed category icons, five social media heads, a row of dividers
 * and a bottom bar, then passes a second pane style to fillEmpty. getExpireTime feeds the rank
 * lore from the shown profile's grants, and SocialButton renders one head with a coloured name.
 */
package cc.lanrara.core.menu.profile;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.group.Group;
import cc.lanrara.core.group.GroupPower;
import cc.lanrara.core.group.grants.Grant;
import cc.lanrara.core.language.translations.ProfileLanguage;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.FaceEmotes;
import cc.lanrara.core.util.TimeUtil;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.inventory.ItemBuilder;
import cc.lanrara.core.util.menu.Menu;
import cc.lanrara.core.util.menu.button.Button;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ProfileMenu extends Menu {

    /**
     * Skin texture value given to FaceEmotes.createSkull to build the head used as the quests
     * icon.
     */
    private final String QUEST_VALUE = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZWNjNThjYjU1YjFhMTFlNmQ4OGMyZDRkMWE2MzY2YzIzODg3ZGVlMjYzMDRiZGE0MTJjNGE1MTgyNWYxOTkifX19";

    private final BattleAPI battleAPI;

    /**
     * Profile whose data is displayed; it can differ from the viewer's own profile, which
     * getButtons fetches only for its language.
     */
    private final Profile tempInfoStoreProfile;

    @Override
    public String getTitle(Player player) {
        // The title follows the shown profile, so opening another player's profile shows that
        // player's name.
        return "Profile: " + this.tempInfoStoreProfile.getUserName();
    }

    @Override
    public int getRows(Player player) {
        // Six rows give slots 0 to 53, and every slot used in getButtons falls inside that range.
        return 6;
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        // Fetched on each call, so the texts follow the viewer's current language and not the
        // shown player's.
        Profile viewerProfile = battleAPI.getProfileManager().getProfile(player);

        // Slot numbers are row times nine plus column, counted from zero, so slot 10 is row 1,
        // column 1 and slot 16 is row 1, column 7.
        Map<Integer, Button> buttons = new HashMap<>();

        //Quests
        buttons.put(10, Button.fromItem(new ItemBuilder(FaceEmotes.createSkull(QUEST_VALUE))
                .setName(ChatColor.GOLD + ProfileLanguage.QUESTS.getTranslation(viewerProfile.getLanguage()).getTitle())
                .setLore(ProfileLanguage.QUESTS.getTranslation(viewerProfile.getLanguage()).getValues())
                .toItemStack()));

        //Punishment History
        buttons.put(12, Button.fromItem(new ItemBuilder(Material.IRON_FENCE)
                .setName(ChatColor.GOLD + ProfileLanguage.PUNISHMENT_HISTORY.getTranslation(viewerProfile.getLanguage()).getTitle())
                .setLore(ProfileLanguage.PUNISHMENT_HISTORY.getTranslation(viewerProfile.getLanguage()).getValues())
                .toItemStack()));

        //Match History
        buttons.put(13, Button.fromItem(new ItemBuilder(Material.BOOK_AND_QUILL)
                .setName(ChatColor.GOLD + ProfileLanguage.MATCH_HISTORY.getTranslation(viewerProfile.getLanguage()).getTitle())
                .setLore(ProfileLanguage.MATCH_HISTORY.getTranslation(viewerProfile.getLanguage()).getValues())
                .toItemStack()));

        //Statistics
        buttons.put(14, Button.fromItem(new ItemBuilder(Material.NETHER_STAR)
                .setName(ChatColor.GOLD + ProfileLanguage.STATISTICS.getTranslation(viewerProfile.getLanguage()).getTitle())
                .setLore(ProfileLanguage.STATISTICS.getTranslation(viewerProfile.getLanguage()).getValues())
                .toItemStack()));

        //Disguise History
        buttons.put(16, Button.fromItem(new ItemBuilder(Material.NAME_TAG)
                .setName(ChatColor.GOLD + ProfileLanguage.DISGUISE_HISTORY.getTranslation(viewerProfile.getLanguage()).getTitle())
                .setLore(ProfileLanguage.DISGUISE_HISTORY.getTranslation(viewerProfile.getLanguage()).getValues())
                .toItemStack()));

        //Social
        buttons.put(29, new SocialButton("&dDiscord", FaceEmotes.DISCORD));
        buttons.put(30, new SocialButton("&cYoutube", FaceEmotes.YOUTUBE));
        buttons.put(31, new SocialButton("&5Twitch", FaceEmotes.TWITCH));
        buttons.put(32, new SocialButton("&bTwitter", FaceEmotes.TWITTER));
        // Slots 29 to 33 form a run of five centred in row 3, which spans slots 27 to 35.
        buttons.put(33, new SocialButton("&6Instagram", FaceEmotes.INSTAGRAM));

        //Glass
        buttons.put(36, Button.fromItem(new ItemBuilder(Material.STAINED_GLASS_PANE)
                .setName(" ").setDurability((short) 4)
                .toItemStack()));
        // Slots 36 to 44 fill the whole of row 4 with panes of durability 4, each named with a
        // single space.
        buttons.put(37, Button.fromItem(new ItemBuilder(Material.STAINED_GLASS_PANE)
                .setName(" ").setDurability((short) 4)
                .toItemStack()));
        buttons.put(38, Button.fromItem(new ItemBuilder(Material.STAINED_GLASS_PANE)
                .setName(" ").setDurability((short) 4)
                .toItemStack()));
        buttons.put(39, Button.fromItem(new ItemBuilder(Material.STAINED_GLASS_PANE)
                .setName(" ").setDurability((short) 4)
                .toItemStack()));
        buttons.put(40, Button.fromItem(new ItemBuilder(Material.STAINED_GLASS_PANE)
                .setName(" ").setDurability((short) 4)
                .toItemStack()));
        buttons.put(41, Button.fromItem(new ItemBuilder(Material.STAINED_GLASS_PANE)
                .setName(" ").setDurability((short) 4)
                .toItemStack()));
        buttons.put(42, Button.fromItem(new ItemBuilder(Material.STAINED_GLASS_PANE)
                .setName(" ").setDurability((short) 4)
                .toItemStack()));
        buttons.put(43, Button.fromItem(new ItemBuilder(Material.STAINED_GLASS_PANE)
                .setName(" ").setDurability((short) 4)
                .toItemStack()));
        buttons.put(44, Button.fromItem(new ItemBuilder(Material.STAINED_GLASS_PANE)
                .setName(" ").setDurability((short) 4)
                .toItemStack()));

        //Friends
        buttons.put(47, Button.fromItem(new ItemBuilder(Material.SKULL_ITEM).setDurability((short) 1)
                .setName(ChatColor.GOLD + ProfileLanguage.FRIENDS.getTranslation(viewerProfile.getLanguage()).getTitle())
                .setLore(ProfileLanguage.FRIENDS.getTranslation(viewerProfile.getLanguage()).getValues())
                .toItemStack()));

        //Party
        buttons.put(48, Button.fromItem(new ItemBuilder(Material.FIREWORK)
                .setName(ChatColor.GOLD + ProfileLanguage.PARTY.getTranslation(viewerProfile.getLanguage()).getTitle())
                .setLore(ProfileLanguage.PARTY.getTranslation(viewerProfile.getLanguage()).getValues())
                .toItemStack()));

        //Profile
        ItemBuilder itemBuilder = new ItemBuilder(FaceEmotes.COOL.getItem().clone())
                .setName(ChatColor.GOLD + ProfileLanguage.PROFILE.getTranslation(viewerProfile.getLanguage()).getTitle());
        // The shown profile's highest group by GroupPower.PREFIX supplies both the rank text and,
        // through getExpireTime, its expiry.
        Group highestRank = tempInfoStoreProfile.getHighest(GroupPower.PREFIX);
        // Each lore line of the viewer's translation has its placeholders replaced. replaceAll
        // reads its arguments as regular expressions, so a replacement value that contains $ or a
        // backslash is treated as a group reference or an escape.
        for (String loreLine : ProfileLanguage.PROFILE.getTranslation(viewerProfile.getLanguage()).getValues()) {
            // The rank name gets its first letter upper-cased after its chat colour, so admin
            // becomes Admin, and an empty rank name makes substring(0, 1) throw. A null first-seen
            // value falls back to the current date and time.
            itemBuilder.addLore(loreLine
                    .replaceAll("%rank%", highestRank.getChatColour() + highestRank.getRankName().substring(0, 1).toUpperCase() + highestRank.getRankName().substring(1))
                    .replaceAll("%rank_expire%", getExpireTime(highestRank))
                    .replaceAll("%coins%", tempInfoStoreProfile.getCurrencyData().getCoins() + "")
                    .replaceAll("%tag%", "TAG TODO")
                    .replaceAll("%firstjoined%", tempInfoStoreProfile.getFirstSeen() == null ? TimeUtil.getCurrentDateTime() : tempInfoStoreProfile.getFirstSeen()));
        }
        // Slot 49 is the centre of the bottom row, which spans slots 45 to 53.
        buttons.put(49, Button.fromItem(itemBuilder.toItemStack()));

        //Clan
        buttons.put(50, Button.fromItem(new ItemBuilder(Material.IRON_CHESTPLATE)
                .setName(ChatColor.GOLD + ProfileLanguage.CLAN.getTranslation(viewerProfile.getLanguage()).getTitle())
                .setLore(ProfileLanguage.CLAN.getTranslation(viewerProfile.getLanguage()).getValues())
                .toItemStack()));

        //Notifications
        buttons.put(51, Button.fromItem(new ItemBuilder(Material.WATCH)
                .setName(ChatColor.GOLD + ProfileLanguage.NOTIFICATIONS.getTranslation(viewerProfile.getLanguage()).getTitle())
                .setLore(ProfileLanguage.NOTIFICATIONS.getTranslation(viewerProfile.getLanguage()).getValues())
                .toItemStack()));

        // This pane has durability 7, unlike the 4 used in row 4, and is passed to fillEmpty
        // together with the player rather than with the buttons map.
        fillEmpty(player, Button.fromItem(new ItemBuilder(Material.STAINED_GLASS_PANE)
                .setName(" ").setDurability((short) 7)
                .toItemStack()));

        return buttons;
    }

    /**
     * Walks the shown profile's grants in list order and returns for the first grant that has no
     * remover and whose group equals the given rank. An end time of -1 yields Never, and any other
     * end time is formatted by TimeUtil.getDate. When no grant matches, Never is returned as well.
     */
    private String getExpireTime(Group rank) {
        for (Grant grant : tempInfoStoreProfile.getGrantsData().getUserGrants()) {
            if (grant.getRemover() == null) {
                if (grant.getGroup().equals(rank)) {
                    return grant.getEndTime() == -1L ? "Never" : TimeUtil.getDate(grant.getEndTime());
                }
            }
        }
        return "Never";
    }

    /**
     * The BattleAPI is kept so that getButtons can look up the viewer's profile each time the menu
     * is built.
     */
    public ProfileMenu(BattleAPI battleAPI, Profile tempInfoStoreProfile) {
        this.battleAPI = battleAPI;
        this.tempInfoStoreProfile = tempInfoStoreProfile;
    }

    /**
     * Overrides only getDisplayItem, so a click falls through to the base Button behaviour.
     */
    private class SocialButton extends Button {
        private final String name;
        private final FaceEmotes faceEmotes;

        @Override
        public ItemStack getDisplayItem(Player player) {
            // Clones the FaceEmotes item before building, so the builder's changes apply to a
            // copy.
            return new ItemBuilder(faceEmotes.getItem().clone())
                    .setName(CC.translate(name))
                    .addLore("&8Social Media")
                    .toItemStack();
        }

        public SocialButton(String name, FaceEmotes faceEmotes) {
            this.name = name;
            this.faceEmotes = faceEmotes;
        }


    }

}
