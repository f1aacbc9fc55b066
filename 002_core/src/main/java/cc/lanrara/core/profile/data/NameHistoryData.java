/*
 * Records each username a profile has used, with first and last seen times. updateLastSeen
 * refreshes a matching entry or appends a new one. getData writes one sub-document per name, keyed
 * by the name.
 */
package cc.lanrara.core.profile.data;

import cc.lanrara.core.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;

public class NameHistoryData {

    /**
     * getNameHistories returns this list itself, so entries added through it also appear in
     * getData.
     */
    private final List<NameHistory> nameHistories;

    public NameHistoryData() {
        this.nameHistories = new ArrayList<>();
    }

    public Document getData() {
        Document historyDocument = new Document();
        for (NameHistory nameHistory : this.nameHistories) {
            Document dataDocument = new Document();
            dataDocument.put("firstSeen", nameHistory.getFirstSeen());
            dataDocument.put("lastSeen", nameHistory.getLastSeen());
            historyDocument.put(nameHistory.getName(), dataDocument);
        }
        return historyDocument;
    }

    public void updateLastSeen(String username) {
        for (NameHistory nameHistory : this.nameHistories) {
            // Names compare case-insensitively, so a later "steve" updates an entry stored as
            // "Steve", which keeps the casing it was first seen with.
            if (nameHistory.name.equalsIgnoreCase(username)) {
                nameHistory.setLastSeen(TimeUtil.getCurrentDateTime());
                return;
            }
        }
        // A name not seen before gets the current time as both its first and last seen time.
        NameHistory nameHistory = new NameHistory(username, TimeUtil.getCurrentDateTime(), TimeUtil.getCurrentDateTime());
        this.nameHistories.add(nameHistory);
    }

    public List<NameHistory> getNameHistories() {
        return nameHistories;
    }

    public static class NameHistory {

        private final String name;
        private final String firstSeen;
        private String lastSeen;

        public NameHistory(String name, String firstSeen, String lastSeen) {
            this.name = name;
            this.firstSeen = firstSeen;
            this.lastSeen = lastSeen;
        }

        public String getName() {
            return name;
        }

        public String getFirstSeen() {
            return firstSeen;
        }

        public String getLastSeen() {
            return lastSeen;
        }

        public void setLastSeen(String lastSeen) {
            this.lastSeen = lastSeen;
        }
    }
}
