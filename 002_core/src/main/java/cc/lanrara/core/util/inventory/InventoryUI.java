/*
 * Abstract base for a chest menu built for one player and kept in a static map keyed by that
 * player's UUID. Subclasses draw the contents in updateInventory and handle clicks in onClickItem.
 * openInventory pads empty slots with glass panes and shows the inventory. The timed constructor
 * renders once and then starts a repeating refresh through startTask, and destroy removes the map
 * entry and cancels that task. The updateOnClick and destroyOnClose flags are only stored here, so
 * callers must read and act on them.
 */
package cc.lanrara.core.util.inventory;

import cc.lanrara.core.util.TaskUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.IntStream;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public abstract class InventoryUI {

    /**
     * Holds one menu per player UUID, so registering a newer menu for the same player replaces the
     * older entry.
     */
    private static final Map<UUID, InventoryUI> menus = new HashMap<>();

    /**
     * Stores the UUID rather than the Player, and getPlayer resolves it again on every call.
     */
    private final UUID uuid;
    private final int rows;
    private final Inventory inventory;
    private boolean updateOnClick = true;
    private boolean fill = true;
    private boolean destroyOnClose = true;
    private BukkitTask updateTask;

    public InventoryUI(JavaPlugin javaPlugin, Player player, String title, int rows, boolean update) {
        this.uuid = player.getUniqueId();
        this.rows = rows;
        // The slot count is rows times nine, so 3 rows give 27 slots; the holder is null.
        this.inventory = Bukkit.createInventory(null, rows * 9, title);

        // When update is true the contents are drawn here, before the registry entry is added.
        if (update) {
            this.updateInventory(player);
        }


        // Registration is handed to TaskUtil.run instead of being written into the map directly.
        TaskUtil.run(javaPlugin, () -> menus.put(player.getUniqueId(), this));
    }

    public InventoryUI(JavaPlugin javaPlugin, Player player, String title, int rows, long updateInterval) {
        this.uuid = player.getUniqueId();
        this.rows = rows;
        this.inventory = Bukkit.createInventory(null, rows * 9, title);

        TaskUtil.run(javaPlugin, () -> menus.put(player.getUniqueId(), this));

        // The first render happens here so the inventory has contents before the timer's first
        // run.
        this.updateInventory(player);

        startTask(player, javaPlugin, title, updateInterval);

    }

    /**
     * Returns null when no menu is registered for that UUID.
     */
    public static InventoryUI getByUuid(UUID uuid) {
        return menus.get(uuid);
    }

    public abstract void updateInventory(Player player);

    public abstract void onClickItem(Player player, ItemStack itemStack, boolean shift);

    /**
     * Refreshes only while the player's top inventory has this title. The match is by title text,
     * so any inventory with the same title also triggers refreshes. The timed constructor starts
     * it; menus built with the other constructor call it themselves.
     */
    public void startTask(Player player, JavaPlugin javaPlugin, String title, long updateInterval) {
        // Cancelling the earlier timer keeps at most one refresh task per instance.
        if (this.updateTask != null) {
            this.updateTask.cancel();
        }
        this.updateTask = TaskUtil.runTimer(javaPlugin, () -> {
            // The captured Player is checked on each tick, and the task cancels itself once that
            // player is offline.
            if (player == null || !player.isOnline()) {
                updateTask.cancel();
                return;
            }
            if (player.getOpenInventory() != null
                    && player.getOpenInventory().getTopInventory().getTitle().equals(title)) {
                updateInventory(player);
            }
        }, 0, updateInterval);
    }

    public void onClose() {

    }

    /**
     * Only slots holding null are filled, so items already placed are kept.
     */
    public void fill(ItemStack itemStack) {
        IntStream.range(0, inventory.getSize())
                .filter(i -> inventory.getItem(i) == null)
                .forEach(i -> inventory.setItem(i, itemStack));
    }

    public void surround(ItemStack itemStack) {
        IntStream.range(0, inventory.getSize())
                .filter(i -> inventory.getItem(i) == null)
                .forEach(i -> {
                    // These are the border slots, e.g. with 5 rows (45 slots): 0–8 form the top
                    // row, 36–44 the bottom row, multiples of 9 the left column, and 8, 17, 26…
                    // the right column.
                    if (i < 9 || i > inventory.getSize() - 10 || i % 9 == 0 || (i + 1) % 9 == 0) {
                        inventory.setItem(i, itemStack);
                    }
                });
    }

    public void playSound(boolean confirm) {
        // A confirm plays a piano note at pitch 15; otherwise glass plays at pitch 5, both at
        // volume 20.
        getPlayer().playSound(getPlayer().getLocation(), confirm ? Sound.NOTE_PIANO : Sound.GLASS, 20.0F,
                confirm ? 15.0F : 5.0F);
    }

    public void openInventory() {
        // Padding runs just before opening, and because fill skips occupied slots the subclass's
        // items stay in place.
        if (this.fill) {
            this.fill(new ItemBuilder(Material.STAINED_GLASS_PANE)
                    .setName(" ")
                    .setDurability((short) 7)
                    .toItemStack());
        }
        getPlayer().openInventory(this.inventory);
    }

    public void set(int slot, ItemStack material) {
        this.inventory.setItem(slot, material);
    }

    public void add(ItemStack material) {
        this.inventory.addItem(material);
    }

    public void close() {
        this.getPlayer().closeInventory();
    }

    /**
     * Drops the registry entry and stops the refresh task; the inventory stays open.
     */
    public void destroy() {
        menus.remove(uuid);
        if (this.updateTask != null) {
            this.updateTask.cancel();
        }
    }

    public Player getPlayer() {
        // Bukkit returns null here when the player is offline.
        return Bukkit.getPlayer(uuid);
    }

    public int getSize() {
        // Derived from rows rather than read from the inventory.
        return this.rows * 9;
    }

    public static Map<UUID, InventoryUI> getMenus() {
        return menus;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isUpdateOnClick() {
        return updateOnClick;
    }

    public void setUpdateOnClick(boolean updateOnClick) {
        this.updateOnClick = updateOnClick;
    }

    public boolean isFill() {
        return fill;
    }

    public void setFill(boolean fill) {
        this.fill = fill;
    }

    public boolean isDestroyOnClose() {
        return destroyOnClose;
    }

    public void setDestroyOnClose(boolean destroyOnClose) {
        this.destroyOnClose = destroyOnClose;
    }

}
