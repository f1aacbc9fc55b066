/*
 * Runs a hub server and checks disguises restored from Redis, coin and gold balances, the gold
 * store and its log, rank sales with the friend sign, coin-bought pets, the perk menu editor, the
 * tag catalogue, and two refusals. Menus are driven by slot numbers, with the comments beside the
 * clicks naming the item in each slot. Purchases are checked in the in-memory profile and in the
 * Mongo collections the plugin writes. All tests share one console started for the class, so each
 * joins its own player name.
 */
package cc.lanrara.core.jobs;

import static cc.lanrara.core.jobs.CoreJobServer.during;
import static cc.lanrara.core.jobs.CoreJobServer.has;
import static org.junit.jupiter.api.Assertions.*;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.mongo.CoreMongo;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.Rank;

import com.mongodb.client.model.Filters;

import java.nio.file.Path;
import java.util.List;

import org.bson.Document;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.LivingEntity;
import org.bukkit.standin.StandInConsole;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import redis.clients.jedis.Jedis;

/** Jobs A20–A26 on a hub: disguise, coins and gold, the gold store, sales, cosmetics, perk menus, tags. */
class StoreAndCosmeticsJobsTest {

    static StandInConsole console;

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        console = CoreJobServer.start(dir, "HUB", "hub-01");
    }

    @AfterAll
    static void stop() {
        CoreJobServer.stop(console);
    }

    @Test
    void a20StoredDisguiseIsRestoredOnJoinAndUndisguiseClearsRedis() {
        // The disguise is a Redis hash keyed by disguise# plus the player's offline UUID, written
        // before Dora joins so the join can find it.
        String key = "disguise#" + org.bukkit.standin.StandInServer.offlineUuid("Dora");
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            jedis.hset(key, "name", "Ghost");
            jedis.hset(key, "skinValue", "v");
            jedis.hset(key, "skinSignature", "s");
            CoreJobServer.join(console, "Dora", Rank.DEFAULT);
            // The wait lets the join apply the stored disguise before the name is checked.
            console.run("wait 5");
            assertEquals("Ghost", console.player("Dora").getDisguisedName());

            List<String> out = console.run("Dora: /undis");
            assertTrue(has(out, "You have been undisguised."), out::toString);
            // /undis deletes the whole hash, not just its name field.
            assertFalse(jedis.exists(key));
        } finally {
            // The key is deleted again even on failure, so a leftover disguise cannot reach later
            // runs.
            try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
                jedis.del(key);
            }
        }
    }

    @Test
    void a21CoinsAndGoldAreGivenToAnOnlinePlayer() {
        CoreJobServer.join(console, "Cory", Rank.DEFAULT);
        assertTrue(has(console.run("coins give Cory 250"), "250 coins have been added to your account."));
        console.run("gold give Cory 40");
        console.run("gold remove Cory 5");
        assertTrue(has(console.run("Cory: /coins"), "Coins: 250"));
        // 40 gold given minus 5 removed leaves 35, and the coins show the 250 given.
        assertTrue(has(console.run("Cory: /gold"), "Gold: 35"));
    }

    @Test
    void a22BuyingFromTheStoreTakesGoldAndLogsIt() {
        CoreJobServer.join(console, "Buyer", Rank.DEFAULT);
        // 300 gold covers the 250 gold Green Color and leaves 50.
        console.run("gold give Buyer 300");
        console.run("Buyer: /store");
        console.run("Buyer click 30"); // Cosmetics
        console.run("Buyer click 10"); // Colors
        assertTrue(has(console.run("Buyer click 11"), "opens \"Confirm buy?\"")); // Green Color
        // No, then Go Back at slot 48, returns to Cosmetics, so Colors and Green Color are picked
        // again before confirming.
        console.run("Buyer click 15"); // No
        assertTrue(has(console.run("Buyer click 48"), "opens \"Cosmetics\"")); // Go Back
        console.run("Buyer click 10");
        console.run("Buyer click 11");
        // Confirm is at slot 11 of the confirm menu, the same slot Green Color had in the menu
        // before.
        List<String> out = console.run("Buyer click 11"); // Confirm
        assertTrue(has(out, "You have bought x1 Green Color for 250 gold."), out::toString);
        // 300 − 250 = 50 gold remains, and the store log records the balance before and after.
        assertEquals(50, Profile.getByPlayer(console.player("Buyer")).getGoldcoins());
        Document log = CoreMongo.getInstance().getDatabase().getCollection("store").find(Filters.eq("uuid", console.player("Buyer").getUniqueId().toString())).first();
        assertEquals(50, log.getInteger("afterGold"));
        assertEquals(300, log.getInteger("beforeGold"));
    }

    @Test
    void a23RankBoughtDuringRankSaleLetsTheBuyerNameAFriendOnASign() {
        CoreJobServer.join(console, "Seller", Rank.HEADADMINISTRATOR); // /sale needs HEADADMINISTRATOR
        CoreJobServer.join(console, "Sam", Rank.DEFAULT);
        // The sale lasts one hour, and until a rank is bought during it, /ranksale is refused.
        assertTrue(has(console.run("Seller: /sale create rank 1h"), "Sale created!"));
        assertTrue(has(console.run("Sam: /ranksale"), "Only available when you buy a rank in 2x Rank Sale!"));
        console.run("gold give Sam 200");
        console.run("Sam: /store");
        console.run("Sam click 13"); // Ranks
        console.run("Sam click 20"); // Lifetime Ranks
        console.run("Sam click 19"); // Warrior Lifetime Rank
        // Slot 11 confirms the Warrior lifetime rank, and buying it during the sale also unlocks
        // /ranksale.
        List<String> out = console.run("Sam click 11");
        assertTrue(has(out, "you can now give a rank to a friend using /ranksale") && has(out, "[Sam] You have been granted the Warrior rank."), out::toString);
        console.run("Sam: /ranksale");
        // /ranksale asks for a name on a sign; updateSign sends lines with Friend on the second,
        // and the plugin announces Friend as the receiver.
        assertTrue(has(during(console, () -> ((CraftPlayer) console.player("Sam")).updateSign(new String[]{"Nick below", "Friend", "", ""})),
                "Sam has choose Friend to receive their Extra Rank!"));
        // Ending the sale keeps it from affecting the other store tests.
        console.run("Seller: /sale end rank");
    }

    @Test
    void a24PetIsBoughtWithCoinsThenSelected() {
        CoreJobServer.join(console, "Petra", Rank.DEFAULT);
        console.run("coins give Petra 1500");
        assertTrue(has(console.run("Petra: /pet menu"), "opens \"Pets\""));
        // The first click on an unowned pet buys it and the second selects it; 1500 given and 500
        // left means the Chicken cost 1000 coins.
        assertTrue(has(console.run("Petra click 11"), "You've purchased Chicken pet!"));
        assertTrue(has(console.run("Petra click 11"), "You've set Chicken as your pet."));
        assertEquals(500, Profile.getByPlayer(console.player("Petra")).getCoins());
        LivingEntity pet = Profile.getByPlayer(console.player("Petra")).getPetEntity();
        console.run("quit Petra");
        // Quitting removes the spawned pet, so the entity taken before the quit is dead.
        assertTrue(pet.isDead());
    }

    @Test
    void a25PerkEditorIsSavedToUtilitiesWhenAnOpClosesIt() {
        CoreJobServer.join(console, "Editor", Rank.DEFAULT);
        // The editor saves only when an op closes it, so Editor is made op first.
        console.run("op Editor");
        assertTrue(has(console.run("Editor: /editmenu kingperks"), "opens \"Editing KingPerks\""));
        assertTrue(has(console.run("Editor close"), "KingPerks inventory saved."));
        // The save lands in the utilities config under the KingPerks key.
        assertTrue(CorePlugin.getInstance().getUtilities().getConfig().contains("KingPerks"));
    }

    @Test
    void a26TagIsAddedToTheCatalogueAndGivenToAPlayer() {
        CoreJobServer.join(console, "Tagger", Rank.DEFAULT);
        assertTrue(has(console.run("tagadmin add &bCool"), "You have added Cool tag to the database."));
        // The tag id is generated, so it is found by matching the stored value &bCool in the tag
        // manager's map.
        String id = CorePlugin.getInstance().getTagManager().getTags().entrySet().stream()
                .filter(tag -> tag.getValue().equals("&bCool")).findFirst().orElseThrow().getKey();
        assertNotNull(CoreMongo.getTags().find(Filters.eq("tagId", id)).first());
        // add gives one tag by id, while addall later gives every catalogue tag, so the newly
        // added &aNeat shows in Tagger's stored tags.
        List<String> out = console.run("purchasetag add Tagger " + id);
        assertTrue(has(out, "You have added Cool to Tagger."), out::toString);
        assertEquals("&bCool", Profile.getByPlayer(console.player("Tagger")).getTags().get(id));
        console.run("tagadmin add &aNeat");
        console.run("purchasetag addall Tagger");
        assertTrue(CoreMongo.getPlayers().find(Filters.eq("uuid", console.player("Tagger").getUniqueId().toString())).first().get("tags").toString().contains("&aNeat"));
    }

    @Test
    void storeRefusesAnItemThePlayerCannotAfford() {
        CoreJobServer.join(console, "Poor", Rank.DEFAULT);
        console.run("Poor: /store");
        console.run("Poor click 30");
        console.run("Poor click 10");
        // Poor was given no gold, so picking the 250 gold Green Color is refused.
        assertTrue(has(console.run("Poor click 11"), "You do not have enough gold to buy this item."));
    }

    @Test
    void disguiseIsRefusedBelowWarrior() {
        CoreJobServer.join(console, "Plain", Rank.DEFAULT);
        // A player at DEFAULT rank is refused /disguise.
        assertTrue(has(console.run("Plain: /disguise"), "You don't have permissions to use this command"));
    }
}
