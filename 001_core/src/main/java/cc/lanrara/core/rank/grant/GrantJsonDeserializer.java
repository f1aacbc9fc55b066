/*
 * Rebuilds a Grant from the JSON object GrantJsonSerializer writes. It sets the removal fields
 * after construction because the constructor does not take them.
 */
package cc.lanrara.core.rank.grant;

import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.util.gson.json.JsonDeserializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Reads what GrantJsonSerializer writes.
 */
public class GrantJsonDeserializer implements JsonDeserializer<Grant> {
    @Override
    public Grant deserialize(JsonObject object) {
        // uuid, rank, addedAt and duration must be present; addedBy may be absent or JSON null,
        // either giving a null issuer.
        Grant grant = new Grant(UUID.fromString(object.get("uuid").getAsString()),
                Rank.getRankOrDefault(object.get("rank").getAsString()),
                string(object, "addedBy") == null ? null : UUID.fromString(string(object, "addedBy")),
                object.get("addedAt").getAsLong(),
                string(object, "reason"),
                object.get("duration").getAsLong());
        // Objects without the removal keys load as not removed, with removedAt 0.
        grant.setRemoved(object.has("removed") && object.get("removed").getAsBoolean());
        grant.setRemovedAt(object.has("removedAt") ? object.get("removedAt").getAsLong() : 0L);
        grant.setRemovedReason(string(object, "removedReason"));
        return grant;
    }

    private static String string(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // Treats a missing key and an explicit JSON null alike.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
