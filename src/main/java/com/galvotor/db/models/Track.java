package com.galvotor.db.models;

import com.galvotor.db.DbHelper;

/** A track of sessions (events.track_id). */
public class Track {

    public static long count(DbHelper db) {
        // No filter parameters are passed. The result is 0 when the query yields no row.
        return RowSets.count(db, "tracks", null);
    }
}
