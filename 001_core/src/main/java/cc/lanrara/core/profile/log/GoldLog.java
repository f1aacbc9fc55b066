package cc.lanrara.core.profile.log;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import org.bson.Document;

@Getter @Setter
@AllArgsConstructor
public class GoldLog {

    private UUID uuid;
    private int afterGold;
    private int beforeGold;
    private long timestamp;
    private Action action;
    private String issuer;

    public GoldLog(Document document) {
        this.uuid = UUID.fromString(document.getString("uuid"));
        this.afterGold = document.getInteger("afterGold");
        this.beforeGold = document.getInteger("beforeGold");
        this.timestamp = document.getLong("timestamp");
        this.action = Action.valueOf(document.getString("action"));
        this.issuer = document.getString("issuer");
    }

    /**
     * Positive for a gain and negative for a loss; for example, before 50 and after 30 gives -20.
     */
    public int getDifference() {
        return afterGold - beforeGold;
    }

    public Document toDocument() {
        Document dataDocument = new Document();
        dataDocument.put("uuid", uuid.toString());
        dataDocument.put("afterGold", afterGold);
        dataDocument.put("beforeGold", beforeGold);
        dataDocument.put("timestamp", timestamp);
        dataDocument.put("action", action.toString());
        dataDocument.put("issuer", issuer);

        return dataDocument;
    }

    public enum Action {
        PURCHASED,
        REMOVED,
        ADDED,
        BUY
    }
}
