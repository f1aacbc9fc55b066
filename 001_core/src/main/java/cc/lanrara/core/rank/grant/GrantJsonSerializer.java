package cc.lanrara.core.rank.grant;

import cc.lanrara.core.util.gson.json.JsonSerializer;

import com.google.gson.JsonObject;

/**
 * The rank is written by constant name, which Profile.loadProfile reads back with
 * Rank.getRankOrDefault; UUIDs as strings, a missing one left out.
 */
public class GrantJsonSerializer implements JsonSerializer<Grant> {
    @Override
    public JsonObject serialize(Grant grant) {
        JsonObject object = new JsonObject();
        object.addProperty("uuid", grant.getUuid().toString());
        object.addProperty("rank", grant.getRank().name());
        if (grant.getAddedBy() != null) {
            object.addProperty("addedBy", grant.getAddedBy().toString());
        }
        object.addProperty("addedAt", grant.getAddedAt());
        object.addProperty("reason", grant.getReason());
        object.addProperty("duration", grant.getDuration());
        object.addProperty("removed", grant.isRemoved());
        object.addProperty("removedAt", grant.getRemovedAt());
        object.addProperty("removedReason", grant.getRemovedReason());
        return object;
    }
}
