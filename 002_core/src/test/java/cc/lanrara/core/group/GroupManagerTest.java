/*
 * Each test gets a fresh in-memory MongoDB on a free local port and a BattleMongoServer built from
 * a config with that host and port. The tests check that a new manager has the "default" group.
 * They also check that a saved group survives a reload through a second manager and is found
 * regardless of case.
 */
package cc.lanrara.core.group;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cc.lanrara.core.mongo.BattleMongoServer;
import cc.lanrara.core.mongo.MongoBuilder;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.net.InetSocketAddress;

import org.bukkit.configuration.MemoryConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GroupManagerTest {

    private MongoServer mongoServer;
    private BattleMongoServer battleMongoServer;

    @BeforeEach
    void start() {
        mongoServer = new MongoServer(new MemoryBackend());
        // Port 0 lets the server pick a free port, which is read back through getLocalAddress.
        mongoServer.bind("127.0.0.1", 0);
        InetSocketAddress address = mongoServer.getLocalAddress();
        MemoryConfiguration config = new MemoryConfiguration();
        config.set("hostname", "127.0.0.1");
        config.set("port", address.getPort());
        battleMongoServer = new BattleMongoServer(new MongoBuilder(config, true));
    }

    @AfterEach
    void stop() {
        // A new in-memory server is made for each test and shut down afterwards, so tests do not
        // see each other's groups.
        mongoServer.shutdownNow();
    }

    @Test
    void defaultGroupAlwaysExists() {
        assertNotNull(new GroupManager(battleMongoServer).getGroup("default"));
    }

    @Test
    void savedGroupIsFoundIgnoringCaseWithItsPermissions() {
        GroupManager groupManager = new GroupManager(battleMongoServer);
        GroupCreator creator = new GroupCreator("mod").addPermission("core.staff");
        creator.setGroupPrefix("&9[Mod] ");
        assertTrue(groupManager.processGroupSave(creator, true));
        // A second save under "MOD" returns false, showing that a name clash is detected
        // regardless of case.
        assertFalse(groupManager.processGroupSave(new GroupCreator("MOD"), true));

        GroupManager reloaded = new GroupManager(battleMongoServer);
        // A new manager finds "mod" only after loading from the database, which shows the first
        // save reached storage.
        reloaded.loadGroupsFromDatabase(null);
        Group group = reloaded.getGroup("Mod");
        assertEquals("mod", group.getRankName());
        assertEquals("core.staff", group.getPermissions().get(0));
        // "admin" was never saved, so the lookup returns null rather than a default.
        assertNull(reloaded.getGroup("admin"));
    }
}
