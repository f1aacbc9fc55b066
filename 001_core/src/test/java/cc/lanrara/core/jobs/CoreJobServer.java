package cc.lanrara.core.jobs;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.rank.grant.Grant;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.InputStream;
import java.net.InetSocketAddress;
import com.mongodb.MongoClient;
import com.mongodb.client.MongoDatabase;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.standin.StandInConsole;

/**
 * Core started from its plugin.yml in the stand-in server with the shipped config.yml (server type and id
 * replaced), its MongoDB in memory on a free port (made here so that a test can fill it first), Redis on
 * 127.0.0.1:6379. Clans reach MongoDB on the fixed port 27017, so a second in-memory MongoDB is bound there
 * when the port is free.
 */
final class CoreJobServer {

    private static MongoServer clanMongo;
    private static MongoServer mongo;

    private CoreJobServer() {
    }

    static StandInConsole start(Path dir, String type, String id) throws Exception {
        return start(dir, type, id, null);
    }

    /** seed, when given, writes into the database "core" before Core starts. */
    static StandInConsole start(Path dir, String type, String id, Consumer<MongoDatabase> seed) throws Exception {
        mongo = new MongoServer(new MemoryBackend());
        mongo.bind(new InetSocketAddress("127.0.0.1", 0));
        int port = mongo.getLocalAddress().getPort();
        if (seed != null) {
            try (MongoClient client = new MongoClient("127.0.0.1", port)) {
                seed.accept(client.getDatabase("core"));
            }
        }
        if (clanMongo == null) {
            try {
                clanMongo = new MongoServer(new MemoryBackend());
                clanMongo.bind("127.0.0.1", 27017);
            } catch (Exception taken) {
                clanMongo = null;
            }
        }
        Path data = Files.createDirectories(dir.resolve("plugins/Core"));
        try (InputStream in = CoreJobServer.class.getResourceAsStream("/config.yml")) {
            String config = new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("27017", String.valueOf(port))
                    .replace("type: HUB", "type: " + type)
                    .replace("id: hub-01", "id: " + id);
            Files.writeString(data.resolve("config.yml"), config);
        }
        StandInConsole console = StandInConsole.start(dir, "Core", null, 0, null);
        console.run("wait 110"); // the setup timer lets players in after about five seconds
        return console;
    }

    static void stop(StandInConsole console) {
        console.stop();
        mongo.shutdownNow();
    }

    /** Joins a player from a non-local address (the hub refuses 127.0.0.1) and gives it a permanent rank. */
    static List<String> join(StandInConsole console, String name, Rank rank) {
        List<String> out = console.run("join " + name + " 10.0.0.5");
        if (console.player(name) == null) throw new IllegalStateException(name + " could not join: " + out);
        if (rank != Rank.DEFAULT) {
            Profile profile = Profile.getByPlayer(console.player(name));
            profile.setRank(new Grant(profile.getUuid(), rank, null, System.currentTimeMillis(), "test", Integer.MAX_VALUE));
            profile.activateNextGrant();
        }
        return out;
    }

    /** The lines printed while the action runs (e.g. a packet or a Redis message from outside) and ten ticks after. */
    static List<String> during(StandInConsole console, Runnable action) {
        int from = console.getLines().size();
        action.run();
        console.run("wait 10");
        return new ArrayList<>(console.getLines().subList(from, console.getLines().size()));
    }

    static boolean has(List<String> lines, String text) {
        return lines.stream().anyMatch(line -> line.contains(text));
    }
}
