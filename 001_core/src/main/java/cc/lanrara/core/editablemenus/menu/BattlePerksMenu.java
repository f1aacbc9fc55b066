/*
 * Editable menu titled "Battle Perks", showing the layout stored in MenuEditListener.BattlePerks.
 */
package cc.lanrara.core.editablemenus.menu;

import cc.lanrara.core.editablemenus.listener.MenuEditListener;

public class BattlePerksMenu extends EditableMenu {

    public BattlePerksMenu() {
        super("Battle Perks", MenuEditListener.BattlePerks);
    }
}
