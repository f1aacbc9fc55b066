/*
 * Builds a 45-slot chest menu of wool buttons for one profile, one per punishment type, each
 * showing a count from either the punishments the profile received or, in staff mode, those found
 * by getStaffPunishmentsByType. Clicking a type button schedules a task that opens a
 * PunishmentHistoryMenu; outside staff mode an extra button opens an AltsMenu the same way. A
 * static loading flag blocks every button while any such task is pending. The constructor sets the
 * profile's shouldRemove to false and onClose sets it back to true, unless the click tasks first
 * marked the close as done by a menu.
 */
package cc.lanrara.core.punishment.menu;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.punishment.PunishmentType;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.TaskUtil;
import cc.lanrara.core.util.general.WoolUtil;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class PunishmentsMenu extends Menu {

    private final Profile profile;
    /**
     * Picks both the data each button counts (received or staff punishments) and the slot layout
     * of the top row.
     */
    private final boolean staffpunishments;

    /**
     * Static, so one flag covers every PunishmentsMenu and every player. While it is true, any
     * button click only gets a loading message. It is cleared at the end of the scheduled task.
     */
    public static boolean loading = false;

    /**
     * Clears shouldRemove for as long as the menu is open; onClose is the only place here that
     * sets it true again, and it skips that when a click task opened the next menu.
     */
    public PunishmentsMenu(Profile profile, boolean staffpunishments) {
        profile.setShouldRemove(false);
        this.profile = profile;
        this.staffpunishments = staffpunishments;
    }

    @Override
    public boolean isAutoUpdate() {
        return true;
    }

    @Override
    public String getTitle(Player player) {
        // Staff mode reads "<name>'s Punishes", otherwise "Punishments of <name>", with the name
        // resolved from the profile's UUID.
        return CC.YELLOW + (staffpunishments ? StormUUIDCache.name(profile.getUuid()) + "'s Punishes" : "Punishments of " + StormUUIDCache.name(profile.getUuid()));
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();

        // Staff mode has no alts button, so the three buttons go in slots 11, 13 and 15; otherwise
        // they use 10, 12 and 14, which leaves 16 free for the alts button.
        buttons.put(staffpunishments ? 11 : 10, new SelectPunishmentTypeButton(profile, PunishmentType.BLACKLIST, staffpunishments));
        buttons.put(staffpunishments ? 13 : 12, new SelectPunishmentTypeButton(profile, PunishmentType.BAN, staffpunishments));
        buttons.put(staffpunishments ? 15 : 14, new SelectPunishmentTypeButton(profile, PunishmentType.MUTE, staffpunishments));

        // TEMPBAN and SERVER_BLACKLIST take the same getSlot positions in both modes.
        buttons.put(getSlot(3, 3), new SelectPunishmentTypeButton(profile, PunishmentType.TEMPBAN, staffpunishments));
        buttons.put(getSlot(5, 3), new SelectPunishmentTypeButton(profile, PunishmentType.SERVER_BLACKLIST, staffpunishments));

        if (!staffpunishments) {
            // Name, description and material return null because getButtonItem builds the whole
            // item itself.
            buttons.put(16, new Button() {
                @Override
                public String getName(Player player) {
                    return null;
                }

                @Override
                public List<String> getDescription(Player player) {
                    return null;
                }

                @Override
                public Material getMaterial(Player player) {
                    return null;
                }

                @Override
                public ItemStack getButtonItem(Player player) {
                    // Green wool whose lore is the size of profile.getAlts(), for example "3 Alts
                    // on record".
                    return ItemBuilder.of(Material.WOOL).name(CC.YELLOW + "Alts").setLore(Arrays.asList(CC.GRAY + profile.getAlts().size() + " Alts on record")).data((short) WoolUtil.convertChatColorToWoolData(ChatColor.GREEN)).build();
                }

                @Override
                public void clicked(Player player, int slot, ClickType clickType) {
                    // A click made while any punishments menu has a pending load only gets a
                    // random entry from CC.loadingMessages and does nothing else.
                    if (loading) {
                        player.sendMessage(CC.loadingMessages.get(CorePlugin.RANDOM.nextInt(CC.loadingMessages.size())));
                        return;
                    }

                    player.sendMessage(CC.YELLOW + "Loading punishments...");
                    loading = true;
                    // Setting loading to false in finally keeps the flag from staying true if
                    // opening the AltsMenu throws, which would block every button.
                    TaskUtil.run(CorePlugin.getInstance(), () -> {
                        try {
                            setClosedByMenu(true);
                            new AltsMenu(profile).openMenu(player);
                            player.sendMessage(CC.YELLOW + StormUUIDCache.name(profile.getUuid()) + "'s alts has been loaded!");
                            playSuccess(player);
                        } finally {
                            loading = false;
                        }
                    });
                }
            });
        }
        return buttons;
    }

    /**
     * Sets shouldRemove back to true only when the player closed the menu themselves and not when
     * a click task moved them to another menu.
     */
    @Override
    public void onClose(Player player) {
        if (!this.isClosedByMenu()) {
            profile.setShouldRemove(true);
        }
    }

    @Override
    public int size(Map<Integer, Button> buttons) {
        // Always 45 slots, whatever buttons are passed in.
        return 45;
    }

    /**
     * One button per punishment type; it carries its own copies of the profile and mode so it can
     * count records and open the matching history menu.
     */
    private class SelectPunishmentTypeButton extends Button {

        private Profile profile;
        private PunishmentType punishmentType;
        private boolean staffpunishments;

        @Override
        public String getName(Player player) {
            return null;
        }

        @Override
        public List<String> getDescription(Player player) {
            return null;
        }

        @Override
        public Material getMaterial(Player player) {
            return null;
        }

        @Override
        public ItemStack getButtonItem(Player player) {
            // Wool colour comes from the type's colour code with "§" removed and looked up by
            // ChatColor.getByChar, so "§c" becomes 'c', then RED. In staff mode the lore reads
            // "<n> <Type>s on record", otherwise "<n> <Type>'s on record".
            return ItemBuilder.of(Material.WOOL).name(punishmentType.getColor() + CC.BOLD + punishmentType.getName())
                    .setLore(Collections.singletonList(staffpunishments ? CC.GRAY + profile.getStaffPunishmentsByType(punishmentType).size() + " " + punishmentType.getName() + "s on record" : CC.GRAY + profile.getPunishmentsByType(punishmentType).size() + " " + punishmentType.getName() + "'s on record"))
                    .data((short) WoolUtil.convertChatColorToWoolData(ChatColor.getByChar(punishmentType.getColor().replace("§", "")))).build();
        }

        @Override
        public void clicked(Player player, int slot, ClickType clickType) {
            // Shares the static loading flag with the alts button, so at most one load can be
            // pending across all these menus.
            if (loading) {
                player.sendMessage(CC.loadingMessages.get(CorePlugin.RANDOM.nextInt(CC.loadingMessages.size())));
                return;
            }

            player.sendMessage(CC.YELLOW + "Loading punishments...");
            loading = true;
            TaskUtil.run(CorePlugin.getInstance(), () -> {
                try {
                    // Marks the close before opening the history menu, so onClose does not set
                    // shouldRemove back to true.
                    setClosedByMenu(true);
                    new PunishmentHistoryMenu(profile, punishmentType, staffpunishments).openMenu(player);
                    player.sendMessage(CC.YELLOW + StormUUIDCache.name(profile.getUuid()) + "'s " + punishmentType.getName().toLowerCase() + " has been loaded!");
                    playSuccess(player);
                } finally {
                    loading = false;
                }
            });

        }

        public SelectPunishmentTypeButton(Profile profile, PunishmentType punishmentType, boolean staffpunishments) {
            this.profile = profile;
            this.punishmentType = punishmentType;
            this.staffpunishments = staffpunishments;
        }
    }
}
