package com.galvotor.dbext;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The SQLite database of one conference and account (file name = Config.getDbName()).
 * The rows come from the sync types; every table has {@code id} and {@code updated_at} (epoch ms).
 *
 * DB_VERSION 1: the schema below. onUpgrade drops everything and creates it again: the content is a copy of
 * the server's data, so the next sync refills it.
 */
public class ConferenceSQLiteOpenHelper extends SQLiteOpenHelper {

    /**
     * Raising it wipes every conference database on its next open. There is no onDowngrade here,
     * so SQLiteOpenHelper's default throws on a lower version.
     */
    public static final int DB_VERSION = 1;

    /** Type ids of the items: 2 user, 3 exhibitor, 4 event (id < 0: meeting), 7 poster. */
    public static final String ITEMS_VIEW = "items";

    /** table -> column definitions; {@code id} and {@code updated_at} are added to every table. */
    private static final Map<String, String[]> TABLES = new LinkedHashMap<>();

    static {
        // id < 0 and is_meeting = 1: a meeting of the user; parent_id 0 = top level; start/finish ISO-8601
        table("events", "title TEXT", "start TEXT", "finish TEXT", "parent_id INTEGER NOT NULL DEFAULT 0",
              "track_id INTEGER", "is_meeting INTEGER NOT NULL DEFAULT 0", "is_my_event INTEGER NOT NULL DEFAULT 0",
              "icon_uri TEXT");
        table("tracks", "name TEXT");
        // one row per company; exhibitor / sponsor say in which lists it appears; mine = the user's own (sync 301)
        table("exhibitors", "name TEXT", "sort_name TEXT", "exhibitor INTEGER NOT NULL DEFAULT 0",
              "sponsor INTEGER NOT NULL DEFAULT 0", "sponsorship_name TEXT", "sponsorship_position INTEGER",
              "mine INTEGER NOT NULL DEFAULT 0", "meeting_participant INTEGER NOT NULL DEFAULT 0", "icon_uri TEXT");
        table("booths", "exhibitor_id INTEGER", "name TEXT");
        table("users", "first_name TEXT", "last_name TEXT", "organization TEXT", "state TEXT", "country_name TEXT",
              "reviewed_state TEXT NOT NULL DEFAULT 'unreviewed'", "meeting_participant INTEGER NOT NULL DEFAULT 0",
              "icon_uri TEXT", "speaker INTEGER NOT NULL DEFAULT 0");
        table("posters", "title TEXT", "institution TEXT", "group_id INTEGER", "group_names TEXT", "location TEXT",
              "location_id INTEGER", "map_id INTEGER", "mine INTEGER NOT NULL DEFAULT 0", "icon_uri TEXT");
        // the library: a document owned by an item (owner_type_id 2/3/4/7)
        table("documents", "owner_id INTEGER", "owner_type_id INTEGER", "title TEXT", "url TEXT");
        // the queue of the user's actions not yet synced: state 1 = pending, other = failed (error)
        table("actions", "action_type TEXT", "from_id INTEGER", "from_type_id INTEGER", "target_id INTEGER",
              "target_type_id INTEGER", "state INTEGER", "error TEXT");
        table("recommendations", "from_id INTEGER", "from_type_id INTEGER", "target_id INTEGER",
              "target_type_id INTEGER", "current_state TEXT", "weight REAL");
        // name is the full path "Parent>Child"
        table("tags", "name TEXT");
        // type: event, poster, user, exhibitor, recommendation
        table("account_tags", "tag_id INTEGER", "type TEXT", "position INTEGER");
        // the tags of an item; purpose e.g. "desires" (null = plain tag)
        table("taggings", "z_id INTEGER", "z_type_id INTEGER", "tag_id INTEGER", "purpose TEXT");
        // client_id = the Mapwize place id; target = the exhibitor (3), event (4) or poster (7) at that place
        table("features", "client_id TEXT", "map_id INTEGER", "name TEXT", "target_id INTEGER", "target_type_id INTEGER");
        table("maps", "name TEXT", "image_url TEXT", "viewer TEXT NOT NULL DEFAULT 'ZMAP'", "mapwize_venue_id TEXT", "mapwize_api_key TEXT");
        // Only id and updated_at.
        table("locations");
        table("menu_items", "label TEXT", "icon TEXT", "action_type TEXT NOT NULL DEFAULT ''",
              "authentication_required INTEGER NOT NULL DEFAULT 0", "parameters TEXT", "position INTEGER",
              "parent_id INTEGER NOT NULL DEFAULT 0");
        table("notes", "about_id INTEGER", "about_type_id INTEGER", "about_name TEXT", "content TEXT");
        // a comment is a post of post_type "comment" whose parent_id is the post it comments on
        table("posts", "post_type TEXT", "subject TEXT", "content TEXT", "image_uri TEXT", "parent_id INTEGER");
        table("event_participants", "event_id INTEGER", "z_id INTEGER", "z_type_id INTEGER",
              "state TEXT NOT NULL DEFAULT ''", "name TEXT", "icon_uri TEXT");
        table("pending_survey_targets", "target_z_id INTEGER", "target_z_type_id INTEGER", "survey_title TEXT",
              "display_value TEXT", "survey_link_url TEXT");
        table("ui_sections", "type TEXT", "section_type TEXT", "position INTEGER", "count INTEGER");
        table("messages", "from_id INTEGER", "from_name TEXT", "subject TEXT", "body TEXT", "read INTEGER NOT NULL DEFAULT 0",
              "created_at TEXT");
        // the user's contacts (sync 500): contact_id = the users row of the contact
        table("contacts", "contact_id INTEGER");
        table("notifications", "title TEXT", "body TEXT", "url TEXT", "created_at TEXT");
        table("banners");
        table("translations", "key TEXT", "value TEXT");
        table("disabled_action_types", "action_type TEXT");
    }

