/*
 * Shows online staff as player heads in a menu that refreshes on its own. Each call to getButtons
 * scans online players and keeps those whose loaded profile has rank TRIALMOD or above. It builds
 * a head with rank, vanish and staff-mode lore for each and puts them in slots counting up from 0.
 * Clicking a head runs "tp" with that head's display name, stripped of colour.
 */
package cc.lanrara.core.listener.stafflist;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.staffmode.StaffModeManager;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.item.ItemUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class StaffListMenu extends Menu {
    {
        setAutoUpdate(true);
        // No refresh is asked for after a click, since the click handler closes the inventory.
        setUpdateAfterClick(false);
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();

        List<ItemStack> onlinestaff = new ArrayList<>();

        for (Player onlineplayer : Bukkit.getOnlinePlayers()) {
            // Players whose profile is not loaded are left out of the list.
            Profile profile = Profile.getByUuidIfAvailable(onlineplayer.getUniqueId());

            if (profile == null) {
                continue;
            }

            if (profile.getRank().isAboveOrEqual(Rank.TRIALMOD)) {

                // The display name is the rank colour followed by the plain name; the click
                // handler depends on stripping that colour to get the name back.
                ItemStack skull = ItemUtil.createSkullwithMeta(profile.getRank().getColor() + onlineplayer.getName(), 1, onlineplayer.getName(),
                        Arrays.asList(
                                CC.translate("&6Rank&7: " + profile.getRank().getColor() + profile.getRank().getName()),
                                CC.translate("&6Vanished&7: " + (StaffModeManager.getVanishedPlayers().contains(onlineplayer.getUniqueId()) ? "&aActive" : "&cInactive")),
                                CC.translate("&6StaffMode&7: " + (CorePlugin.getInstance().getStaffModeManager().hasStaffToggled(onlineplayer) ? "&aActive" : "&cInactive"))
                        )
                );

                onlinestaff.add(skull);
            }
        }

        for (ItemStack skull : onlinestaff) {
            // buttons.size() read before the put gives slots 0, 1, 2 and so on, so the third staff
            // head lands in slot 2.
            buttons.put(buttons.size(), new Button() {
                @Override
                public ItemStack getButtonItem(Player player) {
                    return skull;
                }

                @Override
                public void clicked(Player player, int slot, ClickType clickType) {
                    // The button is looked up again by the clicked slot rather than using the
                    // captured skull; both give the same item.
                    player.performCommand("tp " + ChatColor.stripColor(buttons.get(slot).getButtonItem(player).getItemMeta().getDisplayName()));
                    player.closeInventory();
                }
            });
        }


        return buttons;
    }

    @Override
    public String getTitle(Player player) {
        return CC.AQUA + "Staff List";
    }
}
