/*
 * Keeps tag ids mapped to tag names in memory and mirrors each add and remove to the tags
 * collection in MongoDB. loadTags replaces the in-memory map with the stored documents, while
 * lookups by id or by name read only the map and ignore case.
 */
package cc.lanrara.core.tags;

import cc.lanrara.core.mongo.CoreMongo;

import com.mongodb.BasicDBObject;
import com.mongodb.client.FindIterable;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.ReplaceOptions;

import java.util.HashMap;
import java.util.Map;

import org.bson.Document;

public class TagManager {

    private HashMap<String, String> tags = new HashMap<>();


    public TagManager() {
        // Creates an ascending index on tagId, the field the upsert and delete filters match on.
        CoreMongo.getTags().createIndex(new BasicDBObject("tagId", 1));
    }

    public void removeTagById(String tagId) {
        tags.remove(tagId);
        CoreMongo.getTags().deleteOne(Filters.eq("tagId", tagId));
    }

    public void addTagById(String tagId, String name) {
        tags.put(tagId, name);
        Document document = new Document();
        document.put("tagId", tagId);
        document.put("tagName", name);
        // The upsert replaces the document with this tagId, or inserts one if none exists, so
        // adding an existing id renames the tag.
        CoreMongo.getTags().replaceOne(Filters.eq("tagId", tagId), document, new ReplaceOptions().upsert(true));
    }

    public void loadTags() {
        FindIterable<Document> query = CoreMongo.getTags().find();
        tags.clear();
        for (Document document : query) {
            if (!document.containsKey("tagId")) continue;
            tags.put(document.getString("tagId"), document.getString("tagName"));
        }

    }

    public String getTagById(String tagId) {
        // A linear scan is used so the match ignores case; removeTagById, by contrast, needs the
        // exact key.
        for (Map.Entry<String, String> entry : tags.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(tagId)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public String getTagIdByName(String tagName) {
        for (Map.Entry<String, String> entry : tags.entrySet()) {
            if (entry.getValue().equalsIgnoreCase(tagName)) {
                return entry.getKey();
            }
        }
        return null;
    }


    /**
     * Returns the live map, so changes made through it are not written to the database.
     */
    public HashMap<String, String> getTags() {
        return tags;
    }

    public void setTags(HashMap<String, String> tags) {
        this.tags = tags;
    }
}
