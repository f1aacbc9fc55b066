/*
 * Checks that using the Vanish dye while in staff mode hides the staff member from other players
 * and changes the dye's durability from 8 to 10. A second use undoes both. The test builds a
 * CorePlugin through JavaPlugin.prepare and publishes it in CorePlugin.instance. By reflection it
 * fills only the config file and staff-mode manager fields, the parts the listener reaches. The
 * instance is cleared in finally, so later tests never see it.
 */
package cc.lanrara.core.listener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.CoreTestServer;
import cc.lanrara.core.file.ConfigFile;
import cc.lanrara.core.staffmode.StaffModeManager;
import cc.lanrara.core.util.item.ItemUtil;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.standin.StandInPlayer;
import org.junit.jupiter.api.Test;

class StaffModeListenerTest {

    @Test
    void vanishItemTogglesVanishAndItsDye() throws Exception {
        CoreTestServer.start();
        // A Core instance holding only what the listener reaches: its config and the staff-mode manager.
        String yml = "name: Core\nmain: " + CorePlugin.class.getName() + "\nversion: '1'\n";
        // The description names CorePlugin as main for the constructor below. prepare is reset
        // with nulls in finally, whether or not the construction throws.
        JavaPlugin.prepare(CoreTestServer.server, new PluginDescriptionFile(new ByteArrayInputStream(yml.getBytes(StandardCharsets.UTF_8))),
                Files.createTempDirectory("core").toFile());
        CorePlugin core;
        try {
            core = new CorePlugin();
        } finally {
            JavaPlugin.prepare(null, null, null);
        }
        // Set only after construction succeeded, and reset to null in finally even when an
        // assertion fails.
        CorePlugin.instance = core;
        try {
            vanishItem(core);
        } finally {
            CorePlugin.instance = null;
        }
    }

    /**
     * Wires the manager and listener, then uses the item twice and checks vanish, visibility and
     * durability after each use.
     */
    private static void vanishItem(CorePlugin core) throws Exception {
        set(core, "configFile", new ConfigFile(core, "config.yml"));
        // This manager is also stored in the plugin, so the test can ask it about vanish after the
        // listener has acted.
        StaffModeManager manager = new StaffModeManager();
        set(core, "staffModeManager", manager);
        // Registered under the CoreTestServer plugin rather than core, which is not enabled here.
        CoreTestServer.server.getPluginManager().registerEvents(new StaffModeListener(), CoreTestServer.plugin);

        StandInPlayer staff = (StandInPlayer) CoreTestServer.server.join("StaffVanish", "127.0.0.1");
        StandInPlayer other = (StandInPlayer) CoreTestServer.server.join("OtherVanish", "127.0.0.1");
        // Puts the staff player in the staff-toggled set before any item use.
        StaffModeManager.getStaffToggled().add(staff.getUniqueId());
        // An INK_SACK named in bold gold "Vanish" with data value 8. The durability assertions
        // below watch this value flip to 10 and back.
        staff.setItemInHand(ItemUtil.createItem(Material.INK_SACK, ChatColor.GOLD + "" + ChatColor.BOLD + "Vanish", 1, (short) 8, Collections.emptyList()));

        // use runs inside callOnMain, so the listener's work is done before the checks that
        // follow.
        main(staff::use);
        assertTrue(manager.isVanished(staff));
        assertFalse(other.canSee(staff));
        assertEquals(10, staff.getItemInHand().getDurability());

        main(staff::use);
        assertFalse(manager.isVanished(staff));
        assertTrue(other.canSee(staff));
        assertEquals(8, staff.getItemInHand().getDurability());
    }

    /**
     * Looks the field up on CorePlugin itself. A name that doesn't match a declared field makes
     * getDeclaredField throw NoSuchFieldException.
     */
    private static void set(Object target, String field, Object value) throws Exception {
        Field f = CorePlugin.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    /**
     * Runs the action through callOnMain and drops its null result, so every step happens on the
     * server's main thread before the test continues.
     */
    private static void main(Runnable action) {
        CoreTestServer.server.getStandInScheduler().callOnMain(() -> {
            action.run();
            return null;
        });
    }
}
