/*
 * When the config allows an anonymous account, records the app's version code, fetches a fixed
 * conference from the anonymous root service and logs in an anonymous user against it.
 */
package com.galvotor.steps;

import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.db1.SessionManager;

public class SetupAppStateStep extends Step
{
    private Config config;
    private SessionManager sessionManager;

    public SetupAppStateStep(Config config, SessionManager sessionManager)
    {
        this.config = config;
        this.sessionManager = sessionManager;
    }

    @Override
    public void execute() throws Exception
    {
        if(config.canAddAnonymousAccount())
        {
            // The version is written before the network call, so it is stored even if the fetch or
            // the login throws out of execute.
            GlobalPrefs.setAppVersion(config.getPrefsManager(), config.getAppInfo().getVersionCode());
            ConferenceDto conferenceDto =  config.anonymousRootGalvotorService().conference("com.clubhouse.events").body();
            config.login(UserDTO.anonymousUser(), conferenceDto);
        }
    }
}
