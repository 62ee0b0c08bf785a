package com.galvotor.dbext;

import android.database.Cursor;

/**
 * The rows of a query, read by column name. The getters read the cursor's current row and never move it;
 * a column absent from the projection (or NULL) reads as null, 0 or false, so one model maps rows of
 * different projections. Only {@link #close()} closes the cursor.
 */
public class AndroidDbRowSet {
    private final Cursor mCursor;

    public AndroidDbRowSet(Cursor cursor) {
        mCursor = cursor;
    }

    public Cursor getCursor() {
        return mCursor;
    }

    public int getCount() {
        // A null cursor reads as an empty result.
        return mCursor == null ? 0 : mCursor.getCount();
    }

    public boolean moveToFirst() {
        return mCursor != null && mCursor.moveToFirst();
    }

    public boolean moveToNext() {
        return mCursor != null && mCursor.moveToNext();
    }

    public void close() {
        // A second close does nothing.
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
    }

    /**
     * Checks the projection only; unlike the getters, the row position does not matter here.
     */
    public boolean hasColumn(String column) {
        return mCursor != null && mCursor.getColumnIndex(column) != -1;
    }

    private int index(String column) {
        // Before the first row or after the last, every getter returns its default instead of
        // throwing.
        if (mCursor == null || mCursor.isBeforeFirst() || mCursor.isAfterLast()) {
            return -1;
        }
        int index = mCursor.getColumnIndex(column);
        if (index == -1 || mCursor.isNull(index)) {
            return -1;
        }
        return index;
    }

    public String getString(String column) {
        int index = index(column);
        return index == -1 ? null : mCursor.getString(index);
    }

    public long getLong(String column) {
        int index = index(column);
        // Returns 0 both for an absent column and for NULL; getLongOrNull tells them apart.
        return index == -1 ? 0 : mCursor.getLong(index);
    }

    /** Null when the column is absent or NULL. */
    public Long getLongOrNull(String column) {
        int index = index(column);
        return index == -1 ? null : mCursor.getLong(index);
    }

    public int getInt(String column) {
        int index = index(column);
        return index == -1 ? 0 : mCursor.getInt(index);
    }

    /** Null when the column is absent or NULL. */
    public Double getDoubleOrNull(String column) {
        int index = index(column);
        return index == -1 ? null : mCursor.getDouble(index);
    }

    /** 1 (or any non-zero number) and "true" read as true. */
    public boolean getBoolean(String column) {
        int index = index(column);
        if (index == -1) {
            return false;
        }
        if (mCursor.getType(index) == Cursor.FIELD_TYPE_STRING) {
            String value = mCursor.getString(index);
            // "TRUE" reads true; "yes" and "2" read false.
            return "true".equalsIgnoreCase(value) || "1".equals(value);
        }
        return mCursor.getLong(index) != 0;
    }
}
