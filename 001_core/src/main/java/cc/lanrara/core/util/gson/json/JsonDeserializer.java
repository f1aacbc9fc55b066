/*
 * Contract for turning a Gson JsonObject into a value of type T.
 */
package cc.lanrara.core.util.gson.json;

import com.google.gson.JsonObject;

public interface JsonDeserializer<T> {

    T deserialize(JsonObject source);

}
