/*
 * Gives each instance a freshly filled conference database and runs queries on it in the form the
 * provider uses. The constructor seeds tags, account tags, users, exhibitors, booths,
 * recommendations, tracks, events, posters and related rows through insert, which tag and
 * recommend wrap. query turns loose key/value arguments into URI parameters and back into a string
 * map for DbHelper.query. column drains and closes a cursor, and ids reads its _id column.
 * writable lets tests add rows after construction.
 */
package com.galvotor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.galvotor.dbext.ConferenceSQLiteOpenHelper;
import com.galvotor.util.UriUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A conference database built through ConferenceSQLiteOpenHelper with a few rows, queried the way the app does:
 * the caller's parameters go onto a content URI with UriUtils, then back into a map of strings as
 * ConferenceProvider.queryParams gives them to the query builders.
 *
 * Current user 1 (Ann Zed). Tags 1 Topics>AI, 2 Topics>Cloud, 3 Topics, 4 Region>EU.
 */
public class ConferenceDbFixture {
    /**
     * The random UUID gives every fixture its own database name, so rows that one test adds are
     * not seen by another test's fixture.
     */
    public final String dbName = "conference_test_" + UUID.randomUUID() + ".db";
    public final DbHelper db = new DbHelper(RuntimeEnvironment.getApplication(), dbName);

    public ConferenceDbFixture() {
        // Every seed row goes into this writable database; because insertOrThrow is used, a
        // rejected row fails the constructor at once.
        SQLiteDatabase sql = ConferenceSQLiteOpenHelper.getInstance(RuntimeEnvironment.getApplication(), dbName)
                .getWritableDatabase();

        insert(sql, "tags", "id", 1, "name", "Topics>AI");
        insert(sql, "tags", "id", 2, "name", "Topics>Cloud");
        insert(sql, "tags", "id", 3, "name", "Topics");
        insert(sql, "tags", "id", 4, "name", "Region>EU");
        // Positions 1 to 3 run opposite to tag ids 3, 2, 1, so sorting by position gives Topics,
        // Topics>Cloud, Topics>AI rather than id order.
        insert(sql, "account_tags", "tag_id", 3, "type", "exhibitor", "position", 1);
        insert(sql, "account_tags", "tag_id", 2, "type", "exhibitor", "position", 2);
        insert(sql, "account_tags", "tag_id", 1, "type", "exhibitor", "position", 3);
        insert(sql, "account_tags", "tag_id", 4, "type", "user", "position", 1);

        insert(sql, "users", "id", 1, "first_name", "Ann", "last_name", "Zed", "organization", "Zeta");
        insert(sql, "users", "id", 2, "first_name", "Bob", "last_name", "Young", "organization", "Acme",
               "meeting_participant", 1);
        insert(sql, "users", "id", 3, "first_name", "Cid", "last_name", "Xu", "organization", "Beta",
               "meeting_participant", 1);
        insert(sql, "users", "id", 4, "first_name", "Dee", "last_name", "Abel", "organization", "Omega");
        // User 1 has tags 1 and 2 (tag 2 with purpose desires), user 2 has tag 1 and user 3 has
        // tag 4; these give the discover and purpose tests their matches.
        tag(sql, 1, 2, 1, null);
        tag(sql, 1, 2, 2, "desires");
        tag(sql, 2, 2, 1, null);
        tag(sql, 3, 2, 4, null);

        insert(sql, "exhibitors", "id", 10, "name", "Acme", "exhibitor", 1, "updated_at", 100);
        // Exhibitor 11 is the only row with mine set and both flags. Exhibitor 12 is a sponsor and
        // meeting participant but not an exhibitor. Exhibitor 13 has no booth.
        insert(sql, "exhibitors", "id", 11, "name", "Beta", "exhibitor", 1, "sponsor", 1, "mine", 1,
               "sponsorship_name", "Gold", "sponsorship_position", 1, "updated_at", 200);
        insert(sql, "exhibitors", "id", 12, "name", "Cobalt", "sponsor", 1, "sponsorship_name", "Silver",
               "sponsorship_position", 2, "meeting_participant", 1, "updated_at", 300);
        insert(sql, "exhibitors", "id", 13, "name", "Delta", "exhibitor", 1, "updated_at", 400);
        insert(sql, "booths", "exhibitor_id", 10, "name", "A1");
        insert(sql, "booths", "exhibitor_id", 11, "name", "B2");
        tag(sql, 10, 3, 1, null);
        tag(sql, 12, 3, 2, null);

        // User 1's weights rank 13, 10, 12. The row from id 99 is the only recommendation of 11,
        // so 11 appears only when no current_user_id limits the source.
        recommend(sql, 1, 13, 3, 0.9);
        recommend(sql, 1, 10, 3, 0.5);
        recommend(sql, 1, 12, 3, 0.3);
        recommend(sql, 99, 11, 3, 0.99);
        recommend(sql, 1, 3, 2, 0.7);

        insert(sql, "tracks", "id", 1, "name", "Main");
        insert(sql, "tracks", "id", 2, "name", "Side");
        insert(sql, "events", "id", 20, "title", "Keynote", "start", "2030-01-01T09:00:00+00:00",
               "finish", "2030-01-01T10:00:00+00:00", "track_id", 1);
        insert(sql, "events", "id", 21, "title", "Workshop", "start", "2030-01-01T09:30:00+00:00",
               "finish", "2030-01-01T11:00:00+00:00", "parent_id", 20, "track_id", 1);
        // Event 22 finished long before the others and is the only one with is_my_event. Event 21
        // is the child of 20, and -5 is the only meeting.
        insert(sql, "events", "id", 22, "title", "Opening", "start", "2000-01-01T08:00:00+00:00",
               "finish", "2000-01-01T08:30:00+00:00", "track_id", 2, "is_my_event", 1);
        insert(sql, "events", "id", 23, "title", "Breakfast", "start", "2030-01-02T07:00:00+00:00",
               "finish", "2030-01-02T08:00:00+00:00", "track_id", 2);
        insert(sql, "events", "id", -5, "title", "Meeting with Bob", "start", "2030-01-01T12:00:00+00:00",
               "finish", "2030-01-01T12:30:00+00:00", "is_meeting", 1);

        insert(sql, "maps", "id", 40, "viewer", "MAPWIZE");
        insert(sql, "posters", "id", 30, "title", "Alpha study", "institution", "Uni A", "map_id", 40,
               "location", "Hall 1", "location_id", 7, "mine", 1);
        insert(sql, "posters", "id", 31, "title", "Beta study", "institution", "Uni B");
        insert(sql, "posters", "id", 32, "title", "Gamma", "institution", "Uni A");
        // The document owned by poster 30 and the actions in states 1 and 2 for posters 30 and 31
        // feed hasCollateral and getPendingActions in the poster tests.
        insert(sql, "documents", "owner_id", 30, "owner_type_id", 7);
        insert(sql, "actions", "action_type", "POSTER_ADD", "target_id", 30, "target_type_id", 7, "state", 1);
        insert(sql, "actions", "action_type", "POSTER_ADD", "target_id", 31, "target_type_id", 7, "state", 2);
        tag(sql, 30, 7, 1, null);
        tag(sql, 32, 7, 4, null);
    }

