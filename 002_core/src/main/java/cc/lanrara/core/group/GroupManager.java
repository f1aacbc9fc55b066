package cc.lanrara.core.group;

import cc.lanrara.core.mongo.BattleMongoServer;

import com.mongodb.client.model.Filters;
import com.mongodb.client.model.ReplaceOptions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bson.Document;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds the permission groups of the "permissions" collection, keyed by lowercased name. A
 * "default" group always exists, in memory if the database has none.
 */
public class GroupManager {

    private final BattleMongoServer battleMongoServer;
    private final Map<String, Group> permissionGroupHashMap = new ConcurrentHashMap<>();

    public GroupManager(BattleMongoServer battleMongoServer) {
        this.battleMongoServer = battleMongoServer;
        addDefault();
    }

    /**
     * Runs on the calling thread, so the groups are there when this returns.
     */
    public void loadGroupsFromDatabase(JavaPlugin javaPlugin) {
        for (Document document : battleMongoServer.getPermissions().find()) {
            put(new Group(document));
        }
    }

    /**
     * The group with this name, ignoring case, or null if there is none.
     */
    public Group getGroup(String name) {
        return name == null ? null : permissionGroupHashMap.get(name.toLowerCase());
    }

    public boolean groupExists(String name) {
        return getGroup(name) != null;
    }

    /**
     * Stores the group and replaces the loaded copy. A new group whose name is taken is refused
     * (false).
     */
    public boolean processGroupSave(GroupCreator groupCreator, boolean isNew) {
        if (isNew && groupExists(groupCreator.getGroupName())) return false;

        Document document = groupCreator.getData();
        battleMongoServer.getPermissions().replaceOne(Filters.eq("groupName", groupCreator.getGroupName()), document,
                new ReplaceOptions().upsert(true));
        put(new Group(document));
        return true;
    }

    public Map<String, Group> getPermissionGroupHashMap() {
        return permissionGroupHashMap;
    }

    private void put(Group group) {
        permissionGroupHashMap.put(group.getRankName().toLowerCase(), group);
    }

    private void addDefault() {
        GroupCreator groupCreator = new GroupCreator("default");
        groupCreator.setGroupPrefix("&f");
        put(new Group(groupCreator.getData()));
    }
}
