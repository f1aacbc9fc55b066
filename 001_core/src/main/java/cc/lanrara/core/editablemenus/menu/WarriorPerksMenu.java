/*
 * Editable menu titled "Warrior Perks", showing the layout stored in
 * MenuEditListener.WarriorPerks.
 */
package cc.lanrara.core.editablemenus.menu;

import cc.lanrara.core.editablemenus.listener.MenuEditListener;

public class WarriorPerksMenu extends EditableMenu {

    public WarriorPerksMenu() {
        super("Warrior Perks", MenuEditListener.WarriorPerks);
    }
}
