package com.galvotor.syncadapters;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.Context;

import com.galvotor.api.Session;
import com.galvotor.application.GalvotorApplication;
import com.galvotor.config.AppComponent;
import com.galvotor.config.Config;
import com.galvotor.db1.entity.Conference;

/**
 * The app's sync adapters. A sync request names its type and, optionally, the conference in its extras.
 */
public abstract class BaseSyncAdapter extends AbstractThreadedSyncAdapter {
    // int: the sync type (gaps/core.md §7); 1, the core data, when absent
    public static final String SYNC_TYPE_KEY = "sync_type";
    // long: the conference to sync; the session's conference when absent
    public static final String CONFERENCE_ID_KEY = "conference_id";
    // boolean: asked for by the app (a push, a refresh)
    public static final String MANUAL_SYNC_KEY = "manual_sync";
    // boolean: a periodic sync (SetupPeriodicSyncStep)
    public static final String PERIODIC_SYNC_KEY = "periodic_sync";
    // long, epoch ms: a periodic sync does nothing before this time
    public static final String MIN_SYNC_START_KEY = "min_sync_start";

    public BaseSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    /**
     * The Config of the account's session on the conference (the session's own when conferenceId is null), or null
     * when the account is not the session's (it was signed out) or the conference is not one of the account's.
     */
    protected Config getConfig(Account account, Long conferenceId) {
        Session session = new Config(getContext()).getCurrentSession();
        // A sync for an account other than the session's (for example, a signed-out one) gets no
        // Config and so writes nothing.
        if (session == null || !session.getAccount().equals(account)) {
            return null;
        }
        // A null or matching conference id keeps the current session without a database lookup.
        if (conferenceId != null && conferenceId != session.getConference().getId()) {
            session = getSessionForConferenceId(getContext(), conferenceId);
        }

        return session != null ? new Config(getContext(), session) : null;
    }

    /**
     * The current session moved to another of the account's conferences, or null when the account does not know it.
     */
    public static Session getSessionForConferenceId(Context context, long conferenceId) {
        // The application context must be a GalvotorApplication, or this cast throws.
        AppComponent appComponent = ((GalvotorApplication) context.getApplicationContext()).appComponent;
        Session session = appComponent.getSessionManager().session();
        if (session == null) {
            return null;
        }
        Conference conference = appComponent.getDatabaseModule().provideGalvotorDatabase(session.getAccount())
                .conferenceDao().findById(conferenceId);

        // Only the conference changes; the account and the app conference stay the session's.
        return conference != null ? new Session(session.getAccount(), conference.dto(), session.getAppConference()) : null;
    }
}
