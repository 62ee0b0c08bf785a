package com.galvotor.syncadapters;

import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorService;
import com.galvotor.api.dto.SyncDTO;
import com.galvotor.api.utils.ResponseUtils;
import com.galvotor.asynctasks.SyncUiActionToNetworkTask;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.services.MyScheduleAlarmService;
import com.galvotor.uiactions.UiAction;
import com.galvotor.util.Log;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fetches one sync type of the config's conference (GET sync/{type}?since=<the server_time of that type's last answer>)
 * and stores the answer through ConferenceProvider: one batch of inserts-or-replaces and deletes, together with the
 * new server_time. ConferenceSyncAdapter and the Sync*Tasks both sync through this class.
 *
 * The rows are JSON objects keyed by column; the keys the local table has no column for are dropped, and so are the
 * tables the database does not have. Two server tables only link the user to rows of another table: they are kept
 * here (rsvps, exhibitor_roles) and set a flag on the linked rows (events.is_my_event, exhibitors.mine); the user's
 * exhibitor role makes the session's exhibitor, and a change of my schedule sets its alarms again.
 * Translations and disabled action types are copied into the conference prefs, where Config reads them.
 */
public class ConferenceSync {
    private static final String TAG = "ConferenceSync";

    // the first, full sync of a conference: its core data
    public static final int CORE_SYNC_TYPE = 1;
    // the user's actions; the queued ones are sent first
    public static final int ACTIONS_SYNC_TYPE = 1700;

    private static final String SYNC_STATUS_TABLE = "sync_status";

    // Tables of the sync itself, next to the conference's: the last server_time per sync type (void when the
    // database was made again for a new schema version), and the user's links
    private static final String[] OWN_TABLES = {
            SYNC_STATUS_TABLE + " (sync_type INTEGER PRIMARY KEY, db_version INTEGER NOT NULL, server_time INTEGER NOT NULL)",
            "rsvps (id INTEGER PRIMARY KEY, event_id INTEGER, user_id INTEGER, updated_at INTEGER NOT NULL DEFAULT 0)",
            "exhibitor_roles (id INTEGER PRIMARY KEY, exhibitor_id INTEGER, user_id INTEGER, role TEXT,"
                    + " updated_at INTEGER NOT NULL DEFAULT 0)"};

    // link table, linked table, the flag column set on the linked rows, the link's column holding their id
    private static final String[][] FLAGS = {
            {"rsvps", "events", "is_my_event", "event_id"},
            {"exhibitor_roles", "exhibitors", "mine", "exhibitor_id"}};

    private final Config mConfig;
    /**
     * Cached per instance, empty sets included: a table missing at first lookup stays ignored for
     * the life of this ConferenceSync.
     */
    private final Map<String, Set<String>> mColumns = new HashMap<>();

    public ConferenceSync(Config config) {
        mConfig = config;
    }

    /**
     * Syncs the types one after the other; returns the number of rows stored or deleted.
     */
    public int sync(int... types) throws Exception {
        return sync(null, types);
    }

    /**
     * Syncs the types one after the other, each from the given time (null: from its last answer).
     */
    public int sync(Long since, int... types) throws Exception {
        ContentProviderClient provider = mConfig.getContentResolver()
                .acquireContentProviderClient(ConferenceProvider.AUTHORITY);
        if (provider == null) {
            throw new IllegalStateException("No ConferenceProvider");
        }
        try {
            int changes = 0;
            // Types run in the given order; an exception stops the rest, while earlier types stay
            // stored.
            for (int type : types) {
                changes += sync(type, since, provider);
            }

            return changes;
        } finally {
            // The client is released even when a sync throws.
            provider.release();
        }
    }

