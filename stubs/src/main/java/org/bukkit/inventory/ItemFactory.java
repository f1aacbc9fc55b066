// Stand-in for the Bukkit API (not the real server): makes item metas.
package org.bukkit.inventory;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public interface ItemFactory {
    ItemMeta getItemMeta(Material material);
    boolean isApplicable(ItemMeta meta, Material material);
    boolean equals(ItemMeta a, ItemMeta b);
    ItemMeta asMetaFor(ItemMeta meta, Material material);
    Color getDefaultLeatherColor();
}
