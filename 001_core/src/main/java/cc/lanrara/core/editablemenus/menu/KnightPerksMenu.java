/*
 * Editable menu titled "Knight Perks", showing the layout stored in MenuEditListener.KnightPerks.
 */
package cc.lanrara.core.editablemenus.menu;

import cc.lanrara.core.editablemenus.listener.MenuEditListener;

public class KnightPerksMenu extends EditableMenu {

    public KnightPerksMenu() {
        super("Knight Perks", MenuEditListener.KnightPerks);
    }
}
