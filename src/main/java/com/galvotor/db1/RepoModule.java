package com.galvotor.db1;

import android.content.Context;

import com.galvotor.db1.repository.ConferenceRepository;

public class RepoModule {
    private final ConferenceRepository mConferenceRepository;

    public RepoModule(Context context, SessionManager sessionManager, DatabaseModule databaseModule) {
        // Built once here, so every caller of provideConferenceRepository shares its change ticks
        // and its running syncs.
        mConferenceRepository = new ConferenceRepository(context, sessionManager, databaseModule);
    }

    // one repository, so that every stream of it hears of its syncs
    public ConferenceRepository provideConferenceRepository() {
        return mConferenceRepository;
    }
}
