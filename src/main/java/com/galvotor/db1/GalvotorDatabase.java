/*
 * Opens one SQLite file per account holding the conferences it has seen (as JSON), the user's
 * notification settings and a log of sync runs. Each DAO factory returns a new DAO wrapped around
 * this helper, so every DAO shares the helper's connection.
 */
package com.galvotor.db1;

import android.accounts.Account;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvotor.db1.dao.ConferenceDao;
import com.galvotor.db1.dao.NotificationSettingDao;
import com.galvotor.db1.dao.SyncActionDao;

/**
 * The account's own data, apart from the conference databases: the conferences it has been on
 * the user's notification settings and the syncs of the conferences list.
 */
public class GalvotorDatabase extends SQLiteOpenHelper {
    private static final int VERSION = 1;

    public GalvotorDatabase(Context context, Account account) {
        super(context, "galvotor_" + account.name.replaceAll("[^\\w.@-]", "_") + ".db", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Rows are keyed by the server's conference id, so ConferenceDao.save can replace a
        // conference in place; json holds the whole DTO.
        db.execSQL("CREATE TABLE conferences (id INTEGER PRIMARY KEY, json TEXT NOT NULL)");
        db.execSQL("CREATE TABLE notification_settings (id INTEGER PRIMARY KEY, notification_type TEXT NOT NULL, "
                + "delivery TEXT NOT NULL)");
        // AUTOINCREMENT ids keep rising and are never reused after SyncActionDao trims rows, so
        // ORDER BY id DESC lists the latest runs first. A NULL finished_at marks a run still
        // going.
        db.execSQL("CREATE TABLE sync_actions (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL, "
                + "terms TEXT NOT NULL, started_at INTEGER NOT NULL, finished_at INTEGER, error TEXT)");
    }

    /**
     * With VERSION at 1 there is nothing to migrate; raising VERSION without adding steps here
     * keeps the version 1 tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // version 1 only
    }

    /**
     * Each call builds a new DAO; DAOs hold nothing but this helper, so one per use costs little.
     */
    public ConferenceDao conferenceDao() {
        return new ConferenceDao(this);
    }

    public NotificationSettingDao notificationSettingDao() {
        return new NotificationSettingDao(this);
    }

    public SyncActionDao syncActionDao() {
        return new SyncActionDao(this);
    }
}
