/*
 * Editable menu titled "Abilities", showing the layout stored in MenuEditListener.Abilities.
 */
package cc.lanrara.core.editablemenus.menu;

import cc.lanrara.core.editablemenus.listener.MenuEditListener;

public class AbilitiesMenu extends EditableMenu {

    public AbilitiesMenu() {
        super("Abilities", MenuEditListener.Abilities);
    }
}
