/*
 * Holds one store entry: its text, icon, price, menu slot and quantity, plus three player
 * callbacks. These are an optional eligibility test (canBuy), the action run on purchase (onBuy)
 * and an action for menu clicks (onClickInMenu). The three constructors differ only in whether
 * they accept canBuy and amount. Every field has a public setter, so an item can be changed after
 * it is created.
 */
package cc.lanrara.core.store.item;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ShopItem {

    /**
     * Category tag for an item; the same enum types Sale's applyFortype field, and
     * RankUpgradesCategory uses RANK_UPGRADE.
     */
    public enum ItemType {
        ITEM,
        RANK,
        RANK_UPGRADE,
        PERMISSION,
        OTHER
    }

    private String name;
    private ItemType type;
    private List<String> description;
    private ItemStack displayItem;

    private int price;
    private int slot;
    /**
     * Starts at 1 in the two shorter constructors; only the ten-argument constructor or setAmount
     * gives it another value.
     */
    private int amount;

    /**
     * Stays null when the eight-argument constructor is used, because that constructor never
     * assigns it.
     */
    private Predicate<Player> canBuy;

    private Consumer<Player> onBuy;

    /**
     * May be null; RankUpgradesCategory passes null for every upgrade item.
     */
    private Consumer<Player> onClickInMenu;

    /**
     * Leaves canBuy unset, so getCanBuy returns null for items built this way.
     */
    public ShopItem(String name, ItemType type, List<String> description, ItemStack displayItem, int price, int slot, Consumer<Player> onBuy, Consumer<Player> onClickInMenu) {
        this.name = name;
        this.type = type;
        this.description = description;
        this.displayItem = displayItem;
        this.price = price;
        this.slot = slot;
        this.onBuy = onBuy;
        this.onClickInMenu = onClickInMenu;
        this.amount = 1;
    }

    /**
     * Same as the constructor above plus canBuy; amount still starts at 1.
     */
    public ShopItem(String name, ItemType type, List<String> description, ItemStack displayItem, int price, int slot, Predicate<Player> canBuy, Consumer<Player> onBuy, Consumer<Player> onClickInMenu) {
        this.name = name;
        this.type = type;
        this.description = description;
        this.displayItem = displayItem;
        this.price = price;
        this.slot = slot;
        this.onBuy = onBuy;
        this.onClickInMenu = onClickInMenu;
        this.amount = 1;
        this.canBuy = canBuy;
    }

    public String getName() {
        return name;
    }

    public ItemType getType() {
        return type;
    }

    public List<String> getDescription() {
        return description;
    }

    public ItemStack getDisplayItem() {
        return displayItem;
    }

    public int getPrice() {
        return price;
    }

    public int getSlot() {
        return slot;
    }

    public int getAmount() {
        return amount;
    }

    public Predicate<Player> getCanBuy() {
        return canBuy;
    }

    public Consumer<Player> getOnBuy() {
        return onBuy;
    }

    public Consumer<Player> getOnClickInMenu() {
        return onClickInMenu;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    public void setDescription(List<String> description) {
        this.description = description;
    }

    public void setDisplayItem(ItemStack displayItem) {
        this.displayItem = displayItem;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCanBuy(Predicate<Player> canBuy) {
        this.canBuy = canBuy;
    }

    public void setOnBuy(Consumer<Player> onBuy) {
        this.onBuy = onBuy;
    }

    public void setOnClickInMenu(Consumer<Player> onClickInMenu) {
        this.onClickInMenu = onClickInMenu;
    }

    /**
     * The only constructor that takes an explicit amount instead of defaulting it to 1.
     */
    public ShopItem(String name, ItemType type, List<String> description, ItemStack displayItem, int price, int slot, int amount, Predicate<Player> canBuy, Consumer<Player> onBuy, Consumer<Player> onClickInMenu) {
        this.name = name;
        this.type = type;
        this.description = description;
        this.displayItem = displayItem;
        this.price = price;
        this.slot = slot;
        this.amount = amount;
        this.canBuy = canBuy;
        this.onBuy = onBuy;
        this.onClickInMenu = onClickInMenu;
    }
}
