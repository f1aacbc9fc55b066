/*
 * Builds a chest menu covering slots 0 to 53 for a player's clan, and routes clicks on it to other
 * menus or to a value prompt. The constructor sets the title from the player's clan and fills the
 * slots at once through updateInventory. That method lays out a top row of buttons, orange and
 * gray pane borders, two clan buttons and up to ten member heads. onClickItem works only from the
 * clicked item's display name with colors stripped, so the names given to items in updateInventory
 * decide what each click does. Closing the menu runs no extra code.
 */
package cc.lanrara.core.profile.menus;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.Utilities;
import cc.lanrara.core.util.inventory.InventoryUI;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Slot positions and item names are written directly into updateInventory, and onClickItem matches
 * on those names, so renaming a button changes which branch of onClickItem it reaches.
 */
public class ClanMenu extends InventoryUI {

    /**
     * Builds the menu for the given player; the clan is looked up by that player's UUID here and
     * again on every update, never stored in a field.
     */
    public ClanMenu(Player player) {
        // The title is "Clan: " joined with the clan object returned for the player, so it shows
        // whatever that object's string form produces.
        super(player, "Clan: " + CorePlugin.getInstance().getClanHandler().getClan(player.getUniqueId()), 6, false);
        // Items are placed during construction, so a caller can call openInventory straight after
        // creating the menu, as onClickItem does for the other menus.
        this.updateInventory(player);
    }

