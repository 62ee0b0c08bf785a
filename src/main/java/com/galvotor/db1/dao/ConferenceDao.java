/*
 * Reads and writes the conferences table, storing each ConferenceDto as GSON JSON under its server
 * id and returning raw rows that callers turn back into DTOs with Conference.dto().
 */
package com.galvotor.db1.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.db1.entity.Conference;

import java.util.ArrayList;
import java.util.List;

public class ConferenceDao {
    private final SQLiteOpenHelper mDb;

    public ConferenceDao(SQLiteOpenHelper db) {
        mDb = db;
    }

    public Conference findById(Long id) {
        // The id is bound as text; a null id binds as "null", which matches no integer id, so the
        // result is null.
        try (Cursor c = mDb.getReadableDatabase().rawQuery("SELECT id, json FROM conferences WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            // The id is the primary key, so there is at most one row; the result is null when it
            // is absent.
            return c.moveToFirst() ? new Conference(c.getLong(0), c.getString(1)) : null;
        }
    }

    public List<Conference> findAll() {
        List<Conference> conferences = new ArrayList<>();
        try (Cursor c = mDb.getReadableDatabase().rawQuery("SELECT id, json FROM conferences", null)) {
            while (c.moveToNext()) {
                conferences.add(new Conference(c.getLong(0), c.getString(1)));
            }
        }
        return conferences;
    }

    public void save(ConferenceDto conference) {
        ContentValues values = new ContentValues();
        values.put("id", conference.getId());
        values.put("json", Galvotor.GSON.toJson(conference));
        // CONFLICT_REPLACE lets a conference saved again overwrite its stored JSON instead of
        // failing, so repeated syncs refresh rows rather than duplicate them.
        mDb.getWritableDatabase().insertWithOnConflict("conferences", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
