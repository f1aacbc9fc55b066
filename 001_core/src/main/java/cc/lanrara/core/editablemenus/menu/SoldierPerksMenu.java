/*
 * Editable menu titled "Soldier Perks", showing the layout stored in
 * MenuEditListener.SoldierPerks.
 */
package cc.lanrara.core.editablemenus.menu;

import cc.lanrara.core.editablemenus.listener.MenuEditListener;

public class SoldierPerksMenu extends EditableMenu {

    public SoldierPerksMenu() {
        super("Soldier Perks", MenuEditListener.SoldierPerks);
    }
}
