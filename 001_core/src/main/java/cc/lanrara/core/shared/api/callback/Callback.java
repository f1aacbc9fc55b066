/*
 * Single-method hook that is handed a JSON response element.
 */
package cc.lanrara.core.shared.api.callback;

import com.google.gson.JsonElement;

public interface Callback {
    void callback(JsonElement response);
}
