package com.galvotor.db.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences: one file for the whole app (read by GlobalPrefs) and one per conference
 * (read by ConferencePrefs and Theme).
 */
public class PrefsManager {
    private static final String GLOBAL_PREFS_NAME = "galvotor_global_prefs";

    private final SharedPreferences mGlobalPrefs;
    private final SharedPreferences mConferencePrefs;

    public PrefsManager(Context context, Long conferenceId) {
        // The global file has the same name whatever the conference, so its values survive
        // conference switches.
        mGlobalPrefs = context.getSharedPreferences(GLOBAL_PREFS_NAME, Context.MODE_PRIVATE);
        // One file per conference id. For example id 42 uses "conference_42_prefs", and every
        // PrefsManager made with a null id shares "conference_none_prefs".
        mConferencePrefs = context.getSharedPreferences(
                "conference_" + (conferenceId != null ? conferenceId : "none") + "_prefs", Context.MODE_PRIVATE);
    }

    public SharedPreferences getGlobalPrefs() {
        return mGlobalPrefs;
    }

    public SharedPreferences getConferencePrefs() {
        return mConferencePrefs;
    }
}
