/*
 * Lets Gson store a Bukkit Location as an object of world name, coordinates and rotation, and
 * rebuild it from that object. The world is kept by name only and is looked up again on read.
 */
package cc.lanrara.core.util.gson.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * {"world", "x", "y", "z", "yaw", "pitch"}; the world is looked up by name when read.
 */
public class LocationAdapter implements JsonSerializer<Location>, JsonDeserializer<Location> {

    @Override
    public JsonElement serialize(Location src, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        // A Location with no world writes "world" as JSON null, which deserialize reads back as a
        // null world.
        object.addProperty("world", src.getWorld() == null ? null : src.getWorld().getName());
        object.addProperty("x", src.getX());
        object.addProperty("y", src.getY());
        object.addProperty("z", src.getZ());
        // Yaw and pitch are floats written as numbers. For example, yaw 90.0 becomes "yaw": 90.0.
        object.addProperty("yaw", src.getYaw());
        object.addProperty("pitch", src.getPitch());
        return object;
    }

    @Override
    public Location deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        JsonElement world = object.get("world");
        // A missing or null "world" gives a Location with no world. A name with no loaded world
        // also gives null, because Bukkit.getWorld returns null.
        return new Location(world == null || world.isJsonNull() ? null : Bukkit.getWorld(world.getAsString()),
                object.get("x").getAsDouble(), object.get("y").getAsDouble(), object.get("z").getAsDouble(),
                object.get("yaw").getAsFloat(), object.get("pitch").getAsFloat());
    }
}