    /**
     * Syncs one type, asking for the rows changed since the given time (null: since the type's last answer);
     * returns the number of rows stored or deleted.
     */
    public int sync(int type, Long since, ContentProviderClient provider) throws Exception {
        SQLiteDatabase db = getDatabase();
        if (type == ACTIONS_SYNC_TYPE) {
            sendQueuedActions(db);
        }
        // An explicit since overrides the stored time; 0, before any answer, asks for everything.
        long from = since != null ? since : getLastServerTime(db, type);
        SyncDTO answer = ResponseUtils.body(getService().sync(type, from));

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        Set<String> changed = new HashSet<>();
        if (answer.tables != null) {
            for (Map.Entry<String, List<JsonObject>> table : answer.tables.entrySet()) {
                Set<String> columns = getColumns(db, table.getKey());
                // Tables with no local table or no rows add no operations and are not marked
                // changed.
                if (columns.isEmpty() || table.getValue().isEmpty()) {
                    continue;
                }
                Uri uri = tableUri(table.getKey());
                for (JsonObject row : table.getValue()) {
                    operations.add(ContentProviderOperation.newInsert(uri).withValues(toValues(row, columns)).build());
                }
                changed.add(table.getKey());
            }
        }
        if (answer.deleted != null) {
            for (Map.Entry<String, List<Long>> table : answer.deleted.entrySet()) {
                if (getColumns(db, table.getKey()).isEmpty() || table.getValue().isEmpty()) {
                    continue;
                }
                Uri uri = tableUri(table.getKey());
                for (Long id : table.getValue()) {
                    // The id is passed as a selection argument, not pasted into the SQL.
                    operations.add(ContentProviderOperation.newDelete(uri)
                            .withSelection("id = ?", new String[]{String.valueOf(id)}).build());
                }
                changed.add(table.getKey());
            }
        }
        // Counted before the status row is added, so the status row is never reported as a change.
        int changes = operations.size();

        ContentValues status = new ContentValues();
        status.put("sync_type", type);
        status.put("db_version", db.getVersion());
        status.put("server_time", answer.serverTime);
        // The new server_time goes last in the same batch. If the fetch throws, nothing is written
        // and the old time stays.
        operations.add(ContentProviderOperation.newInsert(tableUri(SYNC_STATUS_TABLE)).withValues(status).build());

        for (ContentProviderResult result : provider.applyBatch(operations)) {
            // Inserts report a uri and deletes a count. A delete of an id that is not stored
            // counts 0 and is accepted.
            if (result.uri == null && (result.count == null || result.count < 0)) {
                throw new IllegalStateException("ConferenceProvider refused the rows of sync " + type);
            }
        }
        Log.v(TAG, "Sync " + type + " of " + mConfig.getDbName() + ": " + changes + " changes since " + from);

        // Runs after the batch, so the flags and prefs are built from the rows just stored.
        onChanged(db, changed);
        if (type == CORE_SYNC_TYPE) {
            // Only a successful core sync marks the conference's first sync complete.
            mConfig.setFirstSyncComplete(mConfig.getConferenceId());
        }

        return changes;
    }

    /**
     * The server_time of the last answer to that sync type, or 0 before the first.
     */
    public long getLastServerTime(int type) {
        return getLastServerTime(getDatabase(), type);
    }

    /**
     * Stores one row the API sent back (keyed by column) through ConferenceProvider.
     */
    public void store(String table, JsonObject row) {
        SQLiteDatabase db = getDatabase();
        // Keys without a column are dropped, like in sync; a refused insert throws before any
        // follow-up runs.
        if (mConfig.getContentResolver().insert(tableUri(table), toValues(row, getColumns(db, table))) == null) {
            throw new IllegalStateException("ConferenceProvider refused a row of " + table);
        }
        onChanged(db, Collections.singleton(table));
    }

    // The actions queue's own rows (negative ids: not on the server yet), oldest first, sent as the dialog sends one
    private void sendQueuedActions(SQLiteDatabase db) {
        List<SyncUiActionToNetworkTask> tasks = new ArrayList<>();
        // Rows are read before any is sent, so the cursor is closed before the tasks run. Ids -1,
        // -2 and -3 are sent in that order.
        try (Cursor queued = db.rawQuery("SELECT id, action_type, target_id, target_type_id FROM actions WHERE id < 0"
                + " ORDER BY id DESC", null)) {
            while (queued.moveToNext()) {
                UiAction action = new UiAction(mConfig, queued.getString(1), null, queued.getLong(2), queued.getInt(3));
                tasks.add(new SyncUiActionToNetworkTask(mConfig, action, queued.getLong(0)));
            }
        }
        for (SyncUiActionToNetworkTask task : tasks) {
            task.run();
        }
    }

    private GalvotorService getService() {
        return Galvotor.getInstance(mConfig.getAppConfig().getApiConfig()).getService();
    }

    private SQLiteDatabase getDatabase() {
        // Without a conference database there is nothing to sync; every public entry point fails
        // here.
        if (mConfig.getDbHelper() == null) {
            throw new IllegalStateException("No conference to sync");
        }
        SQLiteDatabase db = mConfig.getDbHelper().getWritableDatabase();
        for (String table : OWN_TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table);
        }

