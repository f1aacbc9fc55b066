/*
 * A three-row yes/no prompt: two AnswerButtons sit in slots 11 and 15 of the 27 slots, and an
 * optional copy of the button that asked for confirmation sits in slot 13 between them. Clicking
 * an answer may close the screen and then hands true or false to the callback. Turning off
 * updateAfterClick keeps MenuListener from redrawing the prompt after an answer.
 */
package cc.lanrara.core.menu.menus;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.general.Callback;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Asks yes or no: confirm (slot 11) calls back true, cancel (slot 15) false. The asking button's
 * item is shown in between. With closeAfterResponse the screen closes before the callback runs.
 */
public class ConfirmMenu extends Menu {

    private final String title;
    private final Callback<Boolean> callback;
    private final boolean closeAfterResponse;
    private final Button button;

    public ConfirmMenu(String title, Callback<Boolean> callback, boolean closeAfterResponse, Button button) {
        this.title = title;
        this.callback = callback;
        this.closeAfterResponse = closeAfterResponse;
        this.button = button;
        // MenuListener redraws after a click only when this flag is on, so an answer given without
        // closing leaves the prompt as drawn.
        setUpdateAfterClick(false);
    }

    @Override
    public String getTitle(Player player) {
        return title;
    }

    @Override
    public int size(Map<Integer, Button> buttons) {
        // Fixed at three rows of nine, whatever buttons are passed in.
        return 27;
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();
        buttons.put(11, new AnswerButton(true));
        buttons.put(15, new AnswerButton(false));
        if (button != null) {
            // The item is built once for this viewer and wrapped without an action, so clicking
            // the middle item does nothing.
            buttons.put(13, Button.fromItem(button.getButtonItem(player)));
        }
        return buttons;
    }

    /**
     * Inner class, so it reads the enclosing menu's callback and closeAfterResponse.
     */
    private class AnswerButton extends Button {

        private final boolean confirm;

        AnswerButton(boolean confirm) {
            this.confirm = confirm;
        }

        @Override
        public ItemStack getButtonItem(Player player) {
            return new ItemBuilder(Material.WOOL).data((short) (confirm ? 5 : 14))
                    .name(confirm ? CC.GREEN + CC.BOLD + "Confirm" : CC.RED + CC.BOLD + "Cancel").build();
        }

        @Override
        public void clicked(Player player, int slot, ClickType clickType) {
            if (closeAfterResponse) {
                // Closing comes before the callback, so a menu that the callback opens is not
                // closed right after it appears.
                player.closeInventory();
            }
            callback.callback(confirm);
        }
    }
}
