/*
 * Builds an ItemStack by chained calls that each change the one wrapped stack in place and return
 * the builder. Meta changes go through a helper that fetches the item meta, applies the change and
 * writes it back, doing nothing when the stack has no meta. Durability and unsafe enchantments are
 * set on the stack directly.
 */
package cc.lanrara.core.util.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Chained building of an ItemStack; '&' colour codes in names and lore are translated.
 */
public class ItemBuilder {

    /**
     * toItemStack returns this same object, so later builder calls still change an item that was
     * already handed out.
     */
    private final ItemStack itemStack;

    public ItemBuilder(Material material) {
        this(new ItemStack(material));
    }

    public ItemBuilder(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemBuilder setName(String name) {
        return meta(meta -> meta.setDisplayName(color(name)));
    }

    public ItemBuilder addLore(String... lines) {
        return meta(meta -> {
            // Existing lore is copied into a new list before appending, so the new lines follow
            // what is there; with no lore the list starts empty.
            List<String> lore = meta.hasLore() ? new ArrayList<>(meta.getLore()) : new ArrayList<>();
            for (String line : lines) lore.add(color(line));
            meta.setLore(lore);
        });
    }

    /**
     * Unlike addLore, this replaces the whole lore; each line is colour-translated, and a null
     * line stays null.
     */
    public ItemBuilder setLore(List<String> lore) {
        return meta(meta -> {
            List<String> lines = new ArrayList<>();
            for (String line : lore) lines.add(color(line));
            meta.setLore(lines);
        });
    }

    public ItemBuilder setLore(String... lore) {
        return setLore(Arrays.asList(lore));
    }

    public ItemBuilder setDurability(short durability) {
        itemStack.setDurability(durability);
        return this;
    }

    /**
     * Wool, stained glass and clay take the colour as their data value.
     */
    public ItemBuilder setWoolColour(DyeColor dyeColor) {
        itemStack.setDurability(dyeColor.getWoolData());
        return this;
    }

    /**
     * A hidden enchantment makes the item shine.
     */
    public ItemBuilder setGlowing(boolean glowing) {
        // Passing false leaves the item as it is; it does not remove a glow added earlier.
        if (!glowing) return this;
        return meta(meta -> {
            meta.addEnchant(Enchantment.DURABILITY, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        });
    }

    public ItemBuilder setSkullOwner(String owner) {
        return meta(meta -> {
            // Items whose meta is not SkullMeta are left unchanged without error.
            if (meta instanceof SkullMeta) ((SkullMeta) meta).setOwner(owner);
        });
    }

    public ItemBuilder addItemFlags(ItemFlag... itemFlags) {
        return meta(meta -> meta.addItemFlags(itemFlags));
    }

    public ItemBuilder addUnsafeEnchantment(Enchantment enchantment, int level) {
        itemStack.addUnsafeEnchantment(enchantment, level);
        return this;
    }

    public ItemStack toItemStack() {
        return itemStack;
    }

    /**
     * The changed meta is written back with setItemMeta; when the stack yields no meta, the change
     * is skipped silently.
     */
    private ItemBuilder meta(java.util.function.Consumer<ItemMeta> change) {
        ItemMeta meta = itemStack.getItemMeta();
        if (meta != null) {
            change.accept(meta);
            itemStack.setItemMeta(meta);
        }
        return this;
    }

    private static String color(String text) {
        return text == null ? null : org.bukkit.ChatColor.translateAlternateColorCodes('&', text);
    }
}
