/*
 * Lets Gson store a PotionEffect as a small object and rebuild it. The effect type goes by name,
 * the duration and amplifier as integers, and the ambient flag as a boolean.
 */
package cc.lanrara.core.util.gson.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * {"type" (the effect type's name), "duration" (ticks), "amplifier", "ambient"}.
 */
public class PotionEffectAdapter implements JsonSerializer<PotionEffect>, JsonDeserializer<PotionEffect> {

    @Override
    public JsonElement serialize(PotionEffect src, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        // The type is written as its registered name, for example "SPEED", and
        // PotionEffectType.getByName finds it again on read.
        object.addProperty("type", src.getType().getName());
        // Duration is in game ticks, at 20 per second, so 600 lasts 30 seconds.
        object.addProperty("duration", src.getDuration());
        object.addProperty("amplifier", src.getAmplifier());
        object.addProperty("ambient", src.isAmbient());
        return object;
    }

    @Override
    public PotionEffect deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        // All four keys must be present, because a missing key makes get return null before the
        // conversion.
        return new PotionEffect(PotionEffectType.getByName(object.get("type").getAsString()),
                object.get("duration").getAsInt(), object.get("amplifier").getAsInt(), object.get("ambient").getAsBoolean());
    }
}
