/*
 * Converts a Permission into a Gson JsonObject with one property for each of its four fields.
 */
package cc.lanrara.core.profile.permission;

import cc.lanrara.core.util.gson.json.JsonSerializer;

import com.google.gson.JsonObject;

public class PermissionJsonSerializer implements JsonSerializer<Permission> {
    @Override
    public JsonObject serialize(Permission data) {
        JsonObject object = new JsonObject();
        object.addProperty("permission", data.getPermission());
        object.addProperty("server", data.getServer());
        object.addProperty("global", data.isGlobal());
        // The deadline is written under the key "expire", not "duration", so any reader must use
        // that key.
        object.addProperty("expire", data.getDuration());
        return object;
    }
}
