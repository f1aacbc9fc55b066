/*
 * Wraps one Bukkit ItemStack and edits it in place through chained calls, each of which returns
 * the same builder. Metadata edits read the stack's ItemMeta, change it and then write it back,
 * because changing the meta object alone does not store anything on the stack. build() hands out a
 * clone, so the builder can keep changing after a build without affecting stacks it already
 * returned. The companion helpers create builders from a material, from an existing stack or from
 * another builder.
 */
package cc.lanrara.core.kt.util

import cc.lanrara.core.rank.Rank
import cc.lanrara.core.util.item.ItemUtils
import org.bukkit.Bukkit
import org.bukkit.ChatColor
import org.bukkit.Color
import org.bukkit.DyeColor
import org.bukkit.Material
import org.bukkit.enchantments.Enchantment
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.meta.LeatherArmorMeta
import org.bukkit.inventory.meta.SkullMeta

class ItemBuilder {

    /**
     * The one stack that every method mutates, so all calls on a builder add up on it.
     */
    private val item: ItemStack

    /**
     * Wraps the given stack without copying it, so edits also show through the caller's reference;
     * copyOf(ItemStack) works on a copy instead.
     */
    constructor(item: ItemStack) {
        this.item = item
    }

    constructor(material: Material) {
        this.item = ItemStack(material)
    }

    constructor(material: Material, amount: Int) {
        this.item = ItemStack(material, amount)
    }

    fun amount(amount: Int): ItemBuilder {
        this.item.amount = amount
        return this
    }

    fun data(data: Short): ItemBuilder {
        this.item.durability = data
        return this
    }

    /**
     * The Int is narrowed with toShort, which keeps only the low 16 bits, so 70000 becomes 4464.
     */
    fun setDurability(durability: Int): ItemBuilder {
        this.item.durability = durability.toShort()
        return this
    }

    /**
     * An unsafe enchantment skips Bukkit's checks on level and item type, so any level can be
     * applied.
     */
    fun enchant(enchantment: Enchantment, level: Int): ItemBuilder {
        this.item.addUnsafeEnchantment(enchantment, level)
        return this
    }

    fun unenchant(enchantment: Enchantment): ItemBuilder {
        this.item.removeEnchantment(enchantment)
        return this
    }

    /**
     * '&' colour codes are translated to section-sign codes, and passing null clears the display
     * name.
     */
    fun name(displayName: String?): ItemBuilder {
        val meta = this.item.itemMeta
        meta.displayName = displayName?.let { ChatColor.translateAlternateColorCodes('&', it) }
        this.item.itemMeta = meta
        return this
    }

    /**
     * When the stack has no meta, a fresh one comes from the item factory. Existing lore is kept
     * and the new lines are translated and appended after it.
     */
    fun addToLore(vararg parts: String): ItemBuilder {
        var meta = this.item.itemMeta
        if (meta == null) {
            meta = Bukkit.getItemFactory().getItemMeta(this.item.type)
        }

        val lore = meta.lore ?: mutableListOf()
        lore.addAll(
            parts.map { ChatColor.translateAlternateColorCodes('&', it) }
        )
        meta.lore = lore

        this.item.itemMeta = meta
        return this
    }

    /**
     * Unlike addToLore, these lines are appended exactly as given, with no '&' translation.
     */
    fun addLoreList(l: Collection<String>): ItemBuilder {
        var meta = this.item.itemMeta
        if (meta == null) {
            meta = Bukkit.getItemFactory().getItemMeta(this.item.type)
        }

        val lore = meta.lore ?: mutableListOf()
        lore.addAll(l)
        meta.lore = lore

        this.item.itemMeta = meta
        return this
    }

    /**
     * Replaces any existing lore with the translated lines, so an empty collection leaves the lore
     * empty.
     */
    fun setLore(l: Collection<String>): ItemBuilder {
        val lore: MutableList<String> = ArrayList()
        var meta = this.item.itemMeta
        if (meta == null) {
            meta = Bukkit.getItemFactory().getItemMeta(this.item.type)
        }

        lore.addAll(l.map { ChatColor.translateAlternateColorCodes('&', it) })
        meta.lore = lore

        this.item.itemMeta = meta
        return this
    }

    fun setSkullOwner(owner: String): ItemBuilder {
        // Throws ClassCastException when the stack's meta is not SkullMeta.
        val skullMeta = item.itemMeta as SkullMeta
        skullMeta.owner = owner
        item.itemMeta = skullMeta
        return this
    }

    /**
     * Glow is toggled by adding ItemUtils.FAKE_GLOW at level 2 or by removing it.
     */
    fun setGlowing(z: Boolean): ItemBuilder {
        if (z) {
            this.enchant(ItemUtils.FAKE_GLOW, 2)
        } else {
            this.unenchant(ItemUtils.FAKE_GLOW)
        }
        return this
    }

