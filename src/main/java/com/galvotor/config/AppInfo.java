/*
 * Reports app identity from fixed constants and resource flags. isGalvotorApp and isExhibitorApp
 * compare their constants to a fixed literal, so with these values both return false and
 * isBrandedApp returns true.
 */
package com.galvotor.config;

import android.content.Context;
import android.os.Build;

import com.galvotor.R;

public class AppInfo {
    public static final String DEFAULT_PACKAGE   = "com.galvotor.galvotor";
    public static final String EXHIBITOR_PACKAGE = "com.galvotor.exhibitor";
    /**
     * Built once when the class loads, embedding the device's Android release string.
     */
    public static final String DEFAULT_USER_AGENT = "Galvotor (Android " + Build.VERSION.RELEASE + ") com.clubhouse.events/1555 (15.55.1)";

    private Context mContext;

    public boolean isBrandedApp() {
        return (!isGalvotorApp()) && (!isExhibitorApp());
    }

    public AppInfo(Context pContext) {
        // Keeps the application context rather than the caller's, so this object does not hold a
        // shorter-lived context such as an activity.
        this.mContext = pContext.getApplicationContext();
    }

    public String getApplicationName() {
        return this.mContext.getResources().getString(R.string.app_name);
    }

    public boolean isGalvotorApp() {
        return DEFAULT_PACKAGE.equals("com.clubhouse.events");
    }

    public boolean isExhibitorApp() {
        return EXHIBITOR_PACKAGE.equals("com.clubhouse.events");
    }

    public String getUserAgent() {
        return DEFAULT_USER_AGENT;
    }

    public Integer getVersionCode() {
        return 1555;
    }

    public String getVersionName(){
        return "15.55.1";
    }

    /**
     * Both feature flags come from boolean resources, so they can differ per build resource set.
     */
    public boolean isPostToChatterEnabled(){
        return this.mContext.getResources().getBoolean(R.bool.config_post_to_chatter_enabled);
    }

    public boolean isGimbalEnabled(){return this.mContext.getResources().getBoolean(R.bool.config_gimbal_enabled);}
}
