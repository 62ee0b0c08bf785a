/*
 * Helpers the models share to turn query results into objects. query wraps a DbHelper cursor in an
 * AndroidDbRowSet, and params builds the filter map it takes. first and all hand each row to a
 * Mapper and close the row set only when the caller passes close. count runs count(*) and closes
 * its cursor on every path.
 */
package com.galvotor.db.models;

import android.database.Cursor;

import com.galvotor.db.DbHelper;
import com.galvotor.dbext.AndroidDbRowSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Row mapping and finder plumbing shared by the models. */
final class RowSets {

    /**
     * Called with the row set already on a row; it reads that row and must not move the cursor,
     * because all advances it between calls.
     */
    interface Mapper<T> {
        T map(AndroidDbRowSet rowSet);
    }

    private RowSets() {
    }

    /** The first row, or null; closes the row set when asked to. */
    static <T> T first(AndroidDbRowSet rowSet, boolean close, Mapper<T> mapper) {
        try {
            return rowSet.moveToFirst() ? mapper.map(rowSet) : null;
        } finally {
            if (close) {
                rowSet.close();
            }
        }
    }

    /** Every row from the first; closes the row set only when asked to (loader-owned cursors stay open). */
    static <T> List<T> all(AndroidDbRowSet rowSet, boolean close, Mapper<T> mapper) {
        // The list is returned even when the row set has no rows, so callers get an empty list
        // rather than null.
        List<T> result = new ArrayList<>();
        try {
            if (rowSet.moveToFirst()) {
                do {
                    result.add(mapper.map(rowSet));
                } while (rowSet.moveToNext());
            }
        } finally {
            if (close) {
                rowSet.close();
            }
        }
        return result;
    }

    static AndroidDbRowSet query(DbHelper db, String table, String[] projection, Map<String, Object> params) {
        return new AndroidDbRowSet(db.query(table, projection, params));
    }

    static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        // Needs an even number of arguments with String keys in the even slots: params("id", 5,
        // "purpose", null) gives {id=5, purpose=null}. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    static long count(DbHelper db, String table, Map<String, Object> params) {
        Cursor cursor = db.query(table, new String[]{"count(*)"}, params);
        try {
            // A result with no row gives 0 instead of an exception; the finally block closes the
            // cursor whether or not a row was read.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
