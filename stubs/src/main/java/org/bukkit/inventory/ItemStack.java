// Stand-in for the Bukkit API (not the real server): a stack of items: type, amount, durability and meta (enchantments live in the meta).
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.configuration.serialization.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.standin.StandInItemFactory;

@SerializableAs("ItemStack")
public class ItemStack implements Cloneable, ConfigurationSerializable {
    private Material type = Material.AIR;
    private int amount;
    private short durability;
    private ItemMeta meta;

    protected ItemStack() {}
    public ItemStack(Material type) { this(type, 1); }
    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }
    public ItemStack(Material type, int amount, short damage) { this.type = type; this.amount = amount; this.durability = damage; }
    /**
     * Ignores the data byte, which Bukkit's constructor stores as the stack's material data.
     */
    @Deprecated public ItemStack(Material type, int amount, short damage, Byte data) { this(type, amount, damage); }
    @Deprecated public ItemStack(int typeId, int amount, short damage) { this(Material.getMaterial(typeId), amount, damage); }
    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount, stack.durability);
        if (stack.meta != null) meta = stack.meta.clone();
    }

    public Material getType() { return type; }
    public void setType(Material t) { type = t; if (meta != null) meta = StandInItemFactory.INSTANCE.asMetaFor(meta, t); }
    @Deprecated public int getTypeId() { return type.getId(); }
    public int getAmount() { return amount; }
    public void setAmount(int a) { amount = a; }
    public short getDurability() { return durability; }
    public void setDurability(short d) { durability = d; }
    public int getMaxStackSize() { return type.getMaxStackSize(); }

    public ItemMeta getItemMeta() { return meta == null ? StandInItemFactory.INSTANCE.getItemMeta(type) : meta.clone(); }
    public boolean hasItemMeta() { return meta != null && !StandInItemFactory.INSTANCE.equals(meta, null); }
    /**
     * Unlike Bukkit, which keeps an empty meta and clones it when asMetaFor hands back the same
     * object, this stub drops an empty meta to null and clones nothing itself.
     */
    public boolean setItemMeta(ItemMeta m) {
        if (m == null) { meta = null; return true; }
        if (!StandInItemFactory.INSTANCE.isApplicable(m, type)) return false;
        meta = StandInItemFactory.INSTANCE.asMetaFor(m, type);
        if (StandInItemFactory.INSTANCE.equals(meta, null)) meta = null;
        return true;
    }

    public boolean containsEnchantment(Enchantment e) { return meta != null && meta.hasEnchant(e); }
    public int getEnchantmentLevel(Enchantment e) { return meta == null ? 0 : meta.getEnchantLevel(e); }
    /**
     * With no meta this gives a new mutable HashMap, where Bukkit gives an empty immutable map.
     */
    public Map<Enchantment, Integer> getEnchantments() { return meta == null ? new HashMap<>() : meta.getEnchants(); }
    public void addEnchantments(Map<Enchantment, Integer> m) { m.forEach(this::addEnchantment); }
    public void addEnchantment(Enchantment e, int level) {
        if (level < e.getStartLevel() || level > e.getMaxLevel())
            throw new IllegalArgumentException("Enchantment level is either too low or too high (given " + level + ", bounds are " + e.getStartLevel() + " to " + e.getMaxLevel() + ")");
        if (!e.canEnchantItem(this)) throw new IllegalArgumentException("Specified enchantment cannot be applied to this itemstack");
        addUnsafeEnchantment(e, level);
    }
    public void addUnsafeEnchantments(Map<Enchantment, Integer> m) { m.forEach(this::addUnsafeEnchantment); }
    public void addUnsafeEnchantment(Enchantment e, int level) {
        ItemMeta m = getItemMeta();
        m.addEnchant(e, level, true);
        setItemMeta(m);
    }
    public int removeEnchantment(Enchantment e) {
        int level = getEnchantmentLevel(e);
        if (level == 0) return 0;
        ItemMeta m = getItemMeta();
        m.removeEnchant(e);
        setItemMeta(m);
        return level;
    }

    public boolean isSimilar(ItemStack s) {
        if (s == null) return false;
        if (s == this) return true;
        return type == s.type && durability == s.durability && hasItemMeta() == s.hasItemMeta()
                && (!hasItemMeta() || StandInItemFactory.INSTANCE.equals(meta, s.meta));
    }
    @Override public boolean equals(Object o) { return o instanceof ItemStack && ((ItemStack) o).amount == amount && isSimilar((ItemStack) o); }
    @Override public int hashCode() { return Objects.hash(type, amount, durability, hasItemMeta() ? meta : null); }
    @Override public ItemStack clone() {
        try {
            ItemStack s = (ItemStack) super.clone();
            if (meta != null) s.meta = meta.clone();
            return s;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }
    /**
     * Adds a damage part that Bukkit's toString leaves out.
     */
    @Override public String toString() {
        return "ItemStack{" + type.name() + " x " + amount + (durability != 0 ? ", damage=" + durability : "") + (hasItemMeta() ? ", " + meta : "") + "}";
    }
    @Override public Map<String, Object> serialize() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type.name());
        if (durability != 0) m.put("damage", durability);
        if (amount != 1) m.put("amount", amount);
        if (hasItemMeta()) m.put("meta", meta);
        return m;
    }
    /**
     * Bukkit reads a legacy enchantments key and only takes a ready ItemMeta; this stub ignores
     * that key.
     */
    public static ItemStack deserialize(Map<String, Object> args) {
        ItemStack s = new ItemStack(Material.getMaterial((String) args.get("type")),
                args.containsKey("amount") ? ((Number) args.get("amount")).intValue() : 1,
                args.containsKey("damage") ? ((Number) args.get("damage")).shortValue() : 0);
        Object meta = args.get("meta");
        if (meta instanceof ItemMeta) s.setItemMeta((ItemMeta) meta);
        else if (meta instanceof Map) s.setItemMeta(StandInItemFactory.INSTANCE.deserialize(s.type, (Map<?, ?>) meta));
        return s;
    }
}
