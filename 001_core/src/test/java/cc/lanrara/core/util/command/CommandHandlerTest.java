/*
 * Runs the commands registered from the fixture package through a test server, with one trial mod
 * and one mod player, and checks what each call recorded in FixtureCommands.CALLS. The tests cover
 * rank permissions with the operator override, the usage line for a missing argument, a flag
 * placed anywhere in a console command, the longest matching command name, and an optional player
 * that defaults to the sender. setUp starts the server, initialises the handler and registers the
 * package before any player joins. CALLS is emptied before each test, so each test sees only its
 * own calls.
 */
package cc.lanrara.core.util.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cc.lanrara.core.CoreTestServer;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.rank.grant.Grant;
import cc.lanrara.core.util.command.fixture.FixtureCommands;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.standin.StandInPlayer;
import org.bukkit.standin.StandInServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandHandlerTest {

    static StandInPlayer trialMod, mod;

    @BeforeAll
    static void setUp() throws Exception {
        CoreTestServer.start();
        rCommandHandler.init();
        rCommandHandler.registerPackage(CoreTestServer.plugin, "cc.lanrara.core.util.command.fixture");
        trialMod = join("CmdTrial", Rank.TRIALMOD);
        mod = join("CmdMod", Rank.MOD);
    }

    /** The profile is loaded with its rank before the player joins, as the pre-login does. */
    static StandInPlayer join(String name, Rank rank) {
        UUID uuid = StandInServer.offlineUuid(name);
        new Profile(uuid, true).setActiveGrant(new Grant(uuid, rank, null, System.currentTimeMillis(), "test", Integer.MAX_VALUE));
        return (StandInPlayer) CoreTestServer.server.join(name, "127.0.0.1");
    }

    static String last(StandInPlayer player) {
        // Colour codes are stripped so the assertions compare plain text; the player must already
        // have received at least one message.
        return ChatColor.stripColor(player.getMessages().get(player.getMessages().size() - 1));
    }

    @BeforeEach
    void clear() {
        FixtureCommands.CALLS.clear();
    }

    @Test
    void rankPermissionMeansThatRankOrAboveOrAnOperator() {
        CoreTestServer.server.chat(trialMod, "/fxmod");
        assertEquals("No permission.", last(trialMod));
        CoreTestServer.server.chat(mod, "/fxmod");
        trialMod.setOp(true);
        CoreTestServer.server.chat(trialMod, "/fxmod");
        trialMod.setOp(false);
        // The trial mod appears only once, from the call made as an operator; the first refused
        // call recorded nothing.
        assertEquals("[mod CmdMod, mod CmdTrial]", FixtureCommands.CALLS.toString());
    }

    @Test
    void missingArgumentGivesTheUsage() {
        CoreTestServer.server.chat(mod, "/fx give CmdTrial");
        // The missing <amount> gives the usage line, and the command method is never called.
        assertEquals("Usage: /fx give <target> <amount> [-s]", last(mod));
        assertTrue(FixtureCommands.CALLS.isEmpty());
    }

    @Test
    void flagAnywhereFlipsItsDefaultFromTheConsole() {
        CoreTestServer.server.consoleCommand("fxgive CmdMod 5");
        // A -s before the target still turns the flag to true; without it the default false stays.
        CoreTestServer.server.consoleCommand("fxgive -s CmdMod 7");
        assertEquals("[give CmdMod 5 false, give CmdMod 7 true]", FixtureCommands.CALLS.toString());
    }

    @Test
    void longestNameWins() {
        CoreTestServer.server.chat(mod, "/fx give CmdTrial 3");
        CoreTestServer.server.chat(mod, "/fx giveaway now");
        // "give" matches the subcommand fx give, but "giveaway" is no such name, so that call
        // falls to fx with its words as arguments.
        assertEquals("[give CmdTrial 3 false, fx giveaway now]", FixtureCommands.CALLS.toString());
    }

    @Test
    void selfDefaultIsTheSender() {
        CoreTestServer.server.chat(trialMod, "/fxwho");
        // With no argument the target is the sender, CmdTrial.
        CoreTestServer.server.chat(trialMod, "/fxwho CmdMod");
        assertEquals("[who CmdTrial, who CmdMod]", FixtureCommands.CALLS.toString());
    }
}
