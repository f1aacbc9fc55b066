/*
 * Holds announcements in a static map keyed by id and mirrors each one to the MongoDB
 * "announcements" collection as a document with an id and a list of lines. load() builds entries
 * from the stored documents, and reload() clears the map first, because both constructors throw on
 * an id that is already present. Changes made through getLines() reach the database only when
 * save() is called.
 */
package cc.lanrara.core.announcement;

import cc.lanrara.core.mongo.CoreMongo;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.ReplaceOptions;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bson.Document;

public class Announcement {

    /**
     * Resolved when the class is first loaded, so CoreMongo must already be usable by then.
     */
    private static final MongoCollection<Document> col = CoreMongo.getInstance().getDatabase().getCollection("announcements");
    private static final Map<Integer, Announcement> announcements = Maps.newHashMap();

    private final int id;
    private final List<String> lines = Lists.newArrayList();

    public Announcement() {
        // A new id is one above the largest, e.g. ids 0 and 2 give 3, so no announcement holds it.
        this.id = announcements.keySet().stream().max(Integer::compare).orElse(-1) + 1;

        if (announcements.containsKey(id)) {
            throw new IllegalArgumentException("Announcement with id " + id + " already exists.");
        }

        announcements.put(id, this);
    }

    /**
     * load() uses this constructor with stored ids, so a duplicate id in the collection throws and
     * stops the rest of the load.
     */
    public Announcement(int id) {
        this.id = id;

        if (announcements.containsKey(id)) {
            throw new IllegalArgumentException("Announcement with id " + id + " already exists.");
        }

        announcements.put(id, this);
    }

    public static void reload() {
        announcements.clear();
        load();
    }

    public void save() {
        final Document document = new Document();

        document.put("id", id);
        document.put("lines", lines);

        // The upsert inserts the document on the first save and replaces the whole document on
        // later saves, matching on id.
        col.replaceOne(Filters.eq("id", id), document, new ReplaceOptions().upsert(true));
    }

    public static void load() {
        col.find().forEach((Consumer<Document>) document -> {
            final Announcement announcement = new Announcement(document.getInteger("id"));
            announcement.getLines().addAll(document.getList("lines", String.class));
        });

    }


    public static Announcement getById(int id) {
        return announcements.get(id);
    }

    /**
     * Removes the announcement from the map and from the collection in one call, so no separate
     * save is needed.
     */
    public void delete() {
        announcements.remove(id);
        col.deleteOne(Filters.eq("id", id));
    }

    /**
     * Returns a new list in the map's iteration order, so callers can change the list without
     * touching the map; AnnouncementManager picks announcements from it by position.
     */
    public static List<Announcement> getAnnouncements() {
        return Lists.newArrayList(announcements.values());
    }

    public Document toDocument() {
        final Document document = new Document();
        document.append("id", id);
        document.append("lines", lines);
        return document;
    }

    public int getId() {
        return id;
    }

    public List<String> getLines() {
        return lines;
    }
}
