/*
 * Runs player tools on a shared LOBBY BattleServer: game mode, teleports and speed, editing the
 * held item, feeding and disguise. Assertions read the printed lines, the live player objects from
 * the console, and the disguise_logs collection.
 */
package cc.lanrara.core.jobs;

import static cc.lanrara.core.jobs.BattleServer.has;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import org.bukkit.GameMode;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs B14, B15 and B16 on a LOBBY server; Alice holds the Owner group and Bob is online. */
class ToolsJobsTest {

    static BattleServer s;

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        s = new BattleServer(dir, "LOBBY", "join Bob");
    }

    @AfterAll
    static void stop() {
        s.stop();
    }

    @Test
    void gameModeTeleportAndSpeed() {
        has(s.run("Alice: /gmc Bob"), "[Bob] Your gamemode has been updated to CREATIVE");
        // Checks the player object itself, not only the printed message.
        assertEquals(GameMode.CREATIVE, s.console.player("Bob").getGameMode());
        has(s.run("Alice: /tpall"), "Teleported all online players to you.");
        // Moves Alice to a fixed spot first, so /top has a position to start from.
        has(s.run("Alice: /tppos 1 80 1", "Alice: /top"), "Teleported to the top.");
        has(s.run("Alice: /speed 5 Bob"), "You have set Bob's speed to 5");
    }

    @Test
    void itemToolsChangeTheHeldItem() {
        // The item commands act on the held item, so a spawner is given and slot 0 is held;
        // setmeta then makes it a diamond sword.
        s.run("Alice: /givespawner Alice pig 1", "Alice hold 0");
        List<String> out = s.run("Alice: /setmeta DIAMOND_SWORD", "Alice: /enchant sharpness 2", "Alice: /lore add Shiny", "Alice: /rename &bBlade");
        has(out, "Lore successfully updated.");
        has(out, "Item has been renamed.");
        ItemStack item = s.console.player("Alice").getItemInHand();
        // The & colour code given to /rename is stored in Bukkit's § form.
        assertEquals("§bBlade", item.getItemMeta().getDisplayName());
        // DAMAGE_ALL is Bukkit's constant for sharpness.
        assertEquals(2, item.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
        has(s.run("Alice: /feed"), "You now have full hunger.");
    }

    @Test
    void disguiseOnTheLobbyIsLoggedAndUndone() throws Exception {
        // The disguise name is not known in advance, so it is cut from the confirmation line by
        // dropping everything up to " as ".
        String name = s.runUntil("Alice: /disguise", "You are now disguised as").stream()
                .filter(l -> l.contains("disguised as")).findFirst().orElseThrow().replaceAll(".* as ", "");
        has(s.run("Alice: /disguise"), "Please use /undisguise before trying this command again.");
        has(s.run("Alice: /undisguise"), "You are no longer disguised.");
        // The log row for that name records Lobby-1, the server_name in the seeded server_data.
        assertEquals("Lobby-1", s.first("disguise_logs", "disguise_name", name).getString("server_name"));
    }
}
