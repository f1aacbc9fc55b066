/*
 * Shows a target profile's active non-default grants as name tags and lets a viewer with enough
 * ASSIGN power revoke one with a right-click. updateInventory lays out the grants from the
 * TempInfoStoreProfile's list. A removable tag carries a hidden PROTECTION_FALL enchantment whose
 * level equals the group's format weight, and onClickItem matches that level back to a grant.
 * After marking the grant removed, updateGrants copies the whole temporary grant list onto the
 * real profile and publishes the change through the Redis manager. That profile is either the
 * online player's live one or an offline one loaded asynchronously.
 */
package cc.lanrara.core.inventory;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.group.GroupPower;
import cc.lanrara.core.group.grants.Grant;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.profile.temp.TempInfoStoreProfile;
import cc.lanrara.core.util.TaskUtil;
import cc.lanrara.core.util.TimeUtil;
import cc.lanrara.core.util.inventory.InventoryUI;
import cc.lanrara.core.util.inventory.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class GrantsListInventory extends InventoryUI {

    private final BattleAPI battleAPI;
    private final ProfileManager profileManager;

    private final JavaPlugin javaPlugin;
    /**
     * Holds the grant list that is shown and edited; removal marks grants in this list, and
     * updateGrants then copies it to the stored profile.
     */
    private final TempInfoStoreProfile targetProfile;

    public GrantsListInventory(JavaPlugin plugin, BattleAPI battleAPI, Player player, TempInfoStoreProfile targetProfile) {
        super(plugin, player, "Grants", 6, false);
        this.battleAPI = battleAPI;
        this.profileManager = battleAPI.getProfileManager();
        this.javaPlugin = plugin;

        this.targetProfile = targetProfile;

        updateInventory(player);

        startTask(player, plugin, "Grants", 20);
    }

    @Override
    public void updateInventory(Player player) {
        this.getInventory().clear();

        ItemStack pane = new ItemBuilder(Material.STAINED_GLASS_PANE).setName(" ").setDurability((short) 7).toItemStack();

        surround(pane);

        set(48, new ItemBuilder(Material.ARROW).setName(ChatColor.RED + "Close").toItemStack());
        set(49, new ItemBuilder(Material.BOOK).setName(ChatColor.GOLD + "What is this inventory for?").toItemStack());
        set(50, new ItemBuilder(Material.ARROW).setName(ChatColor.RED + "Close").toItemStack());

        // Same grid as the grant menu: slots 10–16, 19–25, 28–34 and 37–43.
        int i = 10;

        for (Grant grant : targetProfile.getGrantList()) {

            if (!grant.getGroup().getRankName().equalsIgnoreCase("default")) {
                if (i == 17 || i == 26 || i == 35) {
                    i += 2;
                }
                // Stops after slot 43, so at most 28 grants are shown; any later ones are not
                // drawn.
                if (i > 43) {
                    break;
                }
                // Grants that already have a remover are skipped and take no slot.
                if (grant.getRemover() == null) {
                    ItemBuilder grantItem = new ItemBuilder(Material.NAME_TAG).setName(grant.getGroup().getChatColour() + grant.getGroup().getRankName().substring(0, 1).toUpperCase() + grant.getGroup().getRankName().substring(1))
                            .addLore(
                                    "",
                                    ChatColor.YELLOW + "Added By: " + ChatColor.RESET + grant.getCreatorProfile().getName(),
                                    ChatColor.YELLOW + "Added On: " + ChatColor.RESET + TimeUtil.getDate(grant.getStartTime()),
                                    ChatColor.YELLOW + "Expires: " + ChatColor.RESET + TimeUtil.getDate(grant.getEndTime())
                            );
                    // -1 marks a permanent grant, so it gets no time-left line.
                    if (grant.getEndTime() != -1) {
                        grantItem.addLore(ChatColor.YELLOW + "Time Left: " + ChatColor.RESET + TimeUtil.getMoreDetailedTime(grant.getEndTime() - TimeUtil.currentTime()));
                    }
                    // Removal needs strictly greater ASSIGN power than the group requires, unlike
                    // the grant menu's greater-or-equal check.
                    if (profileManager.getProfile(player).getHighest(GroupPower.ASSIGN).getAssignPower() > grant.getGroup().getNeededAssignPower()) {
                        grantItem.addLore("", ChatColor.RED.toString() + ChatColor.BOLD + "You are able to remove this rank (RIGHT CLICK)");
                        grantItem.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                        // The enchantment level encodes the format weight, so weight 40 gives
                        // level 40. HIDE_ENCHANTS keeps it out of the tooltip, and onClickItem
                        // reads it to find the grant.
                        grantItem.addUnsafeEnchantment(Enchantment.PROTECTION_FALL, grant.getGroup().getFormatWeight());
                    }
                    set(i, grantItem.toItemStack());
                    i++;
                }
            }
        }

        player.updateInventory();
    }

    @Override
    public void onClickItem(Player player, ItemStack item, boolean rightClicked) {
        if (item.hasItemMeta()) {
            if (item.getItemMeta().hasDisplayName()) {
                String name = ChatColor.stripColor(item.getItemMeta().getDisplayName());

                if (name.equalsIgnoreCase("Close")) {
                    this.close();
                    return;
                }

                // Left clicks do nothing beyond Close.
                if (rightClicked) {
                    for (Grant grant : targetProfile.getGrantList()) {
                        if (!grant.getGroup().getRankName().equalsIgnoreCase("default")) {
                            if (grant.getRemover() == null) {
                                if (item.getEnchantments().containsKey(Enchantment.PROTECTION_FALL)) {
                                    // Revokes the first unremoved non-default grant whose group
                                    // format weight equals the level. If two such grants share a
                                    // weight, the earlier one in the list is removed.
                                    if (grant.getGroup().getFormatWeight() == item.getEnchantmentLevel(Enchantment.PROTECTION_FALL)) {
                                        // This marks the grant in the temporary list only; saving
                                        // happens in updateGrants.
                                        grant.setRemover(profileManager.getProfile(player).getTempUser());
                                        grant.setRemoveTime(TimeUtil.currentTime());
                                        grant.setRemoveReason("Removed by - " + player.getName());

                                        updateGrants(javaPlugin, player);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void updateGrants(JavaPlugin javaPlugin, Player creator) {
        // An online target has its loaded profile updated directly. Otherwise the profile is
        // loaded and saved on an asynchronous task.
        if (Bukkit.getPlayer(targetProfile.getUuid()) != null && Bukkit.getPlayer(targetProfile.getUuid()).isOnline()) {
            Profile profile = profileManager.getProfile(targetProfile.getUuid());

            // Replaces the whole grant list rather than the single removed grant, so the stored
            // profile ends up matching the temporary list.
            profile.getGrantsData().getUserGrants().clear();
            profile.getGrantsData().getUserGrants().addAll(targetProfile.getGrantList());

            profile.updatePrefix();
            profile.update(javaPlugin, battleAPI, true);
            profile.refreshGrants(battleAPI);

            Bukkit.getPlayer(profile.getUuid()).sendMessage(ChatColor.GREEN + "Your permissions have been updated!");

            battleAPI.log("Updated user " + targetProfile.getName() + "'s grants.");
            battleAPI.getRedisManager().writeProfileUpdateRank(profile);
        } else {
            TaskUtil.runAsync(javaPlugin, () -> {
                // getOrCreate puts the profile in the manager; removeUser after saving takes it
                // back out.
                Profile profile = profileManager.getOrCreate(targetProfile.getUuid());
                profile.loadOfflineProfile(battleAPI);

                profile.getGrantsData().getUserGrants().clear();
                profile.getGrantsData().getUserGrants().addAll(targetProfile.getGrantList());

                profile.update(javaPlugin, battleAPI, false);
                profileManager.removeUser(profile.getUuid());
                battleAPI.getRedisManager().writeProfileUpdateRank(profile);

                battleAPI.log("Updated user " + targetProfile.getName() + "'s grants.");
            });
        }

        // Sent straight away, so for an offline target it can arrive before the asynchronous save
        // finishes.
        creator.sendMessage(ChatColor.GREEN + "You have updated " + ChatColor.WHITE + targetProfile.getName() + ChatColor.GREEN + " Profile with new grants");
    }
}
