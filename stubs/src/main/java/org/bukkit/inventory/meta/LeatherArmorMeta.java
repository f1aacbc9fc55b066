// Stand-in for the Bukkit API (not the real server): leather armour colour.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public interface LeatherArmorMeta extends ItemMeta {
    Color getColor();
    void setColor(Color color);
    @Override LeatherArmorMeta clone();
}
