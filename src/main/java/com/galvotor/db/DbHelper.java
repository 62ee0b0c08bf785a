// PLACEHOLDER (DATA stream): the lead replaces this file with the DATA stream's DbHelper at merge.
package com.galvotor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DbHelper {
    private final Context mContext;
    private final String mDbName;

    public DbHelper(Context context, String dbName) {
        mContext = context;
        mDbName = dbName;
    }

    public String getDbName() {
        return mDbName;
    }

    public SQLiteDatabase getReadableDatabase() {
        throw new UnsupportedOperationException("PLACEHOLDER (DATA stream)");
    }

    public SQLiteDatabase getWritableDatabase() {
        throw new UnsupportedOperationException("PLACEHOLDER (DATA stream)");
    }
}
