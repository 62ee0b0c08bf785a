/*
 * Counts the rows of the booths table, with no filter.
 */
package com.galvotor.db.models;

import com.galvotor.db.DbHelper;

/** An exhibitor's booth (booths.exhibitor_id). */
public class Booth {

    public static long count(DbHelper db) {
        return RowSets.count(db, "booths", null);
    }
}
