package cc.lanrara.core.mongo;

import com.mongodb.client.model.Filters;

import java.util.regex.Pattern;

import org.bson.conversions.Bson;

public final class MongoFilters {

    private MongoFilters() {
    }

    /**
     * Matches documents whose field equals the value ignoring case (the value is taken literally,
     * not as a pattern).
     */
    public static Bson eqIgn(String field, String value) {
        return Filters.regex(field, "^" + Pattern.quote(value) + "$", "i");
    }
}
