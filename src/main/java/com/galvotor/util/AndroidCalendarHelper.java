package com.galvotor.util;

import com.galvotor.db.prefs.PrefsManager;

/**
 * Whether my schedule is copied into the device calendar (SyncCalendarTask); a setting of the conference.
 */
public class AndroidCalendarHelper {
    private static final String CALENDAR_SYNC = "calendar_sync";

    private final PrefsManager mPrefsManager;

    public AndroidCalendarHelper(PrefsManager prefsManager) {
        mPrefsManager = prefsManager;
    }

    public boolean isSyncable() {
        // Kept in the conference's prefs, so each conference has its own flag; it is off until
        // set.
        return mPrefsManager.getConferencePrefs().getBoolean(CALENDAR_SYNC, false);
    }

    public void setSyncFlag(boolean syncable) {
        // apply() writes to disk later, but isSyncable sees the new value at once.
        mPrefsManager.getConferencePrefs().edit().putBoolean(CALENDAR_SYNC, syncable).apply();
    }
}
