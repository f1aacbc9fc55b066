/*
 * Keeps in-memory registries of tags and tag categories, each keyed by name and backed by the
 * "tags" and "tags_categories" collections. The constructor loads both maps at once. Additions
 * change only memory until save upserts every entry by name, while removals delete from memory and
 * from the collection immediately. getTagsByCategory links the two maps by matching each tag's
 * category string to a category's name.
 */
package cc.lanrara.core.profile.cosmetics.tags;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.cosmetics.tags.categories.TagCategory;

import com.google.common.collect.Maps;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.ReplaceOptions;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.bson.Document;

public class TagManager {

    private final Map<String, Tag> tags = Maps.newHashMap();
    private final Map<String, TagCategory> categories = Maps.newHashMap();

    private final BattleAPI api;

    private final MongoCollection<Document> collectionTag;
    private final MongoCollection<Document> collectionTagCategory;

    public TagManager(BattleAPI api) {
        this.api = api;

        this.collectionTag = api.getBattleCollection("tags");
        this.collectionTagCategory = api.getBattleCollection("tags_categories");

        load();
    }

    public void load() {
            // Each document becomes a Tag keyed by its name field; if two documents share a name,
            // the one read later replaces the earlier one.
            collectionTag.find().forEach((Consumer<Document>) document -> {
                String name = document.getString("name");
                tags.put(name, new Tag(document));
            });
            collectionTagCategory.find().forEach((Consumer<Document>) document -> {
                String name = document.getString("name");
                categories.put(name, new TagCategory(document));
            });
    }

    public void save() {
        // replaceOne with upsert inserts a document when no stored document has that name, and
        // otherwise overwrites the stored one.
        tags.forEach((name, tag) -> collectionTag.replaceOne(Filters.eq("name", name), tag.toDocument(), new ReplaceOptions().upsert(true)));
        categories.forEach((name, category) -> collectionTagCategory.replaceOne(Filters.eq("name", name), category.toDocument(), new ReplaceOptions().upsert(true)));
    }

    public Tag getTagByName(String name) {
        return tags.get(name);
    }

    public TagCategory getCategoryByName(String name) {
        return categories.get(name);
    }

    public void addTag(Tag tag) {
        tags.put(tag.getName(), tag);
    }

    public void addCategory(TagCategory category) {
        categories.put(category.getName(), category);
    }

    public void removeTag(Tag tag) {
        tags.remove(tag.getName());
        collectionTag.deleteOne(Filters.eq("name", tag.getName()));
    }

    public void removeCategory(TagCategory category) {
        categories.remove(category.getName());
        collectionTagCategory.deleteOne(Filters.eq("name", category.getName()));
    }

    /**
     * Tags without a category are dropped before the name comparison, so a tag with category "PvP"
     * is returned only for the category named "PvP".
     */
    public List<Tag> getTagsByCategory(TagCategory category) {
        return tags.values().stream()
                .filter(tag -> tag.getCategory()!=null)
                .filter(tag -> tag.getCategory().equals(category.getName())).collect(Collectors.toList());
    }

    /**
     * Returns the live map, so entries put into it directly are also written by save.
     */
    public Map<String, Tag> getTags() {
        return tags;
    }

    public Map<String, TagCategory> getCategories() {
        return categories;
    }
}
