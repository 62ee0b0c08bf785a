package com.galvotor.config;

import android.content.Context;

import com.galvotor.db1.DatabaseModule;
import com.galvotor.db1.SessionManager;

/**
 * The app-wide objects, made once by GalvotorApplication.
 */
public class AppComponent {
    private final DatabaseModule mDatabaseModule;
    private final SessionManager mSessionManager;

    public AppComponent(Context context) {
        mDatabaseModule = new DatabaseModule(context);
        mSessionManager = new SessionManager(context, mDatabaseModule);
    }

    public SessionManager getSessionManager() {
        return mSessionManager;
    }

    public DatabaseModule getDatabaseModule() {
        return mDatabaseModule;
    }
}