    /**
     * Places every item by slot number; each call builds fresh ItemStacks from the current profile
     * and clan state rather than reusing earlier ones.
     */
    @Override
    public void updateInventory(Player player) {
        // The viewer's profile is loaded once per update and used only for the profile button at
        // slot 4.
        Profile data = Profile.getByUuidIfAvailable(player.getUniqueId());

        // Compares the viewer's UUID with the unique id of the clan returned for that viewer; both
        // branches place the same items in the same slots.
        if (player.getUniqueId().equals(CorePlugin.getInstance().getClanHandler().getClan(player.getUniqueId()).getUniqueId())) {
            // Member heads fill the open gaps 29 to 33 and then 38 to 42, skipping the framed
            // slots 34 to 37. For example, a sixth member lands on 38 and a seventh on 39; members
            // beyond the tenth are not shown.
            AtomicInteger index = new AtomicInteger(29);
            // Heads follow the order in which getMembers returns the member UUIDs, so the first
            // five returned take the upper gap.
            for (UUID members : CorePlugin.getInstance().getClanHandler().getClan(player.getUniqueId()).getMembers()) {
                // The jump is checked before the bound, so after the fifth head the index 34
                // becomes 38 and still passes the test below.
                if (index.get() == 34) index.set(38);
                // This ends the loop instead of skipping one member, so members after the tenth
                // are never looked up.
                if (index.get() > 42) break;
                // Each member's profile supplies the online flag, the server name and the UUID
                // used for the head's name and skin.
                Profile profile = Profile.getByUuidIfAvailable(members);
                List<String> lore = new ArrayList<>();
                lore.add(CC.DARK_GRAY + "Members");
                lore.add("");
                // The online flag chooses both the word and its color: green Online or red
                // Offline.
                lore.add(ChatColor.YELLOW + "Status: " + (profile.isOnline() ? ChatColor.GREEN + "Online" : ChatColor.RED + "Offline"));
                // The same getConnectedServer value is shown either way. An online member on Hub
                // reads "Server: Hub" in green, and an offline member whose stored server is Hub
                // reads "Last Server: Hub" in red.
                lore.add(ChatColor.YELLOW + (!profile.isOnline() ? "Last " : "") + "Server: " + (profile.isOnline() ? ChatColor.GREEN + profile.getConnectedServer() : ChatColor.RED + profile.getConnectedServer()));
                // The blank entry ends the lore with an empty line, matching the blank line after
                // the header.
                lore.add("");
                set(index.getAndIncrement(), new ItemBuilder(Material.SKULL_ITEM)
                        .name(StormUUIDCache.name(profile.getUuid()))
                        .setSkullOwner(StormUUIDCache.name(profile.getUuid()))
                        .setLore(lore)
                        .build()
                );
            }

            // FRIENDS
            set(0, new ItemBuilder(Material.SKULL_ITEM)
                    .data((short) 1)
                    .name("\u00a76Friends")
                    .addToLore(
                            "",
                            CC.GRAY + " ",
                            "",
                            CC.YELLOW + "Click to view!"
                    )
                    .build()
            );

            // PARTY
            set(2, new ItemBuilder(Material.FIREWORK)
                    .name("\u00a76Party")
                    .addToLore(
                            "",
                            CC.GRAY + "Do you want to see your current party members?",
                            "",
                            CC.YELLOW + "Click to view!"
                    )
                    .build()
            );

            // PROFILE
            set(4, new ItemBuilder(Material.SKULL_ITEM)
                    .data((short) 3)
                    .setSkullOwner(player.getName())
                    .name("\u00a76Profile" + (player.getUniqueId().equals(data.getUuid()) ? "" : ": " + StormUUIDCache.name(data.getUuid())))
                    .addToLore(
                            "",
                            CC.GRAY + "Rank: " + data.getActiveRank().getDisplayName(),
                            CC.GRAY + "Coins: " + CC.GOLD + Utilities.formatInteger(data.getCoins()),
                            CC.GRAY + "Tag: " + CC.RESET + (data.getActiveTag() == null ? "None" : CC.translate(data.getActiveTag())),
                            CC.GRAY + "Color: " + CC.RESET + (data.getColor().getColor() == null ? "None" : data.getColor().getColor() + data.getColor().getName())
                    ).build()
            );

            // CLAN
            set(6, new ItemBuilder(Material.IRON_CHESTPLATE)
                    .name("\u00a76Clan")
                    .build()
            );

            // NOTIFICATIONS
            set(8, new ItemBuilder(Material.WATCH)
                    .name("\u00a76Notifications")
                    .addToLore(
                            "",
                            CC.GRAY + "Do u want to see all your notifications?",
                            "",
                            CC.YELLOW + "Click to view!"
                    )
                    .build()
            );

            // CLAN STATS
            set(21, new ItemBuilder(Material.EMERALD)
                    .name("\u00a76Clan Stats")
                    .build()
            );

            // SETTINGS
            set(23, new ItemBuilder(Material.PAINTING)
                    .name("\u00a76Clan Settings")
                    .build()
            );

            // EMPTY ----------------

            // GRAY GLASS
            set(1, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(3, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(5, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(7, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());

            // ORANGE EMPTY
            set(9, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(10, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(11, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(12, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(13, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(14, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(15, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(16, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(17, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(36, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(44, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(45, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(46, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(52, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(53, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());

            // GRAY EMPTY
            set(18, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(19, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(20, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(22, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(24, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(25, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(26, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(27, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(28, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(34, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(35, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(37, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(43, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(47, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(48, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(49, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(50, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(51, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
        } else {
            // Uses the same slot rule as the other branch: heads go in 29 to 33 and then 38 to 42,
            // ten at most, and any slot in those ranges left without a head gets no item from this
            // method.
            AtomicInteger index = new AtomicInteger(29);
            // The clan is fetched again for this loop, using the same player UUID as in the
            // condition above.
            for (UUID members : CorePlugin.getInstance().getClanHandler().getClan(player.getUniqueId()).getMembers()) {
                // With the jump done first, a sixth member lands on 38 and the tenth on 42, and
                // the eleventh trips the bound on the next line.
                if (index.get() == 34) index.set(38);
                if (index.get() > 42) break;
                // The profile found for this UUID drives the status line, the server line and the
                // head's name.
                Profile profile = Profile.getByUuidIfAvailable(members);
                List<String> lore = new ArrayList<>();
                lore.add(CC.DARK_GRAY + "Members");
                lore.add("");
                lore.add(ChatColor.YELLOW + "Status: " + (profile.isOnline() ? ChatColor.GREEN + "Online" : ChatColor.RED + "Offline"));
                // An offline member gets the "Last " prefix and red server text, and an online
                // member gets green text; the server name itself comes unchanged from the profile.
                lore.add(ChatColor.YELLOW + (!profile.isOnline() ? "Last " : "") + "Server: " + (profile.isOnline() ? ChatColor.GREEN + profile.getConnectedServer() : ChatColor.RED + profile.getConnectedServer()));
                lore.add("");
                set(index.getAndIncrement(), new ItemBuilder(Material.SKULL_ITEM)
                        .name(StormUUIDCache.name(profile.getUuid()))
                        .setSkullOwner(StormUUIDCache.name(profile.getUuid()))
                        .setLore(lore)
                        .build()
                );
            }

            // FRIENDS
            set(0, new ItemBuilder(Material.SKULL_ITEM)
                    .data((short) 1)
                    .name("\u00a76Friends")
                    .addToLore(
                            "",
                            CC.GRAY + " ",
                            "",
                            CC.YELLOW + "Click to view!"
                    )
                    .build()
            );

            // PARTY
            set(2, new ItemBuilder(Material.FIREWORK)
                    .name("\u00a76Party")
                    .addToLore(
                            "",
                            CC.GRAY + "Do you want to see your current party members?",
                            "",
                            CC.YELLOW + "Click to view!"
                    )
                    .build()
            );

            // PROFILE
            set(4, new ItemBuilder(Material.SKULL_ITEM)
                    .data((short) 3)
                    .setSkullOwner(player.getName())
                    .name("\u00a76Profile" + (player.getUniqueId().equals(data.getUuid()) ? "" : ": " + StormUUIDCache.name(data.getUuid())))
                    .addToLore(
                            "",
                            CC.GRAY + "Rank: " + data.getActiveRank().getDisplayName(),
                            CC.GRAY + "Coins: " + CC.GOLD + Utilities.formatInteger(data.getCoins()),
                            CC.GRAY + "Tag: " + CC.RESET + (data.getActiveTag() == null ? "None" : CC.translate(data.getActiveTag())),
                            CC.GRAY + "Color: " + CC.RESET + (data.getColor().getColor() == null ? "None" : data.getColor().getColor() + data.getColor().getName())
                    ).build()
            );

            // CLAN
            set(6, new ItemBuilder(Material.IRON_CHESTPLATE)
                    .name("\u00a76Clan")
                    .build()
            );

            // NOTIFICATIONS
            set(8, new ItemBuilder(Material.WATCH)
                    .name("\u00a76Notifications")
                    .addToLore(
                            "",
                            CC.GRAY + "Do u want to see all your notifications?",
                            "",
                            CC.YELLOW + "Click to view!"
                    )
                    .build()
            );

            // CLAN STATS
            set(21, new ItemBuilder(Material.EMERALD)
                    .name("\u00a76Clan Stats")
                    .build()
            );

            // SETTINGS
            set(23, new ItemBuilder(Material.PAINTING)
                    .name("\u00a76Clan Settings")
                    .build()
            );

            // EMPTY ----------------

            // GRAY GLASS
            set(1, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(3, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(5, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(7, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());

            // ORANGE EMPTY
            set(9, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(10, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(11, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(12, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(13, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(14, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(15, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(16, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(17, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(36, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(44, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(45, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(46, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(52, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());
            set(53, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 1).build());

            // GRAY EMPTY
            set(18, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(19, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(20, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(22, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(24, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(25, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(26, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(27, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(28, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(34, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(35, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(37, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(43, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(47, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(48, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(49, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(50, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
            set(51, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
        }
    }

    /**
     * Works only from the clicked stack's display name; the slot and the click type
     * (isRightClicked) are not used to choose an action.
     */
    @Override
    public void onClickItem(Player player, ItemStack stack, boolean isRightClicked) {
        // Colors are stripped so that the contains checks below compare plain text. A pane named
        // with a single space matches none of them and does nothing.
        String name = ChatColor.stripColor(stack.getItemMeta().getDisplayName());
        // This is the viewer's own profile; it is passed to ProfileMenu and saved if a social
        // media prompt starts.
        Profile data = Profile.getByUuidIfAvailable(player.getUniqueId());

        // Matching is by substring and in this order, so any item whose plain name contains a word
        // takes that branch. For example, the "Clan Settings" button at slot 23 contains
        // "Settings" and opens SettingsMenu.
        if (name.contains("Cosmetics")) {
            // A new CosmeticsMenu is built and opened, replacing this view for the player.
            new CosmeticsMenu(player).openInventory();
            // A sound plays only for the Cosmetics and Settings branches; the Profile branch opens
            // its menu without one.
            playSound(true);
        } else if (name.contains("Settings")) {
            // SettingsMenu is reached from any name containing "Settings", including the clan
            // settings button.
            new SettingsMenu(player).openInventory();
            playSound(true);
        } else if (name.contains("Profile")) {
            // Passes the viewer's own profile, so the profile menu opens for the player who
            // clicked.
            new ProfileMenu(player, data).openInventory();
        }

        // This lookup runs for every click, separate from the chain above, using the same stripped
        // name, so it can act even after a menu was opened above.
        SocialMedia socialMedia = SocialMedia.getByName(ChatColor.stripColor(stack.getItemMeta().getDisplayName()));
        // Starts a prompt only when the name resolves to a social media entry and the loaded
        // profile's UUID matches the clicking player.
        if (socialMedia != null && (player.getUniqueId().equals(data.getUuid()))) {
            // Records the player's UUID with the social media type in the value-changer map,
            // marking which value the player is being asked for.
            CorePlugin.getInstance().getValueChanger().getValueChangers().put(player.getUniqueId(), socialMedia.getType());
            // The prompt names the entry by its display name, so the player sees which value they
            // are being asked to type.
            player.sendMessage(CC.translate("\u00a7eEnter your value for " + socialMedia.getDisplayName() + "\u00a7e" + "."));
            // The profile is saved before the menu closes, after the value-changer entry is
            // recorded.
            data.save();
            // Closes the menu once the prompt is sent, so the player is left outside the inventory
            // when they enter the value.
            player.closeInventory();
        }
    }

    /**
     * Nothing is undone on close; a value-changer entry set in onClickItem stays in place after
     * the menu closes.
     */
    @Override
    public void onClose() {

    }
}
