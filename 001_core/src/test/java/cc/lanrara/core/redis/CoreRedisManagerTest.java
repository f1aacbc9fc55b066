/*
 * Checks CoreRedisManager against a running Redis server. Player messages, alerts and commands
 * published through it must reach the right players or server, and server entries older than the
 * timeout must be dropped. The manager is built once, using a bare JavaPlugin on a StandInServer
 * and a random server id. Delivery happens on the subscription's own thread, so each message check
 * republishes until its effect shows or about five seconds pass.
 */
package cc.lanrara.core.redis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cc.lanrara.core.server.ServerData;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.shared.redis.JedisSettings;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.standin.StandInPlayer;
import org.bukkit.standin.StandInServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Against the redis-server on 127.0.0.1:6379.
 */
class CoreRedisManagerTest {

    private static StandInServer server;
    private static CoreRedisManager manager;
    /**
     * Random for each run. writeCMD targets are matched against this id, as the "here" and
     * "elsewhere" commands show.
     */
    private static final String SERVER_ID = "test-" + UUID.randomUUID();

    @BeforeAll
    static void start() throws Exception {
        server = StandInServer.create("v1_7_R4");
        server.start(Files.createTempDirectory("core-redis").toFile(), line -> { });
        // Only the description is needed for the anonymous JavaPlugin below, so the data folder is
        // null.
        JavaPlugin.prepare(server, new PluginDescriptionFile(new ByteArrayInputStream("name: RedisTest\nmain: none\nversion: 1\n".getBytes())), null);
        JavaPlugin plugin = new JavaPlugin() { };
        plugin.setEnabled(true);
        manager = new CoreRedisManager(new JedisSettings("127.0.0.1", 6379, null, 0), plugin, SERVER_ID, () -> null);
    }

    /**
     * Publishes until the condition holds (the subscription starts on its own thread).
     */
    private static boolean publishUntil(Runnable publish, BooleanSupplier condition) throws InterruptedException {
        // At most 50 rounds of publish and sleep 100 ms, about five seconds. The condition is
        // tested before each publish and once more for the result.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            publish.run();
            Thread.sleep(100L);
        }
        return condition.getAsBoolean();
    }

    @Test
    void messagesReachWhoTheyAreFor() throws Exception {
        StandInPlayer alice = (StandInPlayer) server.join("Alice", "127.0.0.1");
        StandInPlayer bob = (StandInPlayer) server.join("Bob", "127.0.0.1");

        assertTrue(publishUntil(() -> manager.writePlayerMessage(alice.getUniqueId(), "psst"), () -> alice.getMessages().contains("psst")));
        // Checked only after Alice's copy has arrived, so Bob would have had his by then if it
        // were sent to him.
        assertFalse(bob.getMessages().contains("psst"));

        // The alert prefix followed by the message, with & turned into §.
        String alert = "§7[§4Alert§7] §f§cRestart soon";
        assertTrue(publishUntil(() -> manager.writeAlert("&cRestart soon"),
                () -> alice.getMessages().contains(alert) && bob.getMessages().contains(alert)));

        List<String> ran = new CopyOnWriteArrayList<>();
        // Registers netcheck on this server's command map, so a received command shows up as its
        // arguments in ran.
        server.getCommandMap().register("test", new Command("netcheck") {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                ran.add(String.join(" ", args));
                return true;
            }
        });
        // Sent once to another server id, before any "here" command is published. The check after
        // "here" arrives confirms that it never ran.
        manager.writeCMD("elsewhere", "netcheck elsewhere");
        assertTrue(publishUntil(() -> manager.writeCMD(SERVER_ID, "netcheck here"), () -> ran.contains("here")));
        assertFalse(ran.contains("elsewhere"));
    }

    @Test
    void serversThatStopWritingAreDropped() {
        String old = "test-old-" + UUID.randomUUID();
        String live = "test-live-" + UUID.randomUUID();
        long now = System.currentTimeMillis();
        // Last written SERVER_TIMEOUT plus one second ago, so it is past the timeout, while the
        // live entry is stamped now.
        manager.writeServerData(new ServerData(old, ServerType.BEDWARS, 5, 100, "ACTIVE", "", now - CoreRedisManager.SERVER_TIMEOUT - 1000));
        manager.writeServerData(new ServerData(live, ServerType.BEDWARS, 7, 100, "ACTIVE", "", now));
        manager.loadServers();
        // Before the removal, the old entry still loads and is found under its upper-cased name.
        assertNotNull(manager.getServerDataByName(old.toUpperCase()));

        manager.removeTimedOutServers(CoreRedisManager.SERVER_TIMEOUT);
        manager.loadServers();
        // After the removal and a reload, the old entry is gone.
        assertNull(manager.getServerDataByName(old));
        // The lower-case "bedwars" still finds the BEDWARS entries. Summing the live entry's
        // players gives its 7.
        List<ServerData> bedwars = manager.getServersType("bedwars");
        assertEquals(7, bedwars.stream().filter(data -> data.getServerName().equals(live)).mapToInt(ServerData::getOnlinePlayers).sum());
        // Removes the live entry so it does not stay behind on the shared Redis.
        manager.removeServer(live);
    }
}
