/*
 * Runs a hub server and drives it through console commands, item use, menu clicks, direct event
 * calls and Redis writes. It checks printed lines and player or profile state. Each test joins
 * players under its own names because all tests share the one server started for the class. Tests
 * that write a Redis key or a registry entry remove it in finally.
 */
package cc.lanrara.core.jobs;

import static cc.lanrara.core.jobs.CoreJobServer.during;
import static cc.lanrara.core.jobs.CoreJobServer.has;
import static org.junit.jupiter.api.Assertions.*;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.redis.CoreRedisManager;
import cc.lanrara.core.server.ServerData;
import cc.lanrara.core.server.ServerType;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.standin.StandInConsole;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import redis.clients.jedis.Jedis;

/** Jobs A18 (builder mode), A27 and A35–A37 on a hub: queues, the lobby hotbar and NPCs, hub setup, the profile menu. */
class HubJobsTest {

    static StandInConsole console;

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        // "HUB" and "hub-01" equal the values in the shipped config, so the replacements leave
        // them unchanged.
        console = CoreJobServer.start(dir, "HUB", "hub-01");
    }

    @AfterAll
    static void stop() {
        CoreJobServer.stop(console);
    }

    @Test
    void a27PlayerJoinsTheQueueOfAServerInTheRegistry() {
        CoreRedisManager redis = CorePlugin.getInstance().getRedisManager();
        try {
            CoreJobServer.join(console, "Quinn", Rank.DEFAULT);
            // Before any registry entry for hcf exists, the queue command reports the server as
            // offline.
            assertTrue(has(console.run("Quinn: /joinqueue hcf"), "That server is currently offline."));
            // Writes hcf as ONLINE and reloads the server list, so the second attempt finds it in
            // the registry.
            redis.writeServerData(new ServerData("hcf", ServerType.HCF, 10, 500, "ONLINE", "", System.currentTimeMillis()));
            redis.loadServers();
            List<String> out = console.run("Quinn: /joinqueue hcf");
            assertTrue(has(out, "You joined the queue for HCF."), out::toString);
        } finally {
            // The entry is removed even when an assertion fails, so later runs do not see it.
            redis.removeServer("hcf");
        }
    }

    @Test
    void a35HubHotbarAndNpcOpenTheirScreens() {
        List<String> joined = CoreJobServer.join(console, "Hugo", Rank.DEFAULT);
        assertTrue(has(joined, "Use the compass to browse between our gamemodes!"), joined::toString);
        // Slot 4 holds the selector item and slot 8 the cosmetics item; closing after each leaves
        // no menu open for the next use.
        console.run("Hugo hold 4");
        assertTrue(has(console.run("Hugo use"), "opens \"Server Selector\""));
        console.run("Hugo close");
        console.run("Hugo hold 8");
        assertTrue(has(console.run("Hugo use"), "opens \"Cosmetics\""));
        console.run("Hugo close");

        assertTrue(console.player("Hugo").getAllowFlight());
        console.run("Hugo fly"); // a double jump launches the player and takes flight away until he is on the ground
        // The double jump sets the vertical velocity to exactly 0.6, compared within a tiny
        // tolerance.
        assertEquals(0.6, console.player("Hugo").getVelocity().getY(), 1e-9);
        assertFalse(console.player("Hugo").getAllowFlight());
        console.run("Hugo move 0 80 1"); // next to the NPCs, which stand at 0 80 0 until /set moves them
        // Being on the ground next to the NPCs gives flight back.
        assertTrue(console.player("Hugo").getAllowFlight());
        // The NPC is used outside a command, so during gathers what this prints plus the next ten
        // ticks, which covers a reply sent later.
        assertTrue(has(during(console, () -> ((CraftPlayer) console.player("Hugo")).useEntity("discord", false)), "[Hugo] You may join our Discord"));
    }

    @Test
    void a36OpSetsSpawnAndAnNpcLocation() {
        // A direct Redis connection reads the stored NPC location itself rather than going through
        // the plugin.
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            CoreJobServer.join(console, "Setter", Rank.DEFAULT);
            console.run("op Setter");
            console.run("Setter move 5 70 5");
            assertTrue(has(console.run("Setter: /setspawn"), "You have changed the spawn location."));
            assertEquals(5, CorePlugin.getInstance().getSpawnLocation().getBlockX());
            assertTrue(has(console.run("Setter: /set npcdiscord"), "You have set the dicord npc."));
            // The stored value must carry the 5.0 coordinate from the move to 5 70 5.
            assertTrue(jedis.get("discordInfo").contains("5.0"));
        } finally {
            // discordInfo is deleted afterwards so the location does not carry over into later
            // runs.
            try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
                jedis.del("discordInfo");
            }
        }
    }

    @Test
    void a37SettingsToggleAndTheProfileHeadSetsTheDiscordContactFromChat() {
        CoreJobServer.join(console, "Pia", Rank.DEFAULT);
        // Slot 0 opens the settings menu, where slot 13 turns the scoreboard off, which the
        // profile flag must reflect, and slot 12 sets the time.
        console.run("Pia hold 0");
        console.run("Pia use");
        assertTrue(has(console.run("Pia click 13"), "[Pia] You have disabled your scoreboard."));
        assertFalse(Profile.getByPlayer(console.player("Pia")).isScoreboardEnabled());
        assertTrue(has(console.run("Pia click 12"), "[Pia] You have set your time to sunset."));
        console.run("Pia close");
        console.run("Pia: hi"); // her next chat line comes too soon for the chat rules, but a value is taken
        console.run("Pia hold 1");
        assertTrue(has(console.run("Pia use"), "opens \"Profile: Pia\""));
        // Slot 29 starts a chat prompt, so her next message is taken as the value rather than sent
        // as chat.
        assertTrue(has(console.run("Pia click 29"), "Enter your value for Discord."));
        List<String> out = console.run("Pia: pia#1234");
        assertTrue(has(out, "Successfully updated your Discord contact info to pia#1234!"), out::toString);
        assertEquals("pia#1234", Profile.getByPlayer(console.player("Pia")).getDiscord());
    }

    @Test
    void a18BuilderModeLetsAPlayerBreakBlocksOnTheHub() {
        CoreJobServer.join(console, "Bea", Rank.DEFAULT);
        // The event is fired straight through the plugin manager for the block at her feet.
        // Without builder mode the hub's listeners cancel it.
        BlockBreakEvent refused = new BlockBreakEvent(console.player("Bea").getLocation().getBlock(), console.player("Bea"));
        Bukkit.getPluginManager().callEvent(refused);
        assertTrue(refused.isCancelled());
        // She is opped before /builder; an event of the same shape is then left uncancelled.
        console.run("op Bea");
        assertTrue(has(console.run("Bea: /builder"), "Builder mode enabled."));
        BlockBreakEvent allowed = new BlockBreakEvent(console.player("Bea").getLocation().getBlock(), console.player("Bea"));
        Bukkit.getPluginManager().callEvent(allowed);
        assertFalse(allowed.isCancelled());
    }

    @Test
    void playerBelowModCannotAnnounceAHub() {
        // SOLDIER ranks below mod, and announcing a hub is refused for that rank.
        CoreJobServer.join(console, "Sid", Rank.SOLDIER);
        assertTrue(has(console.run("Sid: /announce"), "You cannot announce this type of game."));
    }
}
