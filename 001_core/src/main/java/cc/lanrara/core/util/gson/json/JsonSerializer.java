/*
 * Contract for turning a value of type T into a Gson JsonObject.
 */
package cc.lanrara.core.util.gson.json;

import com.google.gson.JsonObject;

public interface JsonSerializer<T> {
    
    JsonObject serialize(T source);
    
}
