package com.galvotor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.galvotor.db.querybuilders.QueryBuilder;
import com.galvotor.db.querybuilders.SqlQuery;
import com.galvotor.dbext.ConferenceSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The models' access to one conference database. Queries go through the same query builders as
 * ConferenceProvider, with the parameters turned into strings as the provider receives them.
 */
public class DbHelper {
    /**
     * notifyChange reaches only observers that registered a URI under this authority, followed by
     * the table name.
     */
    private static final String CONTENT_URI = "content://com.clubhouse.events.contentproviders.ConferenceProvider";

    private final Context mContext;
    private final String mDbName;

    public DbHelper(Context context, String dbName) {
        // Keeps the application context when there is one, so holding a DbHelper does not hold the
        // caller's Activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mDbName = dbName;
    }

    public String getDbName() {
        return mDbName;
    }

    public SQLiteDatabase getReadableDatabase() {
        // Each call asks ConferenceSQLiteOpenHelper for the helper of this database name.
        return ConferenceSQLiteOpenHelper.getInstance(mContext, mDbName).getReadableDatabase();
    }

    public SQLiteDatabase getWritableDatabase() {
        return ConferenceSQLiteOpenHelper.getInstance(mContext, mDbName).getWritableDatabase();
    }

    /** A null value stays null (no filter); other values become their string. */
    public Cursor query(String table, String[] projection, Map<String, Object> params) {
        // A new map is built, so the caller's map is left as it was. For example, {"id": 42L}
        // becomes {"id": "42"}. Null params give an empty map, which means no filters.
        Map<String, Object> stringParams = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                Object value = param.getValue();
                stringParams.put(param.getKey(), value == null ? null : value.toString());
            }
        }
        SqlQuery query = QueryBuilder.forTable(table, projection, stringParams).getSqlQuery();
        // The caller owns the returned cursor and has to close it.
        return getReadableDatabase().rawQuery(query.toSql(), query.getSelectionArgsArray());
    }

    /** Tells the provider's loaders of that table that its rows changed outside the provider. */
    public void notifyChange(String table) {
        // For example, "events" becomes CONTENT_URI + "/events".
        mContext.getContentResolver().notifyChange(Uri.parse(CONTENT_URI + "/" + table), null);
    }
}
