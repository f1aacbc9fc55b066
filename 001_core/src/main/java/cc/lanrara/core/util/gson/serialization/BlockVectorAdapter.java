/*
 * Lets Gson write a BlockVector as the same three-number object that VectorAdapter uses and read
 * it back as a BlockVector, not a plain Vector.
 */
package cc.lanrara.core.util.gson.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.bukkit.util.BlockVector;

/**
 * {"x", "y", "z"}, like VectorAdapter, read back as a BlockVector.
 */
public class BlockVectorAdapter implements JsonSerializer<BlockVector>, JsonDeserializer<BlockVector> {

    @Override
    public JsonElement serialize(BlockVector src, Type type, JsonSerializationContext context) {
        // A BlockVector is a Vector, so VectorAdapter writes its coordinates as doubles. A new
        // adapter holds no state, so one per call is enough.
        return new VectorAdapter().serialize(src, type, context);
    }

    @Override
    public BlockVector deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        // If x, y or z is missing, get returns null and getAsDouble throws a NullPointerException.
        return new BlockVector(object.get("x").getAsDouble(), object.get("y").getAsDouble(), object.get("z").getAsDouble());
    }
}
