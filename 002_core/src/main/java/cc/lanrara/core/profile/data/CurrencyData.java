/*
 * Tracks a profile's gold and coin balances. Whenever a balance is raised or lowered, it fires a
 * change event carrying the old and new values. The setters change a balance without firing any
 * event, and getData writes both balances for storage.
 */
package cc.lanrara.core.profile.data;

import cc.lanrara.core.event.ProfileCoinsChangeEvent;
import cc.lanrara.core.event.ProfileGoldChangeEvent;
import cc.lanrara.core.profile.Profile;

import org.bson.Document;
import org.bukkit.Bukkit;

public class CurrencyData {

    private final Profile profile;
    private int gold;
    private int coins;

    public CurrencyData(Profile profile) {
        this.profile = profile;
        this.gold = 0;
        this.coins = 0;
    }

    public int getGold() {
        return gold;
    }

    public int getCoins() {
        return coins;
    }

    /**
     * Sets the balance directly and fires no event, unlike increaseGold and decreaseGold.
     */
    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    /**
     * For gold 100, increaseGold(25) sets the balance to 125 and fires an event with 100 and 125.
     */
    public void increaseGold(int amount) {
        int beforeGold = this.gold;
        this.gold += amount;
        Bukkit.getPluginManager().callEvent(new ProfileGoldChangeEvent(this.profile, beforeGold, this.gold));
    }

    /**
     * No lower bound is applied, so the balance can go below zero unless callers check
     * hasEnoughGold first. For example, gold 70 with 70 needed passes the check.
     */
    public void decreaseGold(int amount) {
        int beforeGold = this.gold;
        this.gold -= amount;
        Bukkit.getPluginManager().callEvent(new ProfileGoldChangeEvent(this.profile, beforeGold, this.gold));
    }

    public boolean hasEnoughGold(int needed) {
        return this.gold >= needed;
    }

    public void increaseCoins(int amount) {
        int beforeCoins = this.coins;
        this.coins += amount;
        Bukkit.getPluginManager().callEvent(new ProfileCoinsChangeEvent(this.profile, beforeCoins, this.coins));
    }

    /**
     * Like decreaseGold, this applies no bound, and the event is fired after the balance has
     * changed.
     */
    public void decreaseCoins(int amount) {
        int beforeCoins = this.coins;
        this.coins -= amount;
        Bukkit.getPluginManager().callEvent(new ProfileCoinsChangeEvent(this.profile, beforeCoins, this.coins));
    }

    public boolean hasEnoughCoins(int needed) {
        return this.coins >= needed;
    }

    public Document getData() {
        Document dataDocument = new Document();
        dataDocument.put("coins", this.coins);
        dataDocument.put("gold", this.gold);
        return dataDocument;
    }
}
