package cc.lanrara.core.util.menu.button;

import cc.lanrara.core.util.menu.button.impl.PlaceholderButton;

import java.util.function.Consumer;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The all-args constructor is Button(boolean cancelled); the no-args one keeps cancelled at its
 * default of true.
 */
@AllArgsConstructor
@NoArgsConstructor
public abstract class Button {

    /**
     * Starts as true, so every button is cancelled unless a subclass or factory sets it otherwise.
     */
    @Setter
    @Getter
    private boolean cancelled = true;

    public static Button fromItem(ItemStack item) {
        // PlaceholderButton always passes true to the superclass, so this overload always yields a
        // cancelled button.
        return new PlaceholderButton(item);
    }

    public static Button fromItem(ItemStack item, boolean cancelled) {
        // The same ItemStack instance is returned for every viewer; nothing is copied per player.
        Button button = new Button() {
            @Override
            public ItemStack getDisplayItem(Player player) {
                return item;
            }
        };
        button.setCancelled(cancelled);
        return button;
    }

    /**
     * Only the Player overload of onClick is routed to the consumer; the other onClick overloads
     * stay no-ops and cancelled stays true.
     */
    public static Button fromItem(ItemStack item, Consumer<Player> onClick) {
        return new Button() {
            @Override
            public ItemStack getDisplayItem(Player player) {
                return item;
            }

            @Override
            public void onClick(Player player) {
                onClick.accept(player);
            }
        };
    }

    /**
     * Called with the viewer, so one button can show a different item to each player.
     */
    public abstract ItemStack getDisplayItem(Player player);

    /**
     * Handle an InventoryClickEvent called by this Button
     *
     * @param event event that was called
     */
    public void onClick(InventoryClickEvent event) {
    }

    /**
     * Handle a simple click from the given player.
     *
     * @param player player who clicked.
     */
    public void onClick(Player player) {
    }

    /**
     * Handle a simple click from the given player with the
     * given {@link ClickType}.
     *
     * @param player    player who clicked.
     * @param clickType ClickType used.
     */
    public void onClick(Player player, ClickType clickType) {
    }

    /**
     * Handle a simple click from the given player with the
     * given {@link ClickType} at the given slot.
     * <p>
     * The slot can be used to determine the position that the
     * player clicked in a {@link cc.lanrara.core.util.menu.Menu}
     *
     * @param player    player who clicked.
     * @param clickType ClickType used.
     */
    public void onClick(Player player, int slot, ClickType clickType) { }

}
