/*
 * Defines the punishments store entry and its three products: a global unmute, unban and
 * unblacklist. loadItems appends each as a ShopItem of type OTHER with the same two lore lines, an
 * icon, a number, a slot and a purchase action. Each action runs a console command that names the
 * buying player. The category's own lore and iron-fence icon list the same three products, and its
 * menu slot comes from InventoryUtils.getSlot(3, 5).
 */
package cc.lanrara.core.store.categories.impl;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.store.item.ShopItem;
import cc.lanrara.core.util.inventory.InventoryUtils;
import cc.lanrara.core.util.inventory.ItemBuilder;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class PunishmentsCategory extends Category {

  public PunishmentsCategory(BattleAPI api, StoreManager storeManager) {
    super(api, storeManager);
  }

  /**
   * Appends to the list from getItems() rather than replacing it. The three entries differ in
   * name, in icon (red wool, red wool, redstone block), in the number passed (400, 800, 20000), in
   * their slot pairs (2, 2), (2, 4) and (2, 6), and in the command they run. Each action is given
   * the player and runs, as the console sender, the command word, the player's name and a fixed
   * trailing word. A player named abc buying the first item yields 'unmute abc UnMuteStore'.
   */
  @Override
  public void loadItems() {
    // Global UnMute
    getItems().add(
            new ShopItem(
                    "&6&lGlobal UnMute",
                    ShopItem.ItemType.OTHER,
                    Lists.newArrayList(
                            "&7Use this seconds chance",
                            "&7to be a better person"
                    ),
                    new ItemBuilder(Material.WOOL).setWoolColour(DyeColor.RED).toItemStack(),
                    400,
                    InventoryUtils.getSlot(2, 2),
                    (player) -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "unmute " + player.getName() + " UnMuteStore"),
                    null
            )
    );

    // Global UnBan
    getItems().add(
            new ShopItem(
                    "&6&lGlobal UnBan",
                    ShopItem.ItemType.OTHER,
                    Lists.newArrayList(
                            "&7Use this seconds chance",
                            "&7to be a better person"
                    ),
                    new ItemBuilder(Material.WOOL).setWoolColour(DyeColor.RED).toItemStack(),
                    800,
                    InventoryUtils.getSlot(2, 4),
                    (player) -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "unban " + player.getName() + " UnBanStore"),
                    null
            )
    );
    // Global UnBlacklist
    getItems().add(
            new ShopItem(
                    "&6&lGlobal UnBlacklist",
                    ShopItem.ItemType.OTHER,
                    Lists.newArrayList(
                            "&7Use this seconds chance",
                            "&7to be a better person"
                    ),
                    new ItemBuilder(Material.REDSTONE_BLOCK).toItemStack(),
                    20000,
                    InventoryUtils.getSlot(2, 6),
                    (player) -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "unblacklist " + player.getName() + " UnBlacklistStore"),
                    null
            )
    );
  }

  @Override
  public String getName() {
    return "Punishments";
  }

  @Override
  public String getDisplayName() {
    return "&6&lPunishments";
  }

  @Override
  public List<String> getDescription() {
    return Lists.newArrayList(
            "&6This category contains:",
            "&7&l•&e Global Unmute",
            "&7&l•&e Global Unban",
            "&7&l•&e Global Unblacklist",
            "", // Divider
            "&6Click to see products!"
    );
  }

  @Override
  public ItemStack getDisplayIcon() {
    // Name and lore are the raw display name and description strings.
    return new ItemBuilder(Material.IRON_FENCE).setName(getDisplayName()).setLore(getDescription()).toItemStack();
  }

  @Override
  public int getMenuSlot() {
    return InventoryUtils.getSlot(3, 5);
  }
}
