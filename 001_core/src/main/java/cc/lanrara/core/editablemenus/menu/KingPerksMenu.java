/*
 * Editable menu titled "King Perks", showing the layout stored in MenuEditListener.KingPerks.
 */
package cc.lanrara.core.editablemenus.menu;

import cc.lanrara.core.editablemenus.listener.MenuEditListener;

public class KingPerksMenu extends EditableMenu {

    public KingPerksMenu() {
        super("King Perks", MenuEditListener.KingPerks);
    }
}
