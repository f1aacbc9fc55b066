/*
 * Starts one StandInConsole server for the whole class with BattleCore loaded and a player Alice
 * joined. The plugin's config is copied from the test resources with the MongoDB port swapped for
 * a free local port. Each test runs a console command and checks that some output line holds the
 * expected text.
 */
package cc.lanrara.core.commands;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.standin.StandInConsole;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * BattleCore in the stand-in server (in-memory MongoDB, Redis on 127.0.0.1:6379): the /console
 * sub-commands reach their method with converted arguments, and the player provider refuses an
 * unknown name.
 */
class ConsoleSubCommandTest {

    static StandInConsole console;

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        int port;
        // Binding port 0 gets a free port from the OS, and the socket is closed at once so the
        // server can take that port.
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        Path data = Files.createDirectories(dir.resolve("plugins/BattleCore"));
        try (InputStream in = ConsoleSubCommandTest.class.getResourceAsStream("/config.yml")) {
            // Every "27017" in the resource config is replaced, which points the plugin at the
            // chosen port.
            String config = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("27017", String.valueOf(port));
            Files.writeString(data.resolve("config.yml"), config);
        }
        console = StandInConsole.start(dir, "BattleCore", null, port, null);
        // Alice joins before any test runs, since the grant test expects her name to resolve.
        console.run("join Alice");
    }

    @AfterAll
    static void stop() {
        console.stop();
    }

    @Test
    void unknownPlayerEndsTheCommandWithTheProviderMessage() {
        List<String> out = console.run("console ban Nobody");
        // out::toString makes a failure print the whole output.
        assertTrue(out.stream().anyMatch(l -> l.contains("Player 'Nobody' was not found.")), out::toString);
    }

    @Test
    void subCommandGetsItsConvertedArguments() {
        List<String> out = console.run("console grant Alice default perm Testing the grant");
        assertTrue(out.stream().anyMatch(l -> l.contains("Granted Alice with rank default for Permanent")), out::toString);
    }
}
