/*
 * Walks a staff member through granting a rank in one 54-slot menu that redraws itself for each
 * step: choose staff or normal ranks, pick a rank, pick a length, then confirm. The invType field
 * holds the current step. onClickItem reads the clicked item's colour-stripped display name,
 * records the choice on the shared GrantCreator, advances invType and calls updateInventory to
 * redraw. The creator profile's highest ASSIGN power decides which ranks and whether the Permanent
 * option appear. Only the Confirm click hands the collected group, times and target to
 * GrantCreator.processGrant.
 */
package cc.lanrara.core.inventory;

import cc.lanrara.core.group.Group;
import cc.lanrara.core.group.GroupManager;
import cc.lanrara.core.group.GroupPower;
import cc.lanrara.core.group.grants.GrantCreator;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.util.TimeStamp;
import cc.lanrara.core.util.inventory.InventoryUI;
import cc.lanrara.core.util.inventory.ItemBuilder;

import java.util.TreeMap;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class GrantInventory extends InventoryUI {

    private final GroupManager groupManager;
    private final ProfileManager profileManager;
    private final JavaPlugin javaPlugin;
    /**
     * Current step of the flow; it starts at GROUP_TYPE and onClickItem only ever moves it
     * forward, never back.
     */
    private InvType invType;
    /**
     * Accumulates the grant across clicks: setGroup in the rank step and setEndTime in the length
     * step. The screens also read its creator and target profiles, reason and start time, which
     * nothing in this class sets.
     */
    private final GrantCreator grantCreator;

    public GrantInventory(JavaPlugin plugin, GroupManager groupManager, ProfileManager profileManager, GrantCreator grantCreator, Player player) {
        super(plugin, player, "Grants", 6, false);
        this.groupManager = groupManager;
        this.profileManager = profileManager;
        this.grantCreator = grantCreator;
        this.javaPlugin = plugin;

        this.invType = InvType.GROUP_TYPE;

        // Draws the first screen before startTask is called.
        updateInventory(player);
        startTask(player, plugin, "Grants",20);
    }

    @Override
    public void updateInventory(Player player) {
        // Clearing first means each redraw starts empty, so items from the previous step do not
        // linger.
        this.getInventory().clear();

        ItemStack pane = new ItemBuilder(Material.STAINED_GLASS_PANE).setName(" ").setDurability((short) 7).toItemStack();

        fill(pane);

        // The confirm screen leaves out the bottom Cancel/help row. Its red wool items carry the
        // Cancel name instead, and onClickItem handles them the same way.
        if (invType != InvType.GROUP_CONFIRM) {
            set(48, new ItemBuilder(Material.ARROW).setName(ChatColor.RED + "Cancel").toItemStack());
            set(49, new ItemBuilder(Material.BOOK).setName(ChatColor.GOLD + "What is this inventory for?").toItemStack());
            set(50, new ItemBuilder(Material.ARROW).setName(ChatColor.RED + "Cancel").toItemStack());
        }

        // Looks up the creator's profile by UUID on every redraw, so the assign-power checks below
        // use the manager's current copy.
        Profile profile = profileManager.getProfile(grantCreator.getCreatorProfile().getUuid());

        Group group;

        TreeMap<Integer, Group> groupTreeMap = new TreeMap<>();
        // First rank slot: 10 is row two, column two of the 9-wide grid.
        int i = 10;

        switch (invType) {
            case GROUP_TYPE:
                set(20, new ItemBuilder(Material.DIAMOND_CHESTPLATE).setName(ChatColor.RED + "" + ChatColor.BOLD + "STAFF RANKS").toItemStack());
                set(24, new ItemBuilder(Material.IRON_CHESTPLATE).setName(ChatColor.GREEN + "" + ChatColor.BOLD + "NORMAL RANKS").toItemStack());
                break;
            case GROUP_LIST_NORMAL:
                /*  If the group rank isn't staff and
                    isn't the default rank, and the creator
                    may assign it, then add it to the treemap
                    so that we can sort it ascending by its
                    format weight (then reverse)
                */
                for (Group s : groupManager.getPermissionGroupHashMap().values()) {
                    if (!s.getRankName().equalsIgnoreCase("default") && !s.isStaff()) {
                        if (profile.getHighest(GroupPower.ASSIGN).getAssignPower() >= s.getNeededAssignPower()) {
                            // Keyed by format weight, so when two qualifying groups share a weight
                            // only the one iterated later is kept.
                            groupTreeMap.put(s.getFormatWeight(), s);
                        }
                    }
                }

                // Descending keys put the highest format weight in slot 10.
                for (Integer s : groupTreeMap.descendingMap().keySet()) {
                    group = groupTreeMap.get(s);

                    // Skips the right and left border columns: after slot 16 the next is 19, after
                    // 25 comes 28, and after 34 comes 37.
                    if (i == 17 || i == 26 || i == 35) {
                        i += 2;
                    }

                    set(i, new ItemBuilder(Material.NAME_TAG).setName(group.getChatColour() + group.getRankName().substring(0, 1).toUpperCase() + group.getRankName().substring(1))
                            .addLore(
                                    "",
                                    ChatColor.YELLOW + "Player: " + ChatColor.RESET + grantCreator.getTargetProfile().getName(),
                                    "",
                                    ChatColor.GREEN + "Click here to Grant this Rank."
                            ).toItemStack());
                    i++;
                }
                break;
            case GROUP_LIST_STAFF:
                /*  If the group rank is staff and
                    isn't the default rank, and the creator
                    may assign it, then add it to the treemap
                    so that we can sort it ascending by its
                    format weight (then reverse)
                */
                for (Group s : groupManager.getPermissionGroupHashMap().values()) {
                    if (!s.getRankName().equalsIgnoreCase("default") && s.isStaff()) {
                        if (profile.getHighest(GroupPower.ASSIGN).getAssignPower() >= s.getNeededAssignPower()) {
                            groupTreeMap.put(s.getFormatWeight(), s);
                        }
                    }
                }

                // Same layout as the normal list: highest weight first, with the border columns
                // skipped.
                for (Integer s : groupTreeMap.descendingMap().keySet()) {
                    group = groupTreeMap.get(s);

                    if (i == 17 || i == 26 || i == 35) {
                        i += 2;
                    }

                    set(i, new ItemBuilder(Material.NAME_TAG).setName(group.getChatColour() + group.getRankName().substring(0, 1).toUpperCase() + group.getRankName().substring(1))
                            .addLore(
                                    "",
                                    ChatColor.YELLOW + "Player: " + ChatColor.RESET + grantCreator.getTargetProfile().getName(),
                                    "",
                                    ChatColor.GREEN + "Click here to Grant this Rank."
                            ).toItemStack());
                    i++;
                }
                break;

            case GROUP_TIME:
                // Permanent is offered only when the creator's highest ASSIGN power exceeds 100;
                // exactly 100 does not qualify.
                if (profile.getHighest(GroupPower.ASSIGN).getAssignPower() > 100) {
                    set(13, new ItemBuilder(Material.PAINTING).setName(ChatColor.GOLD + "Permanent").toItemStack());
                }
                set(19, new ItemBuilder(Material.ITEM_FRAME).setName(ChatColor.GREEN + "3 Days").toItemStack());
                set(20, new ItemBuilder(Material.ITEM_FRAME).setName(ChatColor.GREEN + "7 Days").toItemStack());
                set(21, new ItemBuilder(Material.ITEM_FRAME).setName(ChatColor.GREEN + "14 Days").toItemStack());
                set(23, new ItemBuilder(Material.ITEM_FRAME).setName(ChatColor.GREEN + "30 Days").toItemStack());
                set(24, new ItemBuilder(Material.ITEM_FRAME).setName(ChatColor.GREEN + "60 Days").toItemStack());
                set(25, new ItemBuilder(Material.ITEM_FRAME).setName(ChatColor.GREEN + "90 Days").toItemStack());
                break;

            // Length converts the stored millisecond span back to days. For a 7-day choice, end =
            // start + 7 × multiplier × 1000, so dividing by 1000 and then by the multiplier gives
            // 7. An end time of -1 shows Permanent instead.
            case GROUP_CONFIRM:
                set(4, new ItemBuilder(Material.BOOK).setName(ChatColor.GOLD + "Information").addLore(
                        "",
                        ChatColor.GRAY + "Rank: " + grantCreator.getGroup().getChatColour() + grantCreator.getGroup().getRankName().substring(0, 1).toUpperCase() + grantCreator.getGroup().getRankName().substring(1),
                        ChatColor.GRAY + "Profile: " + ChatColor.WHITE + grantCreator.getTargetProfile().getName(),
                        ChatColor.GRAY + "Reason: " + ChatColor.WHITE + grantCreator.getReason(),
                        ChatColor.GRAY + "Length: " + ChatColor.WHITE + (grantCreator.getEndTime() == -1 ? "Permanent" : ((grantCreator.getEndTime() - grantCreator.getStartTime()) / 1000) / TimeStamp.DAY.getMultiplier() + " Days")
                ).toItemStack());

                // Lays out three-by-three blocks on rows three to five: green Confirm in columns
                // 1–3 and red Cancel in columns 5–7.
                ItemStack confirmItem = new ItemBuilder(Material.WOOL).setWoolColour(DyeColor.GREEN).setName(ChatColor.GREEN + "Confirm").toItemStack();
                ItemStack cancelItem = new ItemBuilder(Material.WOOL).setWoolColour(DyeColor.RED).setName(ChatColor.RED + "Cancel").toItemStack();

                set(19, confirmItem);
                set(20, confirmItem);
                set(21, confirmItem);

                set(23, cancelItem);
                set(24, cancelItem);
                set(25, cancelItem);

                set(28, confirmItem);
                set(29, confirmItem);
                set(30, confirmItem);

                set(32, cancelItem);
                set(33, cancelItem);
                set(34, cancelItem);

                set(37, confirmItem);
                set(38, confirmItem);
                set(39, confirmItem);

                set(41, cancelItem);
                set(42, cancelItem);
                set(43, cancelItem);
                break;
        }

        // Pushes the rebuilt contents to the client.
        player.updateInventory();
    }

    @Override
    public void onClickItem(Player player, ItemStack item, boolean rightClicked) {
        // Only items with a display name are acted on; all routing is by the colour-stripped name.
        if (item.hasItemMeta()) {
            if (item.getItemMeta().hasDisplayName()) {
                String name = ChatColor.stripColor(item.getItemMeta().getDisplayName());

                // Checked before the step switch, so any item named Cancel, including the confirm
                // screen's red wool, closes the menu at every step.
                if (name.equalsIgnoreCase("Cancel")) {
                    this.close();
                    player.sendMessage(ChatColor.RED + "Cancelled!");
                    return;
                }


                switch (invType) {
                    case GROUP_TYPE:
                        // The buttons are named in bold uppercase. stripColor removes the bold
                        // code and equalsIgnoreCase ignores the case. A click on anything else in
                        // this step leaves invType unchanged but still redraws and plays the
                        // sound.
                        if (name.equalsIgnoreCase("Staff Ranks")) {
                            invType = InvType.GROUP_LIST_STAFF;
                        }
                        if (name.equalsIgnoreCase("Normal Ranks"))
                            invType = InvType.GROUP_LIST_NORMAL;

                        this.updateInventory(player);
                        playSound(true);
                        break;


                    case GROUP_LIST_NORMAL:
                    case GROUP_LIST_STAFF:
                        // The clicked name tag's display name, with its capitalised first letter,
                        // goes straight to getGroup. A group named default is refused and the
                        // screen stays as it is.
                        if (!groupManager.getGroup(name).getRankName().equalsIgnoreCase("default")) {
                            this.grantCreator.setGroup(groupManager.getGroup(name));
                            invType = InvType.GROUP_TIME;
                            this.updateInventory(player);
                            playSound(true);
                        }
                        break;

                    case GROUP_TIME:
                        // Permanent stores -1 as the end time, the marker the confirm screen and
                        // the grants list read as no expiry. It returns without playing the sound.
                        if (name.equalsIgnoreCase("Permanent")) {
                            this.grantCreator.setEndTime(-1);
                            invType = InvType.GROUP_CONFIRM;
                            this.updateInventory(player);
                            return;
                        }

                        // Zero means no duration label matched. This string switch is
                        // case-sensitive, unlike the other name checks.
                        long lengthSeconds = 0;
                        switch (name) {
                            case "3 Days":
                                // Days times the DAY multiplier, treated here as seconds: the
                                // end-time step below multiplies by 1000 to get milliseconds.
                                lengthSeconds = 3 * TimeStamp.DAY.getMultiplier();
                                break;
                            case "7 Days":
                                lengthSeconds = 7 * TimeStamp.DAY.getMultiplier();
                                break;
                            case "14 Days":
                                lengthSeconds = 14 * TimeStamp.DAY.getMultiplier();
                                break;
                            case "30 Days":
                                lengthSeconds = 30 * TimeStamp.DAY.getMultiplier();
                                break;
                            case "60 Days":
                                lengthSeconds = 60 * TimeStamp.DAY.getMultiplier();
                                break;
                            case "90 Days":
                                lengthSeconds = 90 * TimeStamp.DAY.getMultiplier();
                                break;
                        }
                        // Clicks on panes or other unmatched items leave the step unchanged.
                        if (lengthSeconds == 0) {
                            break;
                        }
                        // The end is measured from the grant creator's start time, not from the
                        // moment of the click.
                        this.grantCreator.setEndTime(grantCreator.getStartTime() + (lengthSeconds * 1000));
                        invType = InvType.GROUP_CONFIRM;
                        this.updateInventory(player);
                        break;

                    case GROUP_CONFIRM:
                        // Only the green Confirm wool proceeds; processGrant receives the plugin
                        // and the menu closes afterwards.
                        if (name.equalsIgnoreCase("Confirm")) {
                            grantCreator.processGrant(javaPlugin);
                            playSound(true);
                            close();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Steps of the flow in order; updateInventory draws a screen and onClickItem routes clicks by
     * the current value.
     */
    public enum InvType {
        GROUP_TYPE, GROUP_LIST_NORMAL, GROUP_LIST_STAFF, GROUP_TIME, GROUP_CONFIRM
    }

}
