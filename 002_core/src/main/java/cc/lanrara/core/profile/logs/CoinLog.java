/*
 * Records one change to a player's coin balance as the balance before and after, a timestamp, an
 * action and an issuer. It can be built from values or read back from a BSON document. getData
 * writes the same keys that the document constructor reads, so a saved log round-trips.
 */
package cc.lanrara.core.profile.logs;

import java.util.UUID;

import org.bson.Document;

public class CoinLog {

    public enum Action {
        PURCHASED,
        REMOVED,
        ADDED,
        BUY
    }

    private UUID uuid;
    private int afterCoin;
    private int beforeCoin;
    private long timestamp;
    private Action action;
    private String issuer;

    /**
     * Unboxing from getInteger and getLong throws a NullPointerException if a key is missing.
     * Action.valueOf rejects any name that is not an exact constant name.
     */
    public CoinLog(Document document) {
        this.uuid = UUID.fromString(document.getString("uuid"));
        this.afterCoin = document.getInteger("afterCoin");
        this.beforeCoin = document.getInteger("beforeCoin");
        this.timestamp = document.getLong("timestamp");
        this.action = Action.valueOf(document.getString("action"));
        this.issuer = document.getString("issuer");
    }

    /**
     * Takes before and then after as arguments, although the fields are assigned in the opposite
     * order.
     */
    public CoinLog(UUID uuid, int beforeCoin, int afterCoin, long timestamp, Action action, String issuer) {
        this.uuid = uuid;
        this.afterCoin = afterCoin;
        this.beforeCoin = beforeCoin;
        this.timestamp = timestamp;
        this.action = action;
        this.issuer = issuer;
    }

    /**
     * Positive when coins were gained and negative when lost. For example, before 100 and after
     * 150 gives 50, and the reverse gives -50.
     */
    public int getDifference() {
        return this.afterCoin - beforeCoin;
    }

    public Document getData() {
        Document dataDocument = new Document();
        dataDocument.put("uuid", uuid.toString());
        dataDocument.put("afterCoin", afterCoin);
        dataDocument.put("beforeCoin", beforeCoin);
        dataDocument.put("timestamp", timestamp);
        // toString gives the constant's name here because Action does not override it, which is
        // the form valueOf expects on load.
        dataDocument.put("action", action.toString());
        dataDocument.put("issuer", issuer);

        return dataDocument;
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getAfterCoin() {
        return afterCoin;
    }

    public int getBeforeCoin() {
        return beforeCoin;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Action getAction() {
        return action;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public void setAfterCoin(int afterCoin) {
        this.afterCoin = afterCoin;
    }

    public void setBeforeCoin(int beforeCoin) {
        this.beforeCoin = beforeCoin;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

}