        return db;
    }

    private Uri tableUri(String table) {
        return mConfig.buildUri(ConferenceProvider.BASE_CONTENT_URI.buildUpon().appendPath(table).build());
    }

    private static long getLastServerTime(SQLiteDatabase db, int type) {
        // The db_version condition ignores times recorded under another schema version.
        Cursor cursor = db.rawQuery("SELECT server_time FROM " + SYNC_STATUS_TABLE + " WHERE sync_type = ? AND db_version = ?",
                new String[]{String.valueOf(type), String.valueOf(db.getVersion())});
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    // the columns of a table of the database; none when it has no such table
    private Set<String> getColumns(SQLiteDatabase db, String table) {
        Set<String> columns = mColumns.get(table);
        if (columns == null) {
            columns = new LinkedHashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + table.replaceAll("[^A-Za-z0-9_]", "") + ")", null);
            try {
                int name = cursor.getColumnIndex("name");
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(name));
                }
            } finally {
                cursor.close();
            }
            if (columns.isEmpty()) {
                // Logged once per table per instance, since the empty set is cached.
                Log.d(TAG, "No local table " + table + ": its rows are not kept");
            }
            mColumns.put(table, columns);
        }

        return columns;
    }

    static ContentValues toValues(JsonObject row, Set<String> columns) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, JsonElement> field : row.entrySet()) {
            String column = field.getKey();
            JsonElement value = field.getValue();
            if (!columns.contains(column)) {
                continue;
            }
            if (value.isJsonNull()) {
                values.putNull(column);
            } else if (value.isJsonPrimitive()) {
                JsonPrimitive primitive = value.getAsJsonPrimitive();
                // Booleans are stored as 1 or 0.
                if (primitive.isBoolean()) {
                    values.put(column, primitive.getAsBoolean() ? 1 : 0);
                } else if (primitive.isNumber() && primitive.getAsString().matches("-?\\d+")) {
                    values.put(column, primitive.getAsLong());
                } else if (primitive.isNumber()) {
                    values.put(column, primitive.getAsDouble());
                } else {
                    values.put(column, primitive.getAsString());
                }
            } else {
                // Arrays and objects are stored as their JSON text.
                values.put(column, value.toString());
            }
        }

        return values;
    }

    // What follows a change of those tables: the flags of linked rows, the prefs copies, and the provider's observers
    private void onChanged(SQLiteDatabase db, Set<String> tables) {
        // Nothing changed means no flags, prefs, alarms or notification.
        if (tables.isEmpty()) {
            return;
        }
        for (String[] flag : FLAGS) {
            // Recomputed when either the link table or the linked table changed, and only if the
            // linked table has the flag column.
            if ((tables.contains(flag[0]) || tables.contains(flag[1])) && getColumns(db, flag[1]).contains(flag[2])) {
                // Rewrites every row: 1 when its id appears in the link table, otherwise 0.
                db.execSQL("UPDATE " + flag[1] + " SET " + flag[2] + " = (id IN (SELECT " + flag[3] + " FROM " + flag[0] + "))");
            }
        }
        if (tables.contains("translations")) {
            Map<String, String> translations = new HashMap<>();
            Cursor cursor = db.rawQuery("SELECT key, value FROM translations", null);
            try {
                while (cursor.moveToNext()) {
                    // Dots become underscores; for example, "menu.title" is stored as
                    // "menu_title".
                    translations.put(cursor.getString(0).replace('.', '_'), cursor.getString(1));
                }
            } finally {
                cursor.close();
            }
            ConferencePrefs.setTranslations(mConfig.getPrefsManager(), translations);
        }
        if (tables.contains("disabled_action_types")) {
            Set<String> actionTypes = new HashSet<>();
            Cursor cursor = db.rawQuery("SELECT action_type FROM disabled_action_types", null);
            try {
                while (cursor.moveToNext()) {
                    actionTypes.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
            ConferencePrefs.setDisabledActionTypes(mConfig.getPrefsManager(), actionTypes);
        }
        if (tables.contains("exhibitor_roles")) {
            // With several roles, the highest exhibitor id wins; an empty table clears the
            // exhibitor with null.
            String exhibitorId = DatabaseUtils.stringForQuery(db, "SELECT max(exhibitor_id) FROM exhibitor_roles", null);
            mConfig.getSessionManager().setExhibitor(exhibitorId != null ? Long.valueOf(exhibitorId) : null);
        }
        // A change to the events or to my rsvps reschedules the schedule alarms.
        if (tables.contains("rsvps") || tables.contains("events")) {
            MyScheduleAlarmService.enqueueWork(mConfig.getContext(),
                    new Intent(MyScheduleAlarmService.ACTION_RESCHEDULE));
        }
        // One notification on the base URI, after the flags and prefs are already updated.
        mConfig.getContentResolver().notifyChange(ConferenceProvider.BASE_CONTENT_URI, null);
    }
}
