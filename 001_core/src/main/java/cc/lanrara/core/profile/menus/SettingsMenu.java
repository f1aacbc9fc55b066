/*
 * Builds and drives a six-row settings inventory for one player. The constructor titles it with
 * the player's cached name and fills it at once. updateInventory lays out pane borders and one
 * item per setting, all built by getItemByType. onClickItem matches the clicked item's
 * colour-stripped name to a submenu, a chat command or a message. Every click path that breaks
 * rather than returns then rebuilds the items through TaskUtil.run, so the lore picks up state
 * that the issued commands changed.
 */
package cc.lanrara.core.profile.menus;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.TaskUtil;
import cc.lanrara.core.util.inventory.InventoryUI;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SettingsMenu extends InventoryUI {

    public SettingsMenu(final Player player) {
        // Six rows give 54 slots, 0 to 53, and updateInventory is called right away so the items
        // are in place as soon as the menu exists.
        super(player, "Settings: " + StormUUIDCache.name(player.getUniqueId()), 6, false);
        this.updateInventory(player);
    }

    @Override
    public void updateInventory(Player player) {
        // Assumes the player's profile is loaded, since its flags feed the lore and its rank
        // decides the staff row below.
        final Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());

        // Gray panes, data 7, cover slots 0 to 9, which is the top row plus the first slot of the
        // second row.
        for (int i = 0; i < 10; ++i) {
            set(i, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
        }
        // Slots 18 to 35 get gray panes too. Slots 20, 21, 23 and 24 are overwritten by setting
        // items further down, so the panes must be placed first.
        for (int i = 18; i < 36; ++i) {
            set(i, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
        }
        set(36, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 14).build());
        set(38, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 14).build());
        set(39, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 14).build());

        set(41, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 14).build());
        set(42, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 14).build());

        set(44, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 14).build());
        // Red panes, data 14, fill the bottom row, 45 to 53. With the single sets above they also
        // fill row five except 37, 40 and 43, which are left for the staff toggles.
        for (int i = 45; i < 54; ++i) {
            set(i, new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 14).build());
        }
        set(10, getItemByType(profile, Material.SIGN, "Chat Settings", 0, profile.isReceivePrivateMessages(), false, false, "Edit your chat settings (messages, sounds, global chat)"));
        set(11, getItemByType(profile, Material.INK_SACK, "Lunar Client Features", 12, false, false, "Allow Lunar Client features such as titles, border & more."));
        set(12, getItemByType(profile, Material.WATCH, "Toggle Time", 0, false, true, "Toggle between day & night and sunset."));
        set(13, getItemByType(profile, Material.NAME_TAG, "Scoreboard", 0, profile.isScoreboardEnabled(), false, "Toggle whether you see your scoreboard"));
        set(14, getItemByType(profile, Material.ARROW, "Projectile Trails", 0, profile.isSeeOtherTrails(), false, "Do you want to see", "the projectile trails", "of other players?"));
        set(15, getItemByType(profile, Material.IRON_CHESTPLATE, "Clan Settings", 0, false, false, false, "Edit your Clan Settings"));
        set(16, getItemByType(profile, Material.EMERALD, "Friend Settings", 0, false, false, false, "Edit your Friend Settings"));
        set(20, getItemByType(profile, Material.GOLDEN_APPLE, "UHC Options", 0, false, false, false, "Edit your UHC Settings"));
        set(21, getItemByType(profile, Material.APPLE, "Meetup Options", 0, false, false, false, "Edit your Meetup Settings"));
        set(23, getItemByType(profile, Material.DIAMOND_SWORD, "ArenaPvP Options", 0, false, false, false, "Edit your ArenaPvP Settings"));
        set(24, getItemByType(profile, Material.POTION, "HCF/Kitmap Options", 8229, false, false, false, "Edit your HCF/Kitmap preferences"));

        // Only ranks at or above TRIALMOD get the three staff toggles; for other players this call
        // sets nothing in slots 37, 40 and 43.
        if (profile.getRank().isAboveOrEqual(Rank.TRIALMOD)) {
            set(37, getItemByType(profile, Material.LEVER, "Staff Messages", 0, profile.isCanSeeStaffMessages(), false, "Toggle Staff Messages"));
            set(40, getItemByType(profile, Material.GLASS, "Staff Mode", 0, profile.isAllwaysStaffMode(), false, "Toggle your Staff Mode Global"));
            set(43, getItemByType(profile, Material.DIAMOND, "Staff Client Settings", 0, profile.isStaffModules(), false, "Toggle your Staff Client Settings"));
        }
    }

    @Override
    public void onClickItem(Player player, ItemStack item, boolean isRightClicked) {
        // getItemByType names items with a §6 prefix, so stripping colour leaves the plain name
        // matched below. The filler panes strip to a single space and fall through to the default
        // case.
        final String name = ChatColor.stripColor(item.getItemMeta().getDisplayName());

        switch (name) {
            case "Chat Settings": {
                new ChatSettingsMenu().openMenu(player);
                break;
            }
            case "Clan Settings": {
                player.closeInventory();
                // The inventory is closed first. The clan menu opens only when the clan handler
                // returns a clan for this player; otherwise the player only gets a red message.
                if (CorePlugin.getInstance().getClanHandler().getClan(player.getUniqueId()) == null) {
                    player.sendMessage(ChatColor.RED + "You are not in a clan!");
                    break;
                }
                new ClanMenu(player).openInventory();
                break;
            }
            // Only closes the inventory.
            case "Friend Settings": {
                player.closeInventory();
                break;
            }
            case "ArenaPvP Options": {
                // Issues /settings as the player only when this server's type is ARENAPVP;
                // elsewhere the player gets a message.
                if (CorePlugin.getInstance().getServerType() == ServerType.ARENAPVP) {
                    player.chat("/settings");
                    break;
                }
                player.sendMessage(CC.RED + "You aren't in ArenaPvP.");
                break;
            }
            case "UHC Options": {
                // This path returns instead of breaking, so the refresh at the end of the method
                // is skipped.
                if (CorePlugin.getInstance().getServerType() != ServerType.UHC_HOST) {
                    player.sendMessage(CC.RED + "You aren't in UHC.");
                    return;
                }

                new UHCOptionsMenu().openMenu(player);
                playSound(true);
                break;
            }
            case "Meetup Options": {
                new MeetupOptionsMenu().openMenu(player);
                playSound(true);
                break;
            }
            case "HCF/Kitmap Options": {
                // Either HCF or KITMAP is accepted; the message is sent only when the server type
                // is neither.
                if (CorePlugin.getInstance().getServerType() != ServerType.HCF && CorePlugin.getInstance().getServerType() != ServerType.KITMAP) {
                    player.sendMessage(CC.RED + "You aren't in HCF or Kitmap");
                    break;
                }
                player.chat("/settings");
                break;
            }
            case "Toggle Messagges": {
                player.chat("/tpm");
                playSound(true);
                break;
            }
            case "Public Chat": {
                player.chat("/tgc");
                playSound(true);
                break;
            }
            case "Toggle Sounds": {
                player.chat("/sounds");
                playSound(true);
                break;
            }
            case "Lunar Client Features": {
                // This inventory is closed before the Lunar menu opens.
                player.closeInventory();
                new LunarMenu(player).openInventory();
                playSound(true);
                break;
            }
            case "Toggle Time": {
                // Cycles day, then sunset, then night, then back to day by issuing the matching
                // command. The stored value is lowercased first, and any other value goes to
                // sunset; for example, a stored "NIGHT" sends /day.
                Profile data = Profile.getByUuid(player.getUniqueId());
                String time = data.getTime();
                switch (time.toLowerCase()) {
                    case "day": {
                        player.chat("/sunset");
                        break;
                    }
                    case "sunset": {
                        player.chat("/night");
                        break;
                    }
                    case "night": {
                        player.chat("/day");
                        break;
                    }
                    default: {
                        player.chat("/sunset");
                        break;
                    }
                }
                playSound(true);
                break;
            }
            case "Staff Messages": {
                player.chat("/tsm");
                playSound(true);
                break;
            }
            case "Scoreboard": {
                player.chat("/tsb");
                playSound(true);
                break;
            }

            case "Projectile Trails": {
                player.chat("/tpt");
                playSound(true);
                break;
            }

            case "Staff Mode": {
                player.chat("/tasm");
                playSound(true);
                break;
            }

            case "Staff Client Settings": {
                player.chat("/tcm");
                playSound(true);
                break;
            }

            default: {
                // Unmatched clicks, such as on the panes, only produce a message, and only for
                // developers.
                if (Profile.isDeveloper(player)) {
                    player.sendMessage(CC.RED + "You didn't tocuh anythiong");
                }
            }
        }

        // Rebuilds every item through TaskUtil.run with the plugin instance, so state lines match
        // whatever the command above changed.
        TaskUtil.run(CorePlugin.getInstance(), () -> {
            this.updateInventory(player);
        });
    }

    @Override
    public void onClose() {

    }

    /**
     * Shorthand for the full overload with addActiveLore set to true, so the item always gets a
     * state line and the toggle hint.
     */
    private ItemStack getItemByType(Profile data, Material material, String name, int durability, boolean active, boolean time, String... description) {
        return this.getItemByType(data, material, name, durability, active, time, true, description);
    }

    /**
     * Lore is a blank line, each description line in gray, and another blank. Then comes either a
     * state line, a blank and the toggle hint, or the open hint alone. For example, one
     * description line with active true gives: blank, gray text, blank, "Active: Yes" in green,
     * blank, "Click to toggle!". The §6 name prefix is what onClickItem strips off.
     */
    private ItemStack getItemByType(Profile data, Material material, String name, int durability, boolean active, boolean time, boolean addActiveLore, String... description) {
        List<String> lore = new ArrayList<>();

        lore.add("");
        Arrays.stream(description).map(text -> CC.GRAY + text).forEach(lore::add);
        lore.add("");

        if (addActiveLore) {
            // With time set, the state line is the stored time capitalised, e.g. "NIGHT" becomes
            // "Night". Otherwise active picks Yes or No.
            lore.add(time ? CC.GRAY + "Currently: " + CC.RESET + StringUtils.capitalize(data.getTime().toLowerCase()) : CC.GRAY + "Active: " + (active ? CC.GREEN + "Yes" : CC.RED + "No"));
            lore.add("");
            lore.add("§eClick to toggle!");
        } else {
            lore.add("§eClick to open this settings!");
        }

        return new ItemBuilder(material).name("§6" + name).data((short) durability).setLore(lore).build();
    }
}
