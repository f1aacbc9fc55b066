/*
 * Checks profile storage and the profile, settings, language, tag and store menus on a shared
 * LOBBY BattleServer. Tests type console lines and click inventory slots by number. They then
 * check the printed lines and documents read straight from the in-memory MongoDB through first.
 * Because the server is shared, the tag, gold balances and warrior group created here stay for the
 * other tests in the class.
 */
package cc.lanrara.core.jobs;

import static cc.lanrara.core.jobs.BattleServer.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;
import java.util.List;
import org.bson.Document;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs B1, B18, B19 and B20 on a LOBBY server; Alice holds the Owner group and Bob is online. */
class ProfileJobsTest {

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
    void joinStoresTheProfileAndQuitTakesOpAway() {
        // The address after Quinn's name is checked later as lastAddress; Quinn is opped before
        // quitting so the test can confirm that quitting removed op.
        s.run("join Quinn 10.0.0.5", "op Quinn", "Quinn: first words", "quit Quinn");
        Document profile = s.first("profiles", "lastName", "Quinn");
        assertEquals("10.0.0.5", profile.getString("lastAddress"));
        // Chat logs are keyed by the profile's uuid, so the profile is read first.
        assertEquals("first words", s.first("chat_logs", "uuid", profile.getString("uuid")).getString("message"));
        // A new profile is expected to start with 0 coins and 0 gold.
        assertEquals(new Document("coins", 0).append("gold", 0), profile.get("currencyData"));
        assertFalse(s.console.getServer().getOfflinePlayer("Quinn").isOp());
    }

    @Test
    void profileSettingsLanguageAndTipsMenus() {
        has(s.run("Bob: /profile"), "[Bob] opens \"Profile: Bob\"");
        has(s.run("Bob: /settings", "Bob click 10"), "[Bob] opens \"Chat Settings\"");
        // The second click on slot 10, now inside Chat Settings, turns Public Chat off for Bob.
        has(s.run("Bob click 10"), "You have toggled Public Chat to Disabled.");
        List<String> out = s.run("Bob close", "Alice: to the listeners", "Bob: to myself");
        has(out, "Alice: to the listeners");
        has(out, "[Bob] Bob: to myself");
        // With public chat off, Bob must not receive Alice's message, though his own message still
        // reaches him.
        assertFalse(out.stream().anyMatch(l -> l.startsWith("[Bob]") && l.contains("listeners")), out::toString);
        // Slot 12 of the language menu is expected to select Spanish.
        has(s.run("Bob: /lang", "Bob click 12"), "You have selected Spanish as your language.");
        has(s.run("Bob: /tips"), "[Bob] opens \"Tips\"");
    }

    @Test
    void tagsAreCreatedAndEquippedIntoTheChatFormat() {
        List<String> out = s.run("Alice: /tagadmin createcategory Fun", "Alice: /tagadmin create Cool &bCool", "Alice: /tagadmin setcategory Cool Fun");
        has(out, "Successfully created tag Cool.");
        has(s.run("Bob: /tagadmin delete Cool"), "[Bob] You do not have permission to perform this command.");
        // The two clicks pick the tag through the menu; the printed line confirms that Cool is
        // equipped.
        has(s.run("Alice: /tag", "Alice click 0", "Alice click 19"), "You have equipped the tag Cool");
        // The equipped tag is printed ahead of the group prefix in the chat line.
        has(s.run("Alice: hi"), "[console] Cool [Owner] Alice: hi");
    }

    @Test
    void storeSellsForGoldOnlyWhenTheBalanceCoversTheDiscountedPrice() {
        // Before any gold is added, the same click path fails for lack of gold.
        has(s.run("Alice: /store", "Alice click 32", "Alice click 20", "Alice click 10"), "You do not have enough gold to buy this item.");
        s.run("Alice: /gold add Alice 400");
        List<String> out = s.run("Alice: /store", "Alice click 32", "Alice click 20", "Alice click 10");
        has(out, "[Bob] BattleStore ➥ Alice has purchased Global UnMute");
        // The purchase costs 360, so 400 - 360 leaves the 40 that the next two checks expect, both
        // in chat and in the gold log's afterGold.
        has(out, "You have bought x1 Global UnMute for 360 gold.");
        has(s.run("Alice: /gold"), "Gold: 40");
        assertEquals(40, s.first("gold_logs", "action", "PURCHASED").getInteger("afterGold"));
        // A warrior group is created and Bob is given 180 gold, so his store purchase can end in
        // the warrior rank.
        s.run("Alice: /groups create warrior", "Alice: /groups prefix &2Warrior", "Alice: /groups add core.warrior", "Alice: /groups save", "Alice: /gold add Bob 180");
        has(s.run("Bob: /store", "Bob click 13", "Bob click 20", "Bob click 19", "Bob click 10"), "[Bob] You have been granted with the rank warrior");
    }
}
