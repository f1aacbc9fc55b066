/*
 * Editable menu titled "Master Perks", showing the layout stored in MenuEditListener.MasterPerks.
 */
package cc.lanrara.core.editablemenus.menu;

import cc.lanrara.core.editablemenus.listener.MenuEditListener;

public class MasterPerksMenu extends EditableMenu {

    public MasterPerksMenu() {
        super("Master Perks", MenuEditListener.MasterPerks);
    }
}
