/*
 * Builds the six-row profile inventory for a player and reacts to clicks on it. The constructor
 * stores the viewed Profile and fills the slots at once through updateInventory. That method picks
 * one of two layouts by comparing the viewer's UUID with the profile's UUID: the owner's layout
 * shows each social-media entry with its description and a setup or change prompt, and a visitor's
 * layout shows only the stored value. onClickItem reads the stripped display name of the clicked
 * item. For the owner, a social-media entry records a pending value change in the plugin's value
 * changer, saves the profile and closes the menu.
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
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A menu bound to one Profile; the viewer passed in may or may not own that profile, and the
 * layout and click handling depend on which.
 */
public class ProfileMenu extends InventoryUI {

    /**
     * The profile whose data is displayed. Its UUID decides owner against visitor, its fields fill
     * the lore, and onClickItem saves it after a social-media click.
     */
    private final Profile data;

    /**
     * Both the viewer and the viewed profile are required; data.getUuid() is read in the title
     * expression before this.data is set, so a null profile fails in the super call.
     */
    public ProfileMenu(final Player p, final Profile data) {
        // The title is built from the profile owner's UUID; the six rows give slots 0 to 53,
        // which the layout below relies on.
        super(p, "Profile: " + StormUUIDCache.name(data.getUuid()), 6, false);
        // Set before updateInventory runs, because that method reads every value from this field.
        this.data = data;
        // Fills all slots right away, so the menu is complete before anything opens it.
        updateInventory(p);
    }

