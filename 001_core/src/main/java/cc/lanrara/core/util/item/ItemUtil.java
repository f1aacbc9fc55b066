package cc.lanrara.core.util.item;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Item shortcuts. Names and lore are set as given, with no '&' translation.
 */
public final class ItemUtil {

    private ItemUtil() {
    }

    public static ItemStack createItem(Material material, String name) {
        return renameItem(new ItemStack(material), name);
    }

    public static ItemStack createItem(Material material, String name, int amount, short data, List<String> lore) {
        ItemStack item = new ItemStack(material, amount, data);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * A player head (skull data 3) showing the owner's skin; lore may be null.
     */
    public static ItemStack createSkullwithMeta(String name, int amount, String owner, List<String> lore) {
        ItemStack item = createItem(Material.SKULL_ITEM, name, amount, (short) 3, lore);
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        meta.setOwner(owner);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Changes the given stack and returns it.
     */
    public static ItemStack renameItem(ItemStack item, String name) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }
}
