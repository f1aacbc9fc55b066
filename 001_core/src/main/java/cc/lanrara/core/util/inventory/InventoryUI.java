/*
 * Builds per-player chest menus: a subclass draws into the shared Inventory in updateInventory and
 * handles clicks in onClickItem. A static map keyed by the viewer's UUID lets outside code find a
 * player's current menu through getByUuid. Both constructors hand registration into that map to
 * TaskUtil.run, and destroy cancels any refresh timer and removes the entry again. The interval
 * constructor also starts a repeating refresh that redraws only while the viewer's open top
 * inventory has this menu's title. openInventory pads empty slots with a blank-named glass pane
 * when fill is on, then shows the inventory.
 */
package cc.lanrara.core.util.inventory;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.util.ItemBuilder;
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
import org.bukkit.scheduler.BukkitTask;

public abstract class InventoryUI {
    /**
     * Holds one menu per player UUID, because put overwrites, so a newer menu for the same player
     * replaces the older entry.
     */
    private static final Map<UUID, InventoryUI> menus = new HashMap<>();

    private final UUID uuid;
    private final int rows;
    private boolean updateOnClick = true;
    private boolean fill = true;
    private boolean destroyOnClose = true;

    private final Inventory inventory;
    private BukkitTask updateTask;

    public InventoryUI(Player player, String name, int rows, boolean start) {
        this.uuid = player.getUniqueId();
        this.rows = rows;
        // Size is rows * 9, so 3 rows gives 27 slots; the null holder means the inventory belongs
        // to no block or entity.
        inventory = Bukkit.createInventory(null, rows * 9, name);

        // With start false nothing is drawn here, so the subclass must call updateInventory itself
        // before opening.
        if (start)
            updateInventory(player);

        TaskUtil.run(CorePlugin.getInstance(), ()-> menus.put(player.getUniqueId(), this));
    }

    public InventoryUI(Player player, String name, int rows, long interval) {
        this.uuid = player.getUniqueId();
        this.rows = rows;
        inventory = Bukkit.createInventory(null, rows * 9, name);

        TaskUtil.run(CorePlugin.getInstance(), ()-> menus.put(player.getUniqueId(), this));

        updateInventory(player);

        // The refresh is handed 0 and interval as its timing, so the first redraw is not delayed.
        updateTask = TaskUtil.runTimer(CorePlugin.getInstance(), () -> {
            if (player == null || player.getOpenInventory() == null)
                return;

            // The timer stops itself once the viewer logs off; otherwise only destroy cancels it.
            if (!player.isOnline()) {
                updateTask.cancel();
                return;
            }

            // The title is the only check that this menu is still the open one, so any other
            // inventory with the same title also triggers a redraw.
            if (player.getOpenInventory().getTopInventory().getTitle().equals(name))
                updateInventory(player);
        }, 0L, interval);
    }

    public abstract void updateInventory(Player player);
    public abstract void onClickItem(Player player, ItemStack item, boolean left);

    public void onClose() {}

    /**
     * Only null slots are written, so items placed earlier are kept.
     */
    public void fill(ItemStack itemStack) {
        IntStream.range(0, inventory.getSize())
                .filter((i) -> inventory.getItem(i) == null)
                .forEach(i -> inventory.setItem(i, itemStack));
    }

    public void surround(ItemStack itemStack) {
        IntStream.range(0, inventory.getSize())
                .filter((i) -> inventory.getItem(i) == null)
                .forEach(i -> {
                    // Border slots are the first row (i < 9), the last row (i > size - 10; for 27
                    // slots that is 18 to 26) and the outer columns (i % 9 == 0 or (i + 1) % 9 ==
                    // 0, e.g. 9 and 17).
                    if (i < 9 || i > inventory.getSize() - 10)
                        inventory.setItem(i, itemStack);
                    else if (i % 9 == 0 || (i + 1) % 9 == 0)
                        inventory.setItem(i, itemStack);
                });
    }

    public void playSound(boolean success) {
        // Success plays NOTE_PIANO at pitch 15F and failure plays GLASS at pitch 5F, both at
        // volume 20.
        getPlayer().playSound(getPlayer().getLocation(), success ? Sound.NOTE_PIANO : Sound.GLASS, 20, success ? 15F : 5F);
    }

    public void openInventory() {
        // Padding happens at open time, so slots set after this call are not padded.
        if (fill)
            fill(new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());

        getPlayer().openInventory(inventory);
    }

    public void set(int slot, ItemStack material) {
        inventory.setItem(slot, material);
    }

    public void add(ItemStack material) {
        inventory.addItem(material);
    }

    public void close() {
        getPlayer().closeInventory();
    }

    /**
     * Only unregisters and stops the timer; it neither closes the view nor calls onClose.
     */
    public void destroy() {
        if (updateTask != null)
            updateTask.cancel();
        menus.remove(uuid);
    }

    public static InventoryUI getByUuid(UUID uuid) {
        return menus.get(uuid);
    }

    public Player getPlayer() {
        // Resolves the player again on every call, so this is null once the player is offline.
        return Bukkit.getPlayer(uuid);
    }

    public int getSize() {
        return rows * 9;
    }

    /**
     * Hands out the live static map, so changes made by callers affect getByUuid.
     */
    public static Map<UUID, InventoryUI> getMenus() {
        return menus;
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

    public Inventory getInventory() {
        return inventory;
    }
}
