/*
 * Builds a three-row yes/no menu with two BooleanButton instances, one made with true and one with
 * false, that share the caller's Consumer<Boolean> callback. An optional extra button can sit
 * between them. The layout is rebuilt from the stored fields each time getButtons runs.
 */
package cc.lanrara.core.util.menu.impl;

import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.menu.Menu;
import cc.lanrara.core.util.menu.button.Button;
import cc.lanrara.core.util.menu.button.impl.BooleanButton;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.entity.Player;

public class ConfirmationMenu extends Menu {

    private final String title;
    private final Consumer<Boolean> callback;
    private final Button button;

    @Override
    public String getTitle(Player player) {
        // Colour codes are translated on every call, so the stored title keeps its untranslated
        // form.
        return CC.translate(title);
    }

    @Override
    public int getRows(Player player) {
        return 3;
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = Maps.newHashMap();

        buttons.put(getSlot(1, 1), new BooleanButton(true, callback, true));
        buttons.put(getSlot(1, 7), new BooleanButton(false, callback, true));

        // The middle button is optional; passing null leaves that slot empty.
        if (button != null) {
            buttons.put(getSlot(1, 4), button);
        }

        return buttons;
    }

    public ConfirmationMenu(String title, Consumer<Boolean> callback, Button button) {
        this.title = title;
        this.callback = callback;
        this.button = button;
    }
}