    /**
     * Arguments alternate column and value. An odd count throws ArrayIndexOutOfBoundsException,
     * and a non-String column throws ClassCastException. Integer and Double keep their numeric
     * type and null becomes SQL NULL; anything else, Long and Boolean included, is stored as its
     * toString text.
     */
    public static void insert(SQLiteDatabase sql, String table, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            String column = (String) columnsAndValues[i];
            Object value = columnsAndValues[i + 1];
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Integer) {
                values.put(column, (Integer) value);
            } else if (value instanceof Double) {
                values.put(column, (Double) value);
            } else {
                values.put(column, value.toString());
            }
        }
        sql.insertOrThrow(table, null, values);
    }

    /**
     * A null purpose is stored as NULL, which the finders treat as a tagging with no purpose.
     */
    private static void tag(SQLiteDatabase sql, int zId, int zTypeId, int tagId, String purpose) {
        insert(sql, "taggings", "z_id", zId, "z_type_id", zTypeId, "tag_id", tagId, "purpose", purpose);
    }

    private static void recommend(SQLiteDatabase sql, int fromId, int targetId, int targetTypeId, double weight) {
        insert(sql, "recommendations", "from_id", fromId, "from_type_id", 2, "target_id", targetId,
               "target_type_id", targetTypeId, "weight", weight);
    }

    public SQLiteDatabase writable() {
        return db.getWritableDatabase();
    }

    /** Runs a query as ConferenceProvider would for a URI carrying these parameters. */
    public Cursor query(String table, String[] projection, Object... paramsKeysAndValues) {
        Map<String, Object> params = new HashMap<>();
        // A key given twice keeps its later value.
        for (int i = 0; i < paramsKeysAndValues.length; i += 2) {
            params.put((String) paramsKeysAndValues[i], paramsKeysAndValues[i + 1]);
        }
        // The base URI already carries db_id, db_name and session_id, and these reach
        // DbHelper.query along with the caller's parameters.
        Uri uri = Uri.parse("content://com.clubhouse.events.contentproviders.ConferenceProvider/" + table
                            + "?db_id=conference&db_name=" + dbName + "&session_id=");
        uri = UriUtils.appendParameters(uri, params);

        // Reading each parameter back with getQueryParameter turns every value into a string. For
        // example, "limit", 2 reaches the builders as "2", just as the provider would pass it.
        Map<String, Object> providerParams = new HashMap<>();
        for (String key : uri.getQueryParameterNames()) {
            providerParams.put(key, uri.getQueryParameter(key));
        }
        return db.query(table, projection, providerParams);
    }

    /** The values of a column, row by row; the cursor is closed. */
    public static List<String> column(Cursor cursor, String column) {
        List<String> values = new ArrayList<>();
        // The finally block closes the cursor even when getColumnIndexOrThrow throws
        // IllegalArgumentException for a missing column.
        try {
            int index = cursor.getColumnIndexOrThrow(column);
            while (cursor.moveToNext()) {
                values.add(cursor.getString(index));
            }
        } finally {
            cursor.close();
        }
        return values;
    }

    /**
     * The projection must yield an _id column; otherwise column throws after closing the cursor.
     */
    public List<String> ids(String table, String[] projection, Object... params) {
        return column(query(table, projection, params), "_id");
    }
}
