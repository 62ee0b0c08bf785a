/*
 * Hands out one GalvotorDatabase per account name, creating it on the first request and returning
 * the cached instance afterwards; the method is synchronized so two threads cannot create two
 * databases for the same account.
 */
package com.galvotor.db1;

import android.accounts.Account;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class DatabaseModule {
    private final Context mContext;
    private final Map<String, GalvotorDatabase> mDatabases = new HashMap<>();

    public DatabaseModule(Context context) {
        mContext = context.getApplicationContext();
    }

    // one database per account
    public synchronized GalvotorDatabase provideGalvotorDatabase(Account account) {
        GalvotorDatabase database = mDatabases.get(account.name);
        if (database == null) {
            database = new GalvotorDatabase(mContext, account);
            mDatabases.put(account.name, database);
        }

        return database;
    }
}
