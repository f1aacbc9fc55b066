/*
 * Lists a target profile's active, unremoved punishments as books and lets the viewer remove one
 * by right-clicking it. Each book is named by its punishment ID. onClickItem matches the stripped
 * name against the target's punishment list to find which punishment to pass to removePunishment.
 * The constructor draws once right away and then starts a repeating task with a period of 20.
 */
package cc.lanrara.core.inventory;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.group.GroupPower;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.profile.temp.TempInfoStoreProfile;
import cc.lanrara.core.punishments.PunishmentManager;
import cc.lanrara.core.punishments.temp.TempPunishment;
import cc.lanrara.core.util.TimeStamp;
import cc.lanrara.core.util.TimeUtil;
import cc.lanrara.core.util.inventory.InventoryUI;
import cc.lanrara.core.util.inventory.ItemBuilder;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class PunishmentsListInventory extends InventoryUI {

    private final JavaPlugin javaPlugin;
    private final BattleAPI battleAPI;

    private final ProfileManager profileManager;

    /**
     * The profile whose punishments are listed. It stays fixed for the life of the menu.
     */
    private final TempInfoStoreProfile targetProfile;

    private final PunishmentManager punishmentManager;

    public PunishmentsListInventory(JavaPlugin javaPlugin, BattleAPI battleAPI, Player player, TempInfoStoreProfile targetProfile) {
        super(javaPlugin, player, "Punishments", 6, false);
        this.battleAPI = battleAPI;
        this.profileManager = battleAPI.getProfileManager();
        this.punishmentManager = battleAPI.getPunishmentManager();
        this.javaPlugin = javaPlugin;
        this.targetProfile = targetProfile;
        updateInventory(player);
        startTask(player, javaPlugin, "Punishments", 20);
    }

    @Override
    public void updateInventory(Player player) {
        getInventory().clear();

        surround(new ItemBuilder(Material.STAINED_GLASS_PANE).setName(" ").setDurability((short) 7).toItemStack());

        set(48, new ItemBuilder(Material.ARROW).setName(ChatColor.RED + "Close").toItemStack());
        set(49, new ItemBuilder(Material.BOOK).setName(ChatColor.GOLD + "What is this inventory for?").toItemStack());
        set(50, new ItemBuilder(Material.ARROW).setName(ChatColor.RED + "Close").toItemStack());

        // Slot cursor, starting at slot 10, the first inner slot of the second row.
        int i = 10;

        for (TempPunishment punishments : targetProfile.getPunishmentLookup().getTempPunishmentArrayList()) {
            // Only punishments that are still active and have no remover get a book.
            if (punishments.getPunishmentRemover() == null && punishments.isActive()) {
                // skip the border columns
                if (i == 17 || i == 26 || i == 35) {
                    // Steps over the border columns, so 17 becomes 19, 26 becomes 28 and 35
                    // becomes 37.
                    i += 2;
                }

                // Stops after slot 43, so at most 28 punishments are shown.
                if (i > 43) {
                    break;
                }

                // The display name is the punishment ID. Right-click removal finds the punishment
                // by comparing against this name.
                ItemBuilder itemBuilder = new ItemBuilder(Material.BOOK).setName(ChatColor.RED + punishments.getPunishmentID().toString()).addLore("",
                        ChatColor.YELLOW + "Type: " + ChatColor.RESET + punishments.getPunishmentType().name(),
                        ChatColor.YELLOW + "Reason: " + ChatColor.RESET + punishments.getReason(),
                        ChatColor.YELLOW + "Added On: " + ChatColor.RESET + TimeUtil.getDate(punishments.getStartTime()),
                        ChatColor.YELLOW + "Expires: " + ChatColor.RESET + TimeUtil.getDate(punishments.getEndTime()));

                // Time left is shown only when the end time is not -1 and the length is under
                // twice the PERMANENT multiplier, scaled by 1000 to milliseconds. It is computed
                // as end time minus the current time.
                if (punishments.getEndTime() != -1 && punishments.getEndTime() - punishments.getStartTime() < TimeStamp.PERMANENT.getMultiplier() * 2 * 1000L) {
                    itemBuilder.addLore(ChatColor.YELLOW + "Time Left: " + ChatColor.RESET + TimeUtil.getMoreDetailedTime(punishments.getEndTime() - TimeUtil.currentTime()));
                }

                // The hint appears only when the viewer's highest punish-power group has strictly
                // more punish power than the target's highest group needs. Equal values show no
                // hint.
                if (profileManager.getProfile(player).getHighest(GroupPower.PUNISH).getPunishPower() > targetProfile.getHighest(GroupPower.PUNISH)
                        .getNeededPunishPower()) {
                    itemBuilder.addLore("", ChatColor.RED.toString() + ChatColor.BOLD + "You are able to remove this punishment (RIGHT CLICK)");
                }

                set(i, itemBuilder.toItemStack());
                i++;
            }
        }

        player.updateInventory();
    }

    @Override
    public void onClickItem(Player player, ItemStack itemStack, boolean rightClick) {
        if (itemStack.hasItemMeta() && itemStack.getItemMeta().hasDisplayName()) {
            String itemName = ChatColor.stripColor(itemStack.getItemMeta().getDisplayName());
            if (itemName.equalsIgnoreCase("Close")) {
                close();
                return;
            }
            // Only right clicks remove a punishment. The first punishment whose ID string equals
            // the item name is removed and the menu closes; left clicks on books do nothing.
            if (rightClick) {
                for (TempPunishment punishments : targetProfile.getPunishmentLookup().getTempPunishmentArrayList()) {
                    if (punishments.getPunishmentID().toString().equals(itemName)) {
                        punishmentManager.removePunishment(player, punishments);
                        close();
                        return;
                    }
                }
            }
        }
    }
}
