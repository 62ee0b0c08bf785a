/*
 * Static accessors over the app-wide SharedPreferences file that PrefsManager supplies. Each
 * setter writes its key or keys with apply, which updates memory at once and writes the disk file
 * in the background. Each getter returns a fixed default when its key is absent. The four
 * auth-cache keys are written in one edit and removed in one edit.
 */
package com.galvotor.db.prefs;

import android.content.SharedPreferences;

/**
 * Settings of the whole app, whatever the conference.
 */
public class GlobalPrefs {
    /**
     * Returned whenever no template has been stored; the "{host}" placeholder is left in place for
     * the caller to replace.
     */
    public static final String DEFAULT_API_URL_TEMPLATE = "https://{host}/api/";

    private static final String API_URL_TEMPLATE = "api_url_template";
    private static final String APP_STATE_INVALID = "app_state_invalid";
    private static final String GIMBAL_PERMISSION_CHECK_REQUIRED = "gimbal_permission_check_required";
    private static final String APP_LINK_URL = "app_link_url";
    private static final String BRANCH_PARAMS = "branch_params";
    private static final String CACHED_EMAIL = "cached_email";
    private static final String CACHED_PASSWORD = "cached_password";
    private static final String CACHED_TOKEN = "cached_token";
    private static final String CACHED_CONFERENCE_ID = "cached_conference_id";
    private static final String APP_VERSION = "app_version";

    /**
     * Every accessor reads through here, so all of these keys go to the global file and never to a
     * conference file.
     */
    private static SharedPreferences prefs(PrefsManager p) {
        return p.getGlobalPrefs();
    }

    // The API base URL; "{host}" stands for the host of the conference (or the root host)
    public static String getApiUrlTemplate(PrefsManager p) {
        return prefs(p).getString(API_URL_TEMPLATE, DEFAULT_API_URL_TEMPLATE);
    }

    public static void setApiUrlTemplate(PrefsManager p, String template) {
        prefs(p).edit().putString(API_URL_TEMPLATE, template).apply();
    }

    public static boolean isAppStateInvalid(PrefsManager p) {
        // false until a setter stores a value.
        return prefs(p).getBoolean(APP_STATE_INVALID, false);
    }

    public static void setAppStateInvalid(PrefsManager p, boolean invalid) {
        prefs(p).edit().putBoolean(APP_STATE_INVALID, invalid).apply();
    }

    public static boolean isGimbalPermissionCheckRequired(PrefsManager p) {
        return prefs(p).getBoolean(GIMBAL_PERMISSION_CHECK_REQUIRED, false);
    }

    public static void setGimbalPermissionCheckRequired(PrefsManager p, boolean required) {
        prefs(p).edit().putBoolean(GIMBAL_PERMISSION_CHECK_REQUIRED, required).apply();
    }

    public static String getAppLinkUrl(PrefsManager p) {
        return prefs(p).getString(APP_LINK_URL, null);
    }

    public static void setAppLinkUrl(PrefsManager p, String url) {
        prefs(p).edit().putString(APP_LINK_URL, url).apply();
    }

    public static String getBranchParams(PrefsManager p) {
        return prefs(p).getString(BRANCH_PARAMS, null);
    }

    public static void setBranchParams(PrefsManager p, String json) {
        prefs(p).edit().putString(BRANCH_PARAMS, json).apply();
    }

    // Credentials kept across a forced logout (upgrade or invalid state), to sign the user in again
    public static void cacheAuthInfo(PrefsManager p, String email, String password, String token, Long conferenceId) {
        // A single editor and a single apply write all four keys together. A null conferenceId is
        // stored as -1, the same value getCachedConferenceId returns when nothing is cached, so
        // the two cases read back alike.
        prefs(p).edit()
                .putString(CACHED_EMAIL, email)
                .putString(CACHED_PASSWORD, password)
                .putString(CACHED_TOKEN, token)
                .putLong(CACHED_CONFERENCE_ID, conferenceId != null ? conferenceId : -1L)
                .apply();
    }

    public static String getCachedEmail(PrefsManager p) {
        return prefs(p).getString(CACHED_EMAIL, null);
    }

    public static String getCachedPassword(PrefsManager p) {
        return prefs(p).getString(CACHED_PASSWORD, null);
    }

    // -1 when none (never null: the caller compares it with -1)
    public static Long getCachedConferenceId(PrefsManager p) {
        // getLong returns a primitive that is boxed here, so the result is never null; -1 stands
        // for both no cache and a cached null id.
        return prefs(p).getLong(CACHED_CONFERENCE_ID, -1L);
    }

    public static void clearAuthInfoFromCache(PrefsManager p) {
        // Removes the same four keys that cacheAuthInfo writes, in one edit.
        prefs(p).edit()
                .remove(CACHED_EMAIL)
                .remove(CACHED_PASSWORD)
                .remove(CACHED_TOKEN)
                .remove(CACHED_CONFERENCE_ID)
                .apply();
    }

    // Version code of the app that set up the current state; null before the first setup
    public static Integer getAppVersion(PrefsManager p) {
        // contains separates a missing key from a stored 0, so null means no version was ever set,
        // while a stored 0 is returned as 0.
        return prefs(p).contains(APP_VERSION) ? prefs(p).getInt(APP_VERSION, 0) : null;
    }

    public static void setAppVersion(PrefsManager p, Integer versionCode) {
        // versionCode must not be null, because putInt takes an int and the Integer is unboxed.
        prefs(p).edit().putInt(APP_VERSION, versionCode).apply();
    }
}
