/*
 * Logs each sync run of a type in sync_actions. start inserts an open row and trims the type's
 * log, finish stamps the end time and error, and findFinished lists closed runs newest first.
 * ConferenceRepository reads that list to judge freshness and to report failures.
 */
package com.galvotor.db1.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvotor.db1.vo.SyncAction;

import java.util.ArrayList;
import java.util.List;

public class SyncActionDao {
    // the syncs kept per type
    private static final int KEPT = 20;

    private final SQLiteOpenHelper mDb;

    public SyncActionDao(SQLiteOpenHelper db) {
        mDb = db;
    }

    // records a sync that starts now; returns its id
    public long start(String type, String terms, long startedAt) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("terms", terms);
        values.put("started_at", startedAt);
        long id = mDb.getWritableDatabase().insert("sync_actions", null, values);
        // Keeps only the KEPT newest ids of this type, counting the row just inserted. With 20
        // rows stored, inserting a 21st deletes the oldest, whether finished or not.
        mDb.getWritableDatabase().delete("sync_actions", "type = ? AND id NOT IN "
                + "(SELECT id FROM sync_actions WHERE type = ? ORDER BY id DESC LIMIT " + KEPT + ")",
                new String[]{type, type});
        return id;
    }

    /**
     * A null error marks the run as successful; an id already trimmed updates no row.
     */
    public void finish(long id, long finishedAt, String error) {
        ContentValues values = new ContentValues();
        values.put("finished_at", finishedAt);
        values.put("error", error);
        mDb.getWritableDatabase().update("sync_actions", values, "id = ?", new String[]{String.valueOf(id)});
    }

    // the finished syncs of the type, latest first
    public List<SyncAction> findFinished(String type) {
        List<SyncAction> actions = new ArrayList<>();
        try (Cursor c = mDb.getReadableDatabase().rawQuery("SELECT id, type, terms, started_at, finished_at, error "
                + "FROM sync_actions WHERE type = ? AND finished_at IS NOT NULL ORDER BY id DESC", new String[]{type})) {
            while (c.moveToNext()) {
                // finished_at is never NULL here because of the filter; error is read as null when
                // NULL, meaning success.
                actions.add(new SyncAction(c.getLong(0), c.getString(1), c.getString(2), c.getLong(3), c.getLong(4),
                        c.isNull(5) ? null : c.getString(5)));
            }
        }
        return actions;
    }
}
