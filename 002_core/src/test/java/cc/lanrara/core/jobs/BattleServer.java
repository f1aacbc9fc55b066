package cc.lanrara.core.jobs;

import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;
import com.mongodb.client.MongoDatabase;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import org.bson.Document;
import org.bukkit.standin.StandInConsole;

/**
 * BattleCore started in the stand-in server on an in-memory MongoDB that holds, before the start,
 * the server_data document of port 25565 (server "Lobby-1" of the given type) and an "Owner" group with punish and
 * assign power, which the console grants to Alice, who is online.
 */
final class BattleServer {

    final MongoServer mongo = new MongoServer(new MemoryBackend());
    final MongoClient client;
    final MongoDatabase db;
    final StandInConsole console;

    BattleServer(Path dir, String serverType, String... lines) throws Exception {
        InetSocketAddress address = mongo.bind();
        client = new MongoClient(new ServerAddress(address));
        db = client.getDatabase("battle_core");
        db.getCollection("server_data").insertOne(new Document("server_port", 25565).append("server_name", "Lobby-1").append("server_type", serverType));
        db.getCollection("permissions").insertOne(new Document("groupName", "Owner").append("groupPrefix", "&4[Owner]").append("formatWeight", 100).append("punishPower", 100)
                .append("assignPower", 100).append("staffRank", true).append("adminRank", true).append("groupPermissions", Arrays.asList("perms.staff")));
        db.getCollection("punishments_reasons").insertOne(new Document("reasonName", "ban-cheating").append("reasonType", "BAN").append("reasonModality", "GENERAL")
                .append("reasonText", "Cheating").append("reasonMaterial", "DIAMOND_SWORD").append("showInMenu", true).append("punishmentLengths", new Document("1", 86400000L)));
        Path data = Files.createDirectories(dir.resolve("plugins/BattleCore"));
        try (InputStream in = BattleServer.class.getResourceAsStream("/config.yml")) {
            Files.writeString(data.resolve("config.yml"), new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("27017", String.valueOf(address.getPort())));
        }
        console = StandInConsole.start(dir, "BattleCore", null, 0, null);
        run("join Alice", "op Alice", "console grant Alice Owner perm Staff");
        run(lines);
    }

    /** The lines printed by the given console lines. */
    List<String> run(String... lines) {
        List<String> out = new java.util.ArrayList<>();
        for (String line : lines) out.addAll(console.run(line));
        return out;
    }

    /** Runs the line, then waits (at most 15 s) for an output line containing text; returns the lines printed since. */
    List<String> runUntil(String line, String text) throws InterruptedException {
        int from = console.getLines().size();
        console.run(line);
        for (int i = 0; i < 300 && console.getLines().subList(from, console.getLines().size()).stream().noneMatch(l -> l.contains(text)); i++) Thread.sleep(50);
        return new java.util.ArrayList<>(console.getLines().subList(from, console.getLines().size()));
    }

    /** Fails unless one of the lines contains text. */
    static void has(List<String> out, String text) {
        org.junit.jupiter.api.Assertions.assertTrue(out.stream().anyMatch(l -> l.contains(text)), () -> "no \"" + text + "\" in " + out);
    }

    Document first(String collection, String key, Object value) {
        return db.getCollection(collection).find(new Document(key, value)).first();
    }

    void stop() {
        console.stop();
        client.close();
        mongo.shutdownNow();
    }
}
