/*
 * Checks, through BattleCore started in a StandInConsole, that a player gains a group's permission
 * only after being granted that group, and keeps it after quitting and rejoining. The test picks a
 * free port and copies the plugin's bundled config.yml into the temporary plugin folder with that
 * port written in. It then saves a "mod" group through the group manager and drives joins, a
 * console grant and a rejoin, asserting permissions at each step.
 */
package cc.lanrara.core.group;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cc.lanrara.core.BattleCore;

import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.standin.StandInConsole;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PermissionsHandlerTest {

    @Test
    void grantedGroupGivesItsPermissionsAcrossRejoin(@TempDir Path dir) throws Exception {
        int port;
        // Binding port 0 lets the OS pick a free port; the socket is closed at once, so only the
        // number is kept.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Path config = dir.resolve("plugins/BattleCore/config.yml");
        Files.createDirectories(config.getParent());
        try (InputStream in = BattleCore.class.getResourceAsStream("/config.yml")) {
            // Every "27017" in the bundled config is replaced with the chosen port before the
            // plugin reads the file.
            Files.write(config, new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("27017", String.valueOf(port)).getBytes(StandardCharsets.UTF_8));
        }

        StandInConsole console = StandInConsole.start(dir, "BattleCore", null, port, null);
        try {
            GroupCreator mod = new GroupCreator("mod").addPermission("core.staff");
            mod.setGroupPrefix("&9[Mod] ");
            ((BattleCore) console.getPlugin()).getBattleAPI().getGroupManager().processGroupSave(mod, true);

            console.run("join Alex");
            assertFalse(console.player("Alex").hasPermission("core.staff"));

            // The group was saved as "mod" but is granted as "MOD", so the next assertion passes
            // only if the grant resolves the name regardless of case.
            console.run("console grant Alex MOD perm test");
            assertTrue(console.player("Alex").hasPermission("core.staff"));
            // A permission the group does not list stays false, so the grant adds only the group's
            // own permissions.
            assertFalse(console.player("Alex").hasPermission("core.admin"));

            console.run("quit Alex");
            // Rejoining checks that the grant outlives the session it was given in.
            console.run("join Alex");
            assertTrue(console.player("Alex").hasPermission("core.staff"));
        } finally {
            // Stopping in finally shuts the console down even when an assertion throws.
            console.run("stop");
        }
    }
}
