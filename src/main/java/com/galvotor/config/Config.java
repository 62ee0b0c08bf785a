// PLACEHOLDER (CORE stream): only the members of the CORE <-> DATA contract, so that the DATA stream compiles.
// The lead drops this file at merge.
package com.galvotor.config;

import android.content.Context;
import android.net.Uri;

import com.galvotor.db.DbHelper;

public class Config {
    private final Context mContext;

    public Config(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public DbHelper getDbHelper() {
        return null;
    }

    public String getDbName() {
        return null;
    }

    public Uri buildUri(Uri uri) {
        return uri;
    }

    public Long getUserId() {
        return null;
    }

    public Long getConferenceId() {
        return null;
    }

    public AppConfig getAppConfig() {
        return null;
    }

    public String t(int resId) {
        return null;
    }
}
