package com.galvotor.services;

import android.support.v4.app.JobIntentService;

import com.galvotor.api.Session;
import com.galvotor.syncadapters.BaseSyncAdapter;

/**
 * The app's background work queues; the work may be for another conference of the account than the current one.
 */
public abstract class GalvotorJobIntentService extends JobIntentService {

    // The current session moved to that conference of the account, or null when the account does not know it
    public Session getSessionForConferenceId(long conferenceId) {
        // The service itself is the context; BaseSyncAdapter reaches the app component through its
        // application context.
        return BaseSyncAdapter.getSessionForConferenceId(this, conferenceId);
    }
}
