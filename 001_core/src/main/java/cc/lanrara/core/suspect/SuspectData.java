/*
 * Holds a player's suspect notes in insertion order and turns them into a BSON document for
 * storage; each note keeps its text, date string and creator name as given.
 */
package cc.lanrara.core.suspect;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;

public class SuspectData {
    private final List<SuspectNote> suspectNotes = new ArrayList<>();

    /**
     * Keys are list positions counted from 1, as strings, so three notes give "1", "2" and "3",
     * each mapping to a sub-document with note, date and user; an empty list gives an empty
     * document.
     */
    public Document getData() {
        Document suspectDocument = new Document();
        int id = 1;
        for ( SuspectNote suspectNoteEntry : this.suspectNotes ) {
            Document data = new Document();
            data.put( "note" , suspectNoteEntry.getNote( ) );
            data.put( "date" , suspectNoteEntry.getDateAdded( ) );
            data.put( "user" , suspectNoteEntry.getCreatorName( ) );
            suspectDocument.put( id + "" , data );
            id += 1;
        }
        return suspectDocument;
    }

    public List<SuspectNote> getSuspectNotes() {
        return suspectNotes;
    }

    public static class SuspectNote{
        private final String note,dateAdded,creatorName;

        public SuspectNote( String note, String dateAdded,String creatorName) {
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