    fun setInfinityDurability(): ItemBuilder {
        // Short.MAX_VALUE is 32767.
        this.item.durability = java.lang.Short.MAX_VALUE
        return this
    }

    fun color(color: Color): ItemBuilder {
        // The as? cast yields null for any meta that is not LeatherArmorMeta, and that null
        // becomes the exception below rather than a ClassCastException.
        val meta = (this.item.itemMeta as? LeatherArmorMeta)
            ?: throw UnsupportedOperationException("Cannot set color of a non-leather armor item.")

        meta.color = color
        this.item.itemMeta = meta
        return this
    }

    fun color(rank: Rank): ItemBuilder? {
        // Ranks that match no branch below keep white; for example, Rank.MOD picks TEAL and
        // Rank.OWNER picks RED.
        var color = Color.WHITE
        if (rank === Rank.WARRIOR) {
            color = Color.YELLOW
        } else if (rank === Rank.KNIGHT) {
            color = Color.YELLOW
        } else if (rank === Rank.SOLDIER) {
            color = Color.YELLOW
        } else if (rank === Rank.HERO) {
            color = Color.YELLOW
        } else if (rank === Rank.MASTER) {
            color = Color.YELLOW
        } else if (rank === Rank.KING) {
            color = Color.YELLOW
        } else if (rank === Rank.KING_PLUS) {
            color = Color.YELLOW
        } else if (rank === Rank.BATTLE) {
            color = Color.ORANGE
        } else if (rank === Rank.TRANSLATOR) {
            color = Color.PURPLE
        } else if (rank === Rank.GAMEDESIGNER) {
            color = Color.PURPLE
        } else if (rank === Rank.PLAYERCOUNCIL) {
            color = Color.PURPLE
        } else if (rank === Rank.BUILDER) {
            color = Color.BLUE
        } else if (rank === Rank.YOUTUBER || rank === Rank.MINI_YT || rank === Rank.STREAMER
            || rank === Rank.FAMOUS || rank === Rank.FAMOUSPLUS || rank === Rank.PARTNER
        ) {
            color = Color.FUCHSIA
        } else if (rank === Rank.TRIALMOD || rank === Rank.MOD || rank === Rank.MODPLUS || rank === Rank.SENIORMOD) {
            color = Color.TEAL
        } else if (rank === Rank.ADMINISTRATOR || rank === Rank.JUNIORADMINISTRATOR
            || rank === Rank.PLATFORMADMINISTRATOR || rank === Rank.HEADADMINISTRATOR
            || rank === Rank.SENIORADMINISTRATOR
        ) {
            color = Color.SILVER
        } else if (rank === Rank.DEVELOPER || rank === Rank.HEADDEVELOPER) {
            color = Color.AQUA
        } else if (rank === Rank.OWNER) {
            color = Color.RED
        }
        // The type check runs after the colour lookup, so a stack that is not leather armor throws
        // IllegalArgumentException whatever the rank; on success this builder is returned.
        if (this.item.type != Material.LEATHER_BOOTS && this.item.type != Material.LEATHER_CHESTPLATE && this.item.type != Material.LEATHER_HELMET && this.item.type != Material.LEATHER_LEGGINGS) {
            throw IllegalArgumentException("color() only applicable for leather armor!")
        } else {
            val lam = this.item.itemMeta as LeatherArmorMeta
            lam.color = color
            this.item.itemMeta = lam
            return this
        }
    }

    fun setUnbreakable(unbreakable: Boolean): ItemBuilder {
        val meta = this.item.itemMeta
        // Unbreakable is set through the Spigot extension of the meta.
        meta.spigot().isUnbreakable = unbreakable
        this.item.itemMeta = meta
        return this
    }

    fun build(): ItemStack {
        // Returns a clone, so stacks already built are not changed by later calls on this builder.
        return this.item.clone()
    }

    fun setWoolColour(fromChatColor: DyeColor): ItemBuilder {
        // The DyeColor's data byte is written as the durability, which is the value that selects a
        // wool colour.
        this.item.durability = fromChatColor.data.toShort()
        return this
    }

    companion object {
        @JvmStatic
        fun of(material: Material): ItemBuilder {
            // The amount defaults to 1.
            return ItemBuilder(material, 1)
        }

        @JvmStatic
        fun of(material: Material, amount: Int): ItemBuilder {
            return ItemBuilder(material, amount)
        }

        @JvmStatic
        fun copyOf(builder: ItemBuilder): ItemBuilder {
            // build() already clones the stack, so the new builder shares no stack with the old
            // one.
            return ItemBuilder(builder.build())
        }

        @JvmStatic
        fun copyOf(item: ItemStack): ItemBuilder {
            // The stack is cloned first, unlike with the ItemStack constructor, so the argument is
            // left unchanged.
            return ItemBuilder(item.clone())
        }
    }

}