    /**
     * Each entry is spliced after ON and also names its index. Runs of characters other than a-z
     * and _ become "_", so "events (parent_id)" gives index_events_parent_id_. Entries must still
     * differ after this, or CREATE INDEX fails on a duplicate name.
     */
    private static final String[] INDEXES = {
            "events (parent_id)", "booths (exhibitor_id)", "documents (owner_type_id, owner_id)",
            "actions (target_type_id, target_id)", "recommendations (target_type_id, target_id)",
            "account_tags (type)", "taggings (z_type_id, z_id)", "taggings (tag_id)", "features (client_id)",
            "notes (about_type_id, about_id)", "event_participants (event_id)",
            "pending_survey_targets (target_z_type_id, target_z_id)"};

    /**
     * Column names come from the first SELECT. The type ids must match the ITEMS_VIEW list. A user
     * with only last_name "Li" shows "Li", and a user with neither name shows "".
     */
    private static final String ITEMS_VIEW_SQL = "CREATE VIEW " + ITEMS_VIEW + " AS "
            + "SELECT id AS z_id, 2 AS z_type_id, TRIM(IFNULL(first_name, '') || ' ' || IFNULL(last_name, '')) AS display_value,"
            + " icon_uri, meeting_participant, updated_at FROM users"
            + " UNION ALL SELECT id, 3, name, icon_uri, meeting_participant, updated_at FROM exhibitors"
            + " UNION ALL SELECT id, 4, title, icon_uri, 0, updated_at FROM events"
            + " UNION ALL SELECT id, 7, title, icon_uri, 0, updated_at FROM posters";

    /**
     * One helper per file name for the process lifetime, shared by all callers and never removed
     * here.
     */
    private static final Map<String, ConferenceSQLiteOpenHelper> INSTANCES = new HashMap<>();

    /**
     * TABLES keeps the order of these calls, and onCreate and onUpgrade walk the tables in it.
     */
    private static void table(String name, String... columns) {
        TABLES.put(name, columns);
    }

    public static synchronized ConferenceSQLiteOpenHelper getInstance(Context context, String dbName) {
        ConferenceSQLiteOpenHelper helper = INSTANCES.get(dbName);
        if (helper == null) {
            // Uses the application context, as the helper outlives any Activity in the static map.
            helper = new ConferenceSQLiteOpenHelper(context.getApplicationContext(), dbName);
            INSTANCES.put(dbName, helper);
        }
        return helper;
    }

    /** The column names of a table or of the items view, or null for an unknown name. */
    public static Set<String> columnsOf(String table) {
        if (ITEMS_VIEW.equals(table)) {
            // Kept by hand in step with ITEMS_VIEW_SQL.
            return new LinkedHashSet<>(Arrays.asList("z_id", "z_type_id", "display_value", "icon_uri",
                                                               "meeting_participant", "updated_at"));
        }
        String[] definitions = TABLES.get(table);
        if (definitions == null) {
            return null;
        }
        Set<String> columns = new LinkedHashSet<>();
        columns.add("id");
        for (String definition : definitions) {
            // "parent_id INTEGER NOT NULL DEFAULT 0" gives "parent_id". A definition without a
            // space would throw here.
            columns.add(definition.substring(0, definition.indexOf(' ')));
        }
        columns.add("updated_at");
        return Collections.unmodifiableSet(columns);
    }

    private ConferenceSQLiteOpenHelper(Context context, String dbName) {
        super(context, dbName, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Map.Entry<String, String[]> table : TABLES.entrySet()) {
            // id is the rowid alias and may be negative, as meetings are.
            StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table.getKey())
                    .append(" (id INTEGER PRIMARY KEY");
            for (String column : table.getValue()) {
                sql.append(", ").append(column);
            }
            // Rows written without updated_at get 0.
            sql.append(", updated_at INTEGER NOT NULL DEFAULT 0)");
            db.execSQL(sql.toString());
        }
        for (String index : INDEXES) {
            String name = "index_" + index.replaceAll("[^a-z_]+", "_");
            db.execSQL("CREATE INDEX " + name + " ON " + index);
        }
        // The view comes last, after the tables it selects from.
        db.execSQL(ITEMS_VIEW_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The view goes first, before the tables it reads.
        db.execSQL("DROP VIEW IF EXISTS " + ITEMS_VIEW);
        // Only tables still in TABLES are dropped; one removed from it stays in the file. IF
        // EXISTS lets a database lacking a table upgrade.
        for (String table : TABLES.keySet()) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }
}
