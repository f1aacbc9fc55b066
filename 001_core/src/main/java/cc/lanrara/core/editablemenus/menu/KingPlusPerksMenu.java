/*
 * Editable menu titled "King+ Perks", showing the layout stored in MenuEditListener.KingPlusPerks.
 */
package cc.lanrara.core.editablemenus.menu;

import cc.lanrara.core.editablemenus.listener.MenuEditListener;

public class KingPlusPerksMenu extends EditableMenu {

    public KingPlusPerksMenu() {
        super("King+ Perks", MenuEditListener.KingPlusPerks);
    }
}
