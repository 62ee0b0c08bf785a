package com.galvotor.config;

import com.galvotor.api.ApiConfig;
import com.galvotor.db.DbHelper;

/**
 * What background work needs of a session: how to reach its conference's API, and its conference database.
 */
public class AppConfig {
    private final ApiConfig mApiConfig;
    private final DbHelper mDbHelper;

    /**
     * Both values are fixed at construction. Config.getAppConfig builds a new AppConfig on every
     * call.
     */
    public AppConfig(ApiConfig apiConfig, DbHelper dbHelper) {
        mApiConfig = apiConfig;
        mDbHelper = dbHelper;
    }

    public ApiConfig getApiConfig() {
        return mApiConfig;
    }

    public DbHelper getDbHelper() {
        return mDbHelper;
    }
}
