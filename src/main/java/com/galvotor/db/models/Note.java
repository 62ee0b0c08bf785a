/*
 * Looks up the user's note about one item by about id and about type id and returns it as an
 * object that can only be read.
 */
package com.galvotor.db.models;

import com.galvotor.db.DbHelper;
import com.galvotor.dbext.AndroidDbRowSet;

/** The user's note about an item (one per about_id + about_type_id). */
public class Note {
    private long mId;
    private long mAboutId;
    private int mAboutTypeId;
    private String mAboutName;
    private String mContent;

    /**
     * A null aboutId returns null without a query. Both ids filter the notes table, and only the
     * first row is used, with the row set closed.
     */
    public static Note findByAboutIdAndAboutTypeId(DbHelper db, Long aboutId, int aboutTypeId) {
        if (aboutId == null) {
            return null;
        }
        return RowSets.first(RowSets.query(db, "notes", null, RowSets.params("about_id", aboutId,
                                                                               "about_type_id", aboutTypeId)),
                             true, new RowSets.Mapper<Note>() {
            @Override
            public Note map(AndroidDbRowSet rowSet) {
                Note note = new Note();
                note.mId = rowSet.getLong("id");
                note.mAboutId = rowSet.getLong("about_id");
                note.mAboutTypeId = rowSet.getInt("about_type_id");
                note.mAboutName = rowSet.getString("about_name");
                note.mContent = rowSet.getString("content");
                return note;
            }
        });
    }

    public long getId() {
        return mId;
    }

    public long getAboutId() {
        return mAboutId;
    }

    public int getAboutTypeId() {
        return mAboutTypeId;
    }

    public String getAboutName() {
        return mAboutName;
    }

    public String getContent() {
        return mContent;
    }
}
