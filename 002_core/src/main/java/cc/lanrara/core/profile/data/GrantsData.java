/*
 * Serialises a profile's grant list into a document whose keys are each grant's position, counted
 * from one.
 */
package cc.lanrara.core.profile.data;

import cc.lanrara.core.group.grants.Grant;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;

public class GrantsData {

    private final List<Grant> userGrants = new ArrayList<>();

    public Document getData() {
        // Numbering starts at 1 and follows list order, so three grants become the keys "1", "2"
        // and "3".
        int i = 1;
        Document grantDocument = new Document();
        for (Grant grantEntry : userGrants) {
            Document dataDocument = new Document();
            dataDocument.put("groupName", grantEntry.getGroup().getRankName());
            // Each grant needs a group and a creator profile, since the group's rank name and the
            // creator's UUID are read unconditionally.
            dataDocument.put("grantCreator", grantEntry.getCreatorProfile().getUuid().toString());
            dataDocument.put("grantStart", grantEntry.getStartTime());
            dataDocument.put("grantEnd", grantEntry.getEndTime());
            dataDocument.put("grantAddReason", grantEntry.getReason());

            if (grantEntry.getRemover() != null) {
                dataDocument.put("grantRemover", grantEntry.getRemover().getUuid().toString());
            }
            // The remove time is stored only when it is greater than 1, so a value of 0 or 1
            // leaves the key out, just as a missing remover or reason does.
            if (grantEntry.getRemoveTime() > 1L) {
                dataDocument.put("grantRemoveTime", grantEntry.getRemoveTime());
            }
            if (grantEntry.getRemoveReason() != null) {
                dataDocument.put("grantRemoveReason", grantEntry.getRemoveReason());
            }
            grantDocument.put(i + "", dataDocument);
            i++;
        }
        return grantDocument;
    }

    public List<Grant> getUserGrants() {
        return userGrants;
    }
}
