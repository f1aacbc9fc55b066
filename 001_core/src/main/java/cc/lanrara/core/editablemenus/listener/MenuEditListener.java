/*
 * Keeps nine editable item layouts in public static arrays that other code can read. When the
 * listener is built, it loads each layout from the utilities config, where it is stored as a
 * Base64 string. When an operator closes the matching editing inventory, it writes that layout
 * back. Each static field shares its config key's name, and each close replaces the in-memory
 * array and then saves the config, so the two stay in step.
 */
package cc.lanrara.core.editablemenus.listener;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.inventory.InventorySerialization;

import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

public class MenuEditListener implements Listener {

    /**
     * Each array starts as 54 null slots, which is what readers get for any layout whose config
     * key is absent.
     */
    public static ItemStack[] BattlePerks = new ItemStack[54];
    public static ItemStack[] KingPlusPerks = new ItemStack[54];
    public static ItemStack[] KingPerks = new ItemStack[54];
    public static ItemStack[] WarriorPerks = new ItemStack[54];
    public static ItemStack[] MasterPerks = new ItemStack[54];
    public static ItemStack[] KnightPerks = new ItemStack[54];
    public static ItemStack[] HeroPerks = new ItemStack[54];
    public static ItemStack[] SoldierPerks = new ItemStack[54];
    public static ItemStack[] Abilities = new ItemStack[54];

