/*
 * Shows each online player who has at least one suspect note as a player head, with every note's
 * date, text and author in its lore. Right-clicking a head clears that player's notes.
 * updateInventory walks the online players in the order the server returns them and places heads
 * in the inner slots. onClickItem recovers the player from the head's stripped display name. The
 * constructor draws once and does not start a repeating task.
 */
package cc.lanrara.core.inventory;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.data.SuspectData;
import cc.lanrara.core.util.inventory.InventoryUI;
import cc.lanrara.core.util.inventory.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class SuspectInventory extends InventoryUI {

    private final JavaPlugin javaPlugin;
    private final BattleAPI battleAPI;


    public SuspectInventory(JavaPlugin javaPlugin, Player player, BattleAPI battleAPI) {
        super(javaPlugin, player, "Suspects", 6, false);
        this.javaPlugin = javaPlugin;
        this.battleAPI = battleAPI;
        setFill(false);

        updateInventory(player);
    }

    @Override
    public void updateInventory(Player player) {
        getInventory().clear();

        surround(new ItemBuilder(Material.STAINED_GLASS_PANE).setDurability((short) 7).setName(" ").toItemStack());

        int i = 10;
        for (Player players : Bukkit.getServer().getOnlinePlayers()) {
            // Profiles are fetched by UUID for every online player, including those with no notes.
            Profile profile = battleAPI.getProfileManager().getProfile(players.getUniqueId());
            if (profile.getSuspectData().getSuspectNotes().size() > 0) {
                // skip the border columns
                if (i == 17 || i == 26 || i == 35) {
                    // Steps over the border columns, so 17 becomes 19, 26 becomes 28 and 35
                    // becomes 37.
                    i += 2;
                }

                // Slot 44 is the right border of the fifth row. Once the cursor reaches it, later
                // suspects are passed over, so at most 28 heads are shown.
                if (i == 44) {
                    continue;
                }

                // The gold player name is the only link back to the player; onClickItem strips the
                // colour to find them.
                ItemBuilder itemBuilder = new ItemBuilder(Material.SKULL_ITEM).setName(ChatColor.GOLD + players.getName()).setDurability((short) 3).setSkullOwner(players.getName());
                // Adds a blank line and then three lines for each note, so a player with two notes
                // gets eight note lines before the removal hint.
                for (SuspectData.SuspectNote suspectNote : profile.getSuspectData().getSuspectNotes()) {
                    itemBuilder.addLore("",
                            ChatColor.WHITE + "Added On" + ChatColor.GRAY + ": " + ChatColor.YELLOW + suspectNote.getDateAdded(),
                            ChatColor.WHITE + "Reason" + ChatColor.GRAY + ": " + ChatColor.RED + suspectNote.getNote(),
                            ChatColor.WHITE + "By" + ChatColor.GRAY + ": " + ChatColor.GREEN + suspectNote.getCreatorName());
                }
                itemBuilder.addLore("", ChatColor.RED + "Right Click to remove!");
                set(i, itemBuilder.toItemStack());
                i++;
            }
        }
    }

    @Override
    public void onClickItem(Player player, ItemStack itemStack, boolean rightClick) {
        // Only right clicks on heads act; every other click is ignored.
        if (rightClick && itemStack.getType() == Material.SKULL_ITEM) {
            // The player is looked up by the head's name. If the player has gone offline the
            // lookup returns null and nothing is cleared.
            Player suspect = Bukkit.getPlayer(ChatColor.stripColor(itemStack.getItemMeta().getDisplayName()));
            if (suspect != null) {
                Profile profile = battleAPI.getProfileManager().getProfile(suspect);
                // The notes list is cleared in place before profile.update is called with the
                // plugin and API.
                profile.getSuspectData().getSuspectNotes().clear();
                profile.update(javaPlugin, battleAPI, true);
            }
        }
    }
}