    /**
     * Rebuilds every slot from the current profile values; calling it again with the same viewer
     * overwrites the same slots with fresh items.
     */
    @Override
    public void updateInventory(final Player p) {
        // Collects the enum constants in declaration order, and that order alone fixes which slot
        // each social-media entry gets.
        List<SocialMedia> socialMedia = Arrays.stream(SocialMedia.values())
            .collect(Collectors.toList());

        // Only the UUID comparison separates the two layouts. Any player other than the owner gets
        // the read-only visitor layout, whatever their rank.
        if (p.getUniqueId().equals(data.getUuid())) {

            // An AtomicInteger serves as the slot counter because the lambda below cannot reassign
            // a local int. getAndIncrement hands out the current value and then advances it, so
            // the first constant goes to slot 29, the second to 30 and the fifth to 33. Slot 28
            // and slot 34 hold panes, which leaves room for five entries.
            AtomicInteger index = new AtomicInteger(29);
            // One ink-sack item per constant, placed before the fixed items and panes that follow
            // the loop.
            socialMedia.forEach(type -> {

                // Holds the constant's name as a string, so the second switch can choose which
                // profile getter supplies the current value.
                String checkType;

                // The five listed constants map to their own names. Any other constant falls to
                // the default.
                switch (type) {
                    case DISCORD:
                        checkType = "DISCORD";
                        break;
                    case YOUTUBE:
                        checkType = "YOUTUBE";
                        break;
                    case TWITTER:
                        checkType = "TWITTER";
                        break;
                    case TWITCH:
                        checkType = "TWITCH";
                        break;
                    case INSTAGRAM:
                        checkType = "INSTAGRAM";
                        break;
                    // With "NONE", the second switch matches no case, so that entry's lore ends at
                    // "Current Value:" with no value line and no prompt.
                    default:
                        checkType = "NONE";
                        break;
                }

                // Lore order is the header, a blank line, the description lines, a blank line, the
                // "Current Value:" label, then the value and the prompt.
                List<String> lore = new ArrayList<>();
                lore.add(CC.DARK_GRAY + "Social Media");
                lore.add("");
                // Each line of the constant's description array becomes its own gray lore line; an
                // empty array adds nothing between the two blank lines.
                Arrays.stream(type.getDescription())
                    .map(loreDescription -> CC.GRAY + loreDescription)
                    .forEach(lore::add);
                // Separates the description from the value section.
                lore.add("");
                lore.add(CC.GRAY + "Current Value:");

                // Each case reads a different getter, but all five follow the same pattern: the
                // value or "None", a blank line, then the prompt.
                switch (checkType) {
                    case "DISCORD":
                        // A null field shows "None". A non-null value, including an empty string,
                        // is shown after a reset code.
                        lore.add(CC.RESET + (data.getDiscord() == null ? "None" : data.getDiscord()));
                        lore.add("");
                        // The prompt reflects the same null check: "Click to setup!" when no value
                        // is stored and "Click to change!" once one exists. Clicking either leads
                        // to the value-change path in onClickItem.
                        lore.add("§e" + (data.getDiscord() == null ? "Click to setup!" : "Click to change!"));
                        break;
                    case "YOUTUBE":
                        lore.add(CC.RESET + (data.getYoutube() == null ? "None" : data.getYoutube()));
                        lore.add("");
                        lore.add("§e" + (data.getYoutube() == null ? "Click to setup!" : "Click to change!"));
                        break;
                    case "TWITTER":
                        lore.add(CC.RESET + (data.getTwitter() == null ? "None" : data.getTwitter()));
                        lore.add("");
                        lore.add("§e" + (data.getTwitter() == null ? "Click to setup!" : "Click to change!"));
                        break;
                    case "TWITCH":
                        lore.add(CC.RESET + (data.getTwitch() == null ? "None" : data.getTwitch()));
                        lore.add("");
                        lore.add("§e" + (data.getTwitch() == null ? "Click to setup!" : "Click to change!"));
                        break;
                    case "INSTAGRAM":
                        lore.add(CC.RESET + (data.getInstagram() == null ? "None" : data.getInstagram()));
                        lore.add("");
                        lore.add("§e" + (data.getInstagram() == null ? "Click to setup!" : "Click to change!"));
                        break;
                }

                set(index.getAndIncrement(), new ItemBuilder(Material.INK_SACK)
                    .name(type.getDisplayName())
                    .data((short) type.getColor())
                    .setLore(lore)
                    .build()
                );
            });

            set(0, new ItemBuilder(Material.SKULL_ITEM)
                .data((short) 1)
                .name("§6Friends")
                .addToLore("", CC.GRAY + "Do you want to see all of your friends?", "", CC.YELLOW +
                    "Click to view!")
                .build());

            set(2, new ItemBuilder(Material.FIREWORK)
                .name("§6Party")
                .addToLore("", CC.GRAY + "Do you want to see your current party members?", "", CC.YELLOW +
                    "Click to view!")
                .build());

            set(4, new ItemBuilder(Material.SKULL_ITEM)
                .data((short) 3)
                .setSkullOwner(p.getName())
                .name("§6Profile" + (p.getUniqueId().equals(data.getUuid()) ? "" : ": " + StormUUIDCache.name(data.getUuid())))
                .addToLore("",
                    CC.GRAY + "Rank: " + data.getActiveRank().getDisplayName(),
                    CC.GRAY + "Coins: " + CC.GOLD + Utilities.formatInteger(data.getCoins()),
                    CC.GRAY + "Tag: " + CC.RESET + (data.getActiveTag() == null ? "None" : CC.translate(data.getActiveTag())),
                    CC.GRAY + "Color: " + CC.RESET + (data.getColor().getColor() == null ? "None" : data.getColor().getColor() + data.getColor().getName())).build());

            set(6, new ItemBuilder(Material.IRON_CHESTPLATE)
                .name("§6Clan")
                .addToLore("",
                    CC.YELLOW + "Click to view!")
                .build());

            set(8, new ItemBuilder(Material.WATCH)
                .name("§6Notifications")
                .addToLore("", CC.GRAY + "Do u want to see all your notifications?", "", CC.YELLOW +
                    "Click to view!")
                .build());

            set(37, new ItemBuilder(Material.NETHER_STAR)
                .name("§6Statistics")
                .addToLore("", CC.GRAY + "Do u want to see all your statistics?", "", CC.YELLOW +
                    "Click to view!")
                .build());

            set(39, new ItemBuilder(Material.NAME_TAG)
                .name("§6Disguise History")
                .addToLore("", CC.GRAY + "Do u want to see your disguise history?", "", CC.YELLOW +
                    "Click to view!")
                .build());

            set(40, new ItemBuilder(Material.BOOK_AND_QUILL)
                .name("§6Match History")
                .addToLore("", CC.GRAY + "Do u want to see your match history?", "", CC.YELLOW +
                    "Click to view!")
                .build());

            set(41, new ItemBuilder(Material.BOOK_AND_QUILL)
                .name("§6Punishments")
                .addToLore("", CC.GRAY + "Do u want to see your punishment history?", "", CC.YELLOW +
                    "Click to view!")
                .build());

            set(43, new ItemBuilder(Material.BLAZE_POWDER)
                .name("§6Quests")
                .addToLore("", CC.GRAY + "Do u want to see your quests?", "", CC.YELLOW +
                    "Click to view!")
                .build());

            set(1, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(3, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(5, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(7, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(18, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(19, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(20, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(21, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(22, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(23, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(24, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(25, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(26, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(27, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(28, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(34, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(35, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(38, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(42, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(47, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(48, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(49, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(50, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(51, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(9, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(10, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(11, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(12, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(13, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(14, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(15, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(16, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(17, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(36, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());


            set(44, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(45, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(46, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(52, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(53, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

        } else {

            // Visitors use the same start slot, 29, so the social-media entries sit in the same
            // positions in both layouts.
            AtomicInteger index = new AtomicInteger(29);
            // The same loop as the owner's, but its lore lacks the description and the edit
            // prompt.
            socialMedia.forEach(type -> {

                // Filled the same way as in the owner's branch, with "NONE" for constants outside
                // the five listed.
                String checkType;

                // Converts the constant to the string matched by the lore switch below.
                switch (type) {
                    case DISCORD:
                        checkType = "DISCORD";
                        break;
                    case YOUTUBE:
                        checkType = "YOUTUBE";
                        break;
                    case TWITTER:
                        checkType = "TWITTER";
                        break;
                    case TWITCH:
                        checkType = "TWITCH";
                        break;
                    case INSTAGRAM:
                        checkType = "INSTAGRAM";
                        break;
                    default:
                        checkType = "NONE";
                        break;
                }

                // The visitor's lore has no description block: header, blank line, label, value,
                // blank line, prompt.
                List<String> lore = new ArrayList<>();
                lore.add(CC.DARK_GRAY + "Social Media");
                lore.add("");
                // For a constant mapped to "NONE", this label is the last lore line.
                lore.add(CC.GRAY + "Current Value:");

                // Only the getter differs between cases; a missing value still shows "None".
                switch (checkType) {
                    case "DISCORD":
                        lore.add(CC.RESET + (data.getDiscord() == null ? "None" : data.getDiscord()));
                        lore.add("");
                        // The prompt is fixed and does not depend on whether a value is stored,
                        // because visitors cannot edit the entry.
                        lore.add("§eBe sure to check out!");
                        break;
                    case "YOUTUBE":
                        lore.add(CC.RESET + (data.getYoutube() == null ? "None" : data.getYoutube()));
                        lore.add("");
                        lore.add("§eBe sure to check out!");
                        break;
                    case "TWITTER":
                        lore.add(CC.RESET + (data.getTwitter() == null ? "None" : data.getTwitter()));
                        lore.add("");
                        lore.add("§eBe sure to check out!");
                        break;
                    case "TWITCH":
                        lore.add(CC.RESET + (data.getTwitch() == null ? "None" : data.getTwitch()));
                        lore.add("");
                        lore.add("§eBe sure to check out!");
                        break;
                    case "INSTAGRAM":
                        lore.add(CC.RESET + (data.getInstagram() == null ? "None" : data.getInstagram()));
                        lore.add("");
                        lore.add("§eBe sure to check out!");
                        break;
                }

                set(index.getAndIncrement(), new ItemBuilder(Material.INK_SACK)
                    .name(type.getDisplayName())
                    .data((short) type.getColor())
                    .setLore(lore)
                    .build()
                );
            });

            set(0, new ItemBuilder(Material.SKULL_ITEM)
                .data((short) 1)
                .name("§6Friends")
                .addToLore("", CC.GRAY + "Do you want to see all of your friends?", "", CC.YELLOW +
                    "Click to view!")
                .build());

            set(2, new ItemBuilder(Material.FIREWORK)
                .name("§6Party")
                .addToLore("", CC.GRAY + "Do you want to see your current party members?", "", CC.YELLOW +
                    "Click to view!")
                .build());

            set(4, new ItemBuilder(Material.SKULL_ITEM)
                .data((short) 3)
                .setSkullOwner(StormUUIDCache.name(data.getUuid()))
                .name("§6Profile" + (p.getUniqueId().equals(data.getUuid()) ? "" : ": " + StormUUIDCache.name(data.getUuid())))
                .addToLore("",
                    CC.GRAY + "Rank: " + data.getActiveRank().getDisplayName(),
                    CC.GRAY + "Coins: " + CC.GOLD + Utilities.formatInteger(data.getCoins()),
                    CC.GRAY + "Tag: " + CC.RESET + (data.getActiveTag() == null ? "None" : CC.translate(data.getActiveTag())),
                    CC.GRAY + "Color: " + CC.RESET + (data.getColor().getColor() == null ? "None" : data.getColor().getColor() + data.getColor().getName())).build());

            set(6, new ItemBuilder(Material.IRON_CHESTPLATE)
                .name("§6Clan")
                .addToLore("",
                    CC.YELLOW + "Click to view!")
                .build());

            set(8, new ItemBuilder(Material.WATCH)
                .name("§6Notifications")
                .addToLore("", CC.GRAY + "Do u want to see all your notifications?", "", CC.YELLOW +
                    "Click to view!")
                .build());

            set(37, new ItemBuilder(Material.NETHER_STAR)
                .name("§6Statistics")
                .addToLore("", CC.GRAY + "Do u want to see all your statistics?", "", CC.YELLOW +
                    "Click to view!")
                .build());

            set(39, new ItemBuilder(Material.NAME_TAG)
                .name("§6Disguise History")
                .addToLore("", CC.GRAY + "Do u want to see your disguise history?", "", CC.YELLOW +
                    "Click to view!")
                .build());

            set(40, new ItemBuilder(Material.BOOK_AND_QUILL)
                .name("§6Match History")
                .addToLore("", CC.GRAY + "Do u want to see your match history?", "", CC.YELLOW +
                    "Click to view!")
                .build());

            set(41, new ItemBuilder(Material.BOOK_AND_QUILL)
                .name("§6Punishments")
                .addToLore("", CC.GRAY + "Do u want to see your punishment history?", "", CC.YELLOW +
                    "Click to view!")
                .build());

            set(43, new ItemBuilder(Material.BLAZE_POWDER)
                .name("§6Quests")
                .addToLore("", CC.GRAY + "Do u want to see your quests?", "", CC.YELLOW +
                    "Click to view!")
                .build());

            set(1, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(3, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(5, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(7, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(18, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(19, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(20, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(21, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(22, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(23, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(24, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(25, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(26, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(27, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(28, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(34, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(35, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(38, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(42, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(47, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(48, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(49, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(50, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(51, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());

            set(9, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(10, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(11, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(12, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(13, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(14, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(15, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(16, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(17, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(36, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());


            set(44, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(45, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(46, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(52, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());

            set(53, new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 1)
                .build());
        }
    }

    /**
     * Clicks are routed by the display name with its color codes removed, using substring matches
     * tried in order. Only a "Friends" match returns early; the other branches fall through to the
     * social-media lookup below.
     */
    @Override
    public void onClickItem(Player p, ItemStack item, boolean actionClicked) {

        // Stripping the color lets "§6Friends" match as "Friends". Filler panes named " " match
        // none of the checks.
        String name = ChatColor.stripColor(item.getItemMeta().getDisplayName());
        // contains() matches anywhere in the name, so any label that includes "Cosmetics" opens
        // the cosmetics menu.
        if (name.contains("Cosmetics")) {
            new CosmeticsMenu(p).openInventory();
            playSound(true);
        } else if (name.contains("Settings")) {
            new SettingsMenu(p).openInventory();
            playSound(true);
        } else if (name.contains("Friends")) {
            p.sendMessage(CC.translate("&eComing soon!"));
            // The return stops the Friends click before the social-media lookup runs.
            return;
        }

        // Looks up a constant from the stripped display name of the entry; this handler acts only
        // when the lookup returns non-null.
        SocialMedia socialMedia = SocialMedia.getByName(ChatColor.stripColor(item.getItemMeta().getDisplayName()));
        // Both conditions are needed: a visitor clicking a social-media entry gets no response,
        // because only the profile owner may start an edit.
        if (socialMedia != null
            && p.getUniqueId().equals(data.getUuid())) {
            // Records the pending edit in the plugin's value-changer map, keyed by the player's
            // UUID with the entry's type as the value. A second click replaces any earlier pending
            // type for the same player.
            CorePlugin.getInstance().getValueChanger().getValueChangers()
                .put(p.getUniqueId(), socialMedia.getType());

            // Asks the player for the new value. The map entry above marks the player as waiting
            // for input for that type.
            p.sendMessage(CC.translate("§eEnter your value for " + socialMedia.getDisplayName() + "§e" + "."));
            // Saves the profile before any new value has been entered; the value is taken later
            // through the value changer.
            data.save();
            // Closes the menu so the player can type the value.
            p.closeInventory();
        }
    }

    /**
     * Closing the menu needs no cleanup here, because pending edits are stored in the value
     * changer, not in this menu.
     */
    @Override
    public void onClose() {
    }
}
