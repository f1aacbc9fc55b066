/*
 * Records each address a profile has used, with first and last seen times. updateLastSeen
 * refreshes a matching entry or appends a new one. getData writes one sub-document per address,
 * keyed by the address.
 */
package cc.lanrara.core.profile.data;

import cc.lanrara.core.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;

public class IPHistoryData {

    private final List<IPHistory> ipHistories;

    public IPHistoryData() {
        this.ipHistories = new ArrayList<>();
    }

    public Document getData() {
        Document historyDocument = new Document();
        for (IPHistory ipHistory : this.ipHistories) {
            Document dataDocument = new Document();
            dataDocument.put("firstSeen", ipHistory.getFirstSeen());
            dataDocument.put("lastSeen", ipHistory.getLastSeen());
            historyDocument.put(ipHistory.getAddress(), dataDocument);
        }
        return historyDocument;
    }

    public void updateLastSeen(String address) {
        for (IPHistory ipHistory : this.ipHistories) {
            if (ipHistory.address.equalsIgnoreCase(address.replaceAll("\\.", "-"))) {
                ipHistory.setLastSeen(TimeUtil.getCurrentDateTime());
                return;
            }
        }
        // With no match, both first and last seen take the current time, so entries added here
        // never repeat an address.
        IPHistory nameHistory = new IPHistory(address, TimeUtil.getCurrentDateTime(), TimeUtil.getCurrentDateTime());
        this.ipHistories.add(nameHistory);
    }

    public List<IPHistory> getIpHistories() {
        return ipHistories;
    }

    public static class IPHistory {

        private final String address;
        private final String firstSeen;
        private String lastSeen;

        public IPHistory(String address, String firstSeen, String lastSeen) {
            // Dots become dashes because MongoDB reads dots in field names as nested paths, and
            // getData uses the address as a key.
            this.address = address.replaceAll("\\.", "-");
            this.firstSeen = firstSeen;
            this.lastSeen = lastSeen;
        }

        public String getAddress() {
            return address;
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
