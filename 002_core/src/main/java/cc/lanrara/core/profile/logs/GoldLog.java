/*
 * Records one change to a player's gold balance as the balance before and after, a timestamp, an
 * action and an issuer. It is built either from values or from a BSON document. getData uses the
 * same keys the document constructor reads, so saved logs can be loaded back.
 */
package cc.lanrara.core.profile.logs;

import java.util.UUID;

import org.bson.Document;

public class GoldLog {

    public enum Action {
        PURCHASED,
        REMOVED,
        ADDED,
        BUY
    }

    private UUID uuid;
    private int afterGold;
    private int beforeGold;
    private long timestamp;
    private Action action;
    private String issuer;

    /**
     * A missing afterGold, beforeGold or timestamp key fails when unboxing. An unknown action name
     * throws IllegalArgumentException.
     */
    public GoldLog(Document document) {
        this.uuid = UUID.fromString(document.getString("uuid"));
        this.afterGold = document.getInteger("afterGold");
        this.beforeGold = document.getInteger("beforeGold");
        this.timestamp = document.getLong("timestamp");
        // Enum.valueOf with the class behaves the same as Action.valueOf.
        this.action = Enum.valueOf(Action.class, document.getString("action"));
        this.issuer = document.getString("issuer");
    }

    /**
     * Parameters come before then after, while the fields are set after first. Keep the call order
     * in mind.
     */
    public GoldLog(UUID uuid, int beforeGold, int afterGold, long timestamp, Action action, String issuer) {
        this.uuid = uuid;
        this.afterGold = afterGold;
        this.beforeGold = beforeGold;
        this.timestamp = timestamp;
        this.action = action;
        this.issuer = issuer;
    }

    /**
     * For example, before 20 and after 5 gives -15, and an unchanged balance gives 0.
     */
    public int getDifference() {
        return this.afterGold - beforeGold;
    }

    public Document getData() {
        Document dataDocument = new Document();
        dataDocument.put("uuid", uuid.toString());
        dataDocument.put("afterGold", afterGold);
        dataDocument.put("beforeGold", beforeGold);
        dataDocument.put("timestamp", timestamp);
        // Stores the constant's name, which the document constructor parses back into an Action.
        dataDocument.put("action", action.toString());
        dataDocument.put("issuer", issuer);

        return dataDocument;
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getAfterGold() {
        return afterGold;
    }

    public int getBeforeGold() {
        return beforeGold;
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

    public void setAfterGold(int afterGold) {
        this.afterGold = afterGold;
    }

    public void setBeforeGold(int beforeGold) {
        this.beforeGold = beforeGold;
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
