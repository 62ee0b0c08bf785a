/*
 * Builds the shared database, session and repository modules once and hands them out. Each is
 * constructed after what it depends on: the SessionManager takes the DatabaseModule, and the
 * RepoModule takes both.
 */
package com.galvotor.config;

import android.content.Context;

import com.galvotor.db1.DatabaseModule;
import com.galvotor.db1.RepoModule;
import com.galvotor.db1.SessionManager;

/**
 * The app-wide objects, made once by GalvotorApplication.
 */
public class AppComponent {
    private final DatabaseModule mDatabaseModule;
    /**
     * Config reaches this through the application's appComponent to find the current session.
     */
    private final SessionManager mSessionManager;
    private final RepoModule mRepoModule;

    public AppComponent(Context context) {
        mDatabaseModule = new DatabaseModule(context);
        mSessionManager = new SessionManager(context, mDatabaseModule);
        mRepoModule = new RepoModule(context, mSessionManager, mDatabaseModule);
    }

    public SessionManager getSessionManager() {
        return mSessionManager;
    }

    public DatabaseModule getDatabaseModule() {
        return mDatabaseModule;
    }

    public RepoModule getRepoModule() {
        return mRepoModule;
    }
}
