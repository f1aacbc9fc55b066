/*
 * Editable menu titled "Hero Perks", showing the layout stored in MenuEditListener.HeroPerks.
 */
package cc.lanrara.core.editablemenus.menu;

import cc.lanrara.core.editablemenus.listener.MenuEditListener;

public class HeroPerksMenu extends EditableMenu {

    public HeroPerksMenu() {
        super("Hero Perks", MenuEditListener.HeroPerks);
    }
}
