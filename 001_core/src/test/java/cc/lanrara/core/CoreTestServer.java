/*
 * Sets up shared test state once per JVM. Unless CoreMongo already exists, it starts an in-memory
 * MongoDB and builds CoreMongo from a config section pointing at it. It reuses the running Bukkit
 * server when that is a StandInServer, otherwise creates and starts one. It then builds and
 * enables a test plug-in. start is synchronized and returns at once after server is set, so
 * several test classes may call it.
 */
package cc.lanrara.core;

import cc.lanrara.core.mongo.CoreMongo;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.standin.StandInServer;

/**
 * One stand-in server (Core's NMS version), an in-memory MongoDB on 127.0.0.1 behind CoreMongo, and
 * a bare plug-in whose classes are the test classes; made once per test JVM.
 */
public final class CoreTestServer {

    /**
     * Collects the server's output lines; a copy-on-write list lets tests read it while the server
     * appends.
     */
    public static final List<String> OUTPUT = new CopyOnWriteArrayList<>();
    public static StandInServer server;
    public static JavaPlugin plugin;

    public static synchronized void start() throws Exception {
        if (server != null) return;

        if (CoreMongo.getInstance() == null) {
            MongoServer mongo = new MongoServer(new MemoryBackend());
            // Port 0 lets the system choose a free port, which is read back for the config
            // section.
            mongo.bind(new InetSocketAddress("127.0.0.1", 0));
            YamlConfiguration section = new YamlConfiguration();
            section.set("host", "127.0.0.1");
            section.set("port", mongo.getLocalAddress().getPort());
            section.set("database", "core");
            section.set("authentication.enabled", false);
            section.set("authentication.username", "");
            section.set("authentication.password", "");
            section.set("authentication.database", "admin");
            new CoreMongo(section);
        }

        File dir = Files.createTempDirectory("core-test").toFile();
        if (Bukkit.getServer() instanceof StandInServer) {
            server = (StandInServer) Bukkit.getServer();
        } else {
            server = StandInServer.create("v1_7_R4");
            server.start(dir, OUTPUT::add);
        }
        String yml = "name: CoreTest\nmain: " + TestPlugin.class.getName() + "\nversion: '1'\n";
        // prepare gets the server, description and data folder before the constructor runs, and is
        // reset in finally whether or not construction throws.
        JavaPlugin.prepare(server, new PluginDescriptionFile(new ByteArrayInputStream(yml.getBytes(StandardCharsets.UTF_8))), dir);
        try {
            plugin = new TestPlugin();
        } finally {
            JavaPlugin.prepare(null, null, null);
        }
        // Enabled only after construction has succeeded.
        plugin.setEnabled(true);
    }

    public static class TestPlugin extends JavaPlugin {
    }
}
