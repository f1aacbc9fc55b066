/*
 * Holds suspect notes as a list and turns them into a BSON document for storage. Callers fill the
 * list through getSuspectNotes, and getData then writes one sub-document for each note.
 */
package cc.lanrara.core.profile.data;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;

public class SuspectData {

    private final List<SuspectNote> suspectNotes;

    public SuspectData() {
        this.suspectNotes = new ArrayList<>();
    }

    /**
     * Keys each entry by its 1-based position as a string, so two notes come out as "1" and "2".
     * An empty list gives an empty document.
     */
    public Document getData() {
        int i = 1;
        Document suspectDocument = new Document();
        for (SuspectNote suspectNoteEntry : this.suspectNotes) {
            Document dataDocument = new Document();
            dataDocument.put("note", suspectNoteEntry.getNote());
            dataDocument.put("date", suspectNoteEntry.getDateAdded());
            dataDocument.put("user", suspectNoteEntry.getCreatorName());

            // The key follows list order, so reordering or removing notes renumbers the entries
            // that come after them.
            suspectDocument.put(i + "", dataDocument);

            i++;
        }

        return suspectDocument;
    }

    /**
     * Returns the field itself rather than a copy, so anything added here shows up in the next
     * getData call.
     */
    public List<SuspectNote> getSuspectNotes() {
        return this.suspectNotes;
    }

    public static class SuspectNote {
        private final String note;
        private final String dateAdded;
        private final String creatorName;

        public SuspectNote(String note, String dateAdded, String creatorName) {
            this.note = note;
            this.dateAdded = dateAdded;
            this.creatorName = creatorName;
        }

        public String getNote() {
            return note;
        }

        public String getDateAdded() {
            return dateAdded;
        }

        public String getCreatorName() {
            return creatorName;
        }
    }

}
