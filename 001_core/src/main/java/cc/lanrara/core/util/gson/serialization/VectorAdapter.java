/*
 * Lets Gson write a Bukkit Vector as {"x", "y", "z"} doubles and read it back. BlockVectorAdapter
 * reuses this adapter's writer, so both types share the format.
 */
package cc.lanrara.core.util.gson.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.bukkit.util.Vector;

/**
 * {"x", "y", "z"}.
 */
public class VectorAdapter implements JsonSerializer<Vector>, JsonDeserializer<Vector> {

    @Override
    public JsonElement serialize(Vector src, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("x", src.getX());
        object.addProperty("y", src.getY());
        object.addProperty("z", src.getZ());
        // An example: Vector(1, 2.5, -3) becomes {"x":1.0,"y":2.5,"z":-3.0}.
        return object;
    }

    @Override
    public Vector deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        // All three keys are needed. The JSON must be an object, or getAsJsonObject throws.
        return new Vector(object.get("x").getAsDouble(), object.get("y").getAsDouble(), object.get("z").getAsDouble());
    }
}
