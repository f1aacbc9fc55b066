/*
 * A Gson serializer and deserializer pair for ItemStack. serialize always writes material name,
 * amount and durability, writes name and lore only when present, and adds an enchantments object
 * keyed by enchantment name. deserialize rebuilds the stack from those fields, sets the meta, then
 * adds the enchantments; other meta data is not written.
 */
package cc.lanrara.core.util.serialize;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Writes an ItemStack as JSON (type, amount, durability, name, lore, enchantments) and reads it
 * back.
 */
public class ItemStackAdapter implements JsonSerializer<ItemStack>, JsonDeserializer<ItemStack> {

    @Override
    public JsonElement serialize(ItemStack itemStack, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        // The material is stored by enum name so Material.valueOf can read it back; an unknown
        // name there throws IllegalArgumentException.
        object.addProperty("type", itemStack.getType().name());
        object.addProperty("amount", itemStack.getAmount());
        object.addProperty("durability", itemStack.getDurability());

        if (itemStack.hasItemMeta()) {
            ItemMeta meta = itemStack.getItemMeta();
            if (meta.hasDisplayName()) object.addProperty("name", meta.getDisplayName());
            if (meta.hasLore()) {
                JsonArray lore = new JsonArray();
                meta.getLore().forEach(lore::add);
                object.add("lore", lore);
            }
        }

        // The enchantments object is always written, even when empty, for example {} for a plain
        // stone block.
        JsonObject enchantments = new JsonObject();
        for (Map.Entry<Enchantment, Integer> entry : itemStack.getEnchantments().entrySet()) {
            // Keys use Enchantment.getName, which matches the getByName lookup used when reading.
            enchantments.addProperty(entry.getKey().getName(), entry.getValue());
        }
        object.add("enchantments", enchantments);
        return object;
    }

    @Override
    public ItemStack deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        JsonObject object = element.getAsJsonObject();
        // type, amount and durability are required; if one is missing, get returns null and the
        // read fails with a NullPointerException.
        ItemStack itemStack = new ItemStack(Material.valueOf(object.get("type").getAsString()),
                object.get("amount").getAsInt(), object.get("durability").getAsShort());

        ItemMeta meta = itemStack.getItemMeta();
        if (meta != null) {
            if (object.has("name")) meta.setDisplayName(object.get("name").getAsString());
            if (object.has("lore")) {
                List<String> lore = new ArrayList<>();
                object.getAsJsonArray("lore").forEach(line -> lore.add(line.getAsString()));
                meta.setLore(lore);
            }
            // The meta is set back before the enchantments are added, because a later setItemMeta
            // would replace the meta that holds them.
            itemStack.setItemMeta(meta);
        }

        if (object.has("enchantments")) {
            for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("enchantments").entrySet()) {
                Enchantment enchantment = Enchantment.getByName(entry.getKey());
                // Names that getByName does not know are skipped, and levels are added unchecked,
                // so levels above the normal maximum survive the round trip.
                if (enchantment != null) itemStack.addUnsafeEnchantment(enchantment, entry.getValue().getAsInt());
            }
        }
        return itemStack;
    }
}