    /**
     * Must run after CorePlugin and its utilities config are available, since every load goes
     * through CorePlugin.getInstance().
     */
    public MenuEditListener() {
        // All loads share one try block, so an IOException from one key stops the rest: that
        // layout and every later one in this order keep whatever array they already held.
        try {
            // The contains check leaves the default array in place when the key was never saved,
            // instead of decoding an absent value.
            if (CorePlugin.getInstance().getUtilities().getConfig().contains("BattlePerks")) {
                // The decoded array's length is whatever was saved, taken from an editing
                // inventory's contents, so it need not be 54.
                BattlePerks = InventorySerialization.itemStackArrayFromBase64(CorePlugin.getInstance().getUtilities().getConfig().getString("BattlePerks"));
            }
            if (CorePlugin.getInstance().getUtilities().getConfig().contains("KingPlusPerks")) {
                KingPlusPerks = InventorySerialization.itemStackArrayFromBase64(CorePlugin.getInstance().getUtilities().getConfig().getString("KingPlusPerks"));
            }
            if (CorePlugin.getInstance().getUtilities().getConfig().contains("KingPerks")) {
                KingPerks = InventorySerialization.itemStackArrayFromBase64(CorePlugin.getInstance().getUtilities().getConfig().getString("KingPerks"));
            }
            if (CorePlugin.getInstance().getUtilities().getConfig().contains("WarriorPerks")) {
                WarriorPerks = InventorySerialization.itemStackArrayFromBase64(CorePlugin.getInstance().getUtilities().getConfig().getString("WarriorPerks"));
            }
            if (CorePlugin.getInstance().getUtilities().getConfig().contains("MasterPerks")) {
                MasterPerks = InventorySerialization.itemStackArrayFromBase64(CorePlugin.getInstance().getUtilities().getConfig().getString("MasterPerks"));
            }
            if (CorePlugin.getInstance().getUtilities().getConfig().contains("KnightPerks")) {
                KnightPerks = InventorySerialization.itemStackArrayFromBase64(CorePlugin.getInstance().getUtilities().getConfig().getString("KnightPerks"));
            }
            if (CorePlugin.getInstance().getUtilities().getConfig().contains("HeroPerks")) {
                HeroPerks = InventorySerialization.itemStackArrayFromBase64(CorePlugin.getInstance().getUtilities().getConfig().getString("HeroPerks"));
            }
            if (CorePlugin.getInstance().getUtilities().getConfig().contains("SoldierPerks")) {
                SoldierPerks = InventorySerialization.itemStackArrayFromBase64(CorePlugin.getInstance().getUtilities().getConfig().getString("SoldierPerks"));
            }
            if (CorePlugin.getInstance().getUtilities().getConfig().contains("Abilities")) {
                Abilities = InventorySerialization.itemStackArrayFromBase64(CorePlugin.getInstance().getUtilities().getConfig().getString("Abilities"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a layout when the closing inventory's title names one of the nine editors; any other
     * title passes through every branch without effect.
     */
    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        // Only operators save, so a non-op who closes an inventory with an editor title changes
        // nothing.
        if (!event.getPlayer().isOp())
            return;
        // Titles match case-insensitively. Battle is the only editor whose title does not end in
        // its key name: "Editing Battle" maps to the BattlePerks key.
        if (event.getInventory().getTitle().equalsIgnoreCase("Editing Battle")) {
            ((Player) event.getPlayer()).sendMessage(CC.GREEN + "Battle inventory saved.");
            // The static field is replaced before the config is written, so readers see the new
            // layout at once.
            BattlePerks = event.getInventory().getContents();
            // Both getContents calls read the same inventory during this handler, so the field and
            // the stored string describe the same slots.
            CorePlugin.getInstance().getUtilities().getConfig().set("BattlePerks", InventorySerialization.itemStackArrayToBase64(event.getInventory().getContents()));
            // Each closed editor triggers one save of the whole utilities config.
            CorePlugin.getInstance().getUtilities().save();
        } else if (event.getInventory().getTitle().equalsIgnoreCase("Editing KingPlusPerks")) {
            ((Player) event.getPlayer()).sendMessage(CC.GREEN + "KingPlusPerks inventory saved.");
            KingPlusPerks = event.getInventory().getContents();
            CorePlugin.getInstance().getUtilities().getConfig().set("KingPlusPerks", InventorySerialization.itemStackArrayToBase64(event.getInventory().getContents()));
            CorePlugin.getInstance().getUtilities().save();
        } else if (event.getInventory().getTitle().equalsIgnoreCase("Editing KingPerks")) {
            ((Player) event.getPlayer()).sendMessage(CC.GREEN + "KingPerks inventory saved.");
            KingPerks = event.getInventory().getContents();
            CorePlugin.getInstance().getUtilities().getConfig().set("KingPerks", InventorySerialization.itemStackArrayToBase64(event.getInventory().getContents()));
            CorePlugin.getInstance().getUtilities().save();
        } else if (event.getInventory().getTitle().equalsIgnoreCase("Editing WarriorPerks")) {
            ((Player) event.getPlayer()).sendMessage(CC.GREEN + "WarriorPerks inventory saved.");
            WarriorPerks = event.getInventory().getContents();
            CorePlugin.getInstance().getUtilities().getConfig().set("WarriorPerks", InventorySerialization.itemStackArrayToBase64(event.getInventory().getContents()));
            CorePlugin.getInstance().getUtilities().save();
        } else if (event.getInventory().getTitle().equalsIgnoreCase("Editing MasterPerks")) {
            ((Player) event.getPlayer()).sendMessage(CC.GREEN + "MasterPerks inventory saved.");
            MasterPerks = event.getInventory().getContents();
            CorePlugin.getInstance().getUtilities().getConfig().set("MasterPerks", InventorySerialization.itemStackArrayToBase64(event.getInventory().getContents()));
            CorePlugin.getInstance().getUtilities().save();
        } else if (event.getInventory().getTitle().equalsIgnoreCase("Editing KnightPerks")) {
            ((Player) event.getPlayer()).sendMessage(CC.GREEN + "KnightPerks inventory saved.");
            KnightPerks = event.getInventory().getContents();
            CorePlugin.getInstance().getUtilities().getConfig().set("KnightPerks", InventorySerialization.itemStackArrayToBase64(event.getInventory().getContents()));
            CorePlugin.getInstance().getUtilities().save();
        } else if (event.getInventory().getTitle().equalsIgnoreCase("Editing HeroPerks")) {
            ((Player) event.getPlayer()).sendMessage(CC.GREEN + "HeroPerks inventory saved.");
            HeroPerks = event.getInventory().getContents();
            CorePlugin.getInstance().getUtilities().getConfig().set("HeroPerks", InventorySerialization.itemStackArrayToBase64(event.getInventory().getContents()));
            CorePlugin.getInstance().getUtilities().save();
        } else if (event.getInventory().getTitle().equalsIgnoreCase("Editing SoldierPerks")) {
            ((Player) event.getPlayer()).sendMessage(CC.GREEN + "SoldierPerks inventory saved.");
            SoldierPerks = event.getInventory().getContents();
            CorePlugin.getInstance().getUtilities().getConfig().set("SoldierPerks", InventorySerialization.itemStackArrayToBase64(event.getInventory().getContents()));
            CorePlugin.getInstance().getUtilities().save();
        } else if (event.getInventory().getTitle().equalsIgnoreCase("Editing Abilities")) {
            ((Player) event.getPlayer()).sendMessage(CC.GREEN + "Abilities inventory saved.");
            // Abilities follows the same three steps as every branch above: set the field, store
            // its Base64 form under the same-named key, then save.
            Abilities = event.getInventory().getContents();
            CorePlugin.getInstance().getUtilities().getConfig().set("Abilities", InventorySerialization.itemStackArrayToBase64(event.getInventory().getContents()));
            CorePlugin.getInstance().getUtilities().save();
        }
    }
}
