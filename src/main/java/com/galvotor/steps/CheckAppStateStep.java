/*
 * Runs only when the config reports a pending upgrade or an invalid state, and then resets the
 * session. If a real, non-anonymous account is signed in, its email, password, token and
 * conference id are first written to the global prefs, before the logout. This lets a later step
 * sign back in with them: SetupUserAndConferenceStep reads a cached email, password and conference
 * id and then clears that cache. The step then logs out and updates two prefs flags.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.db1.SessionManager;
import com.galvotor.services.NotificationSyncService;
import com.galvotor.util.Log;

public class CheckAppStateStep extends Step
{
    private static final String TAG = "CheckAppStateStep";

    private Config config;
    private SessionManager sessionManager;

    public CheckAppStateStep(Config config, SessionManager sessionManager)
    {
        this.config = config;
        this.sessionManager = sessionManager;
    }

    @Override
    public void execute() throws Exception
    {
        if(config.isUpgradePending() || config.isInvalid())
        {
            // Caching happens only when an account exists and is not the anonymous user, so
            // anonymous sessions leave no credentials behind.
            if(sessionManager.getAccountManager().getAccount() != null && !sessionManager.getAccountManager().isAnonymousUser())
            {
                GlobalPrefs.cacheAuthInfo(config.getPrefsManager(), sessionManager.getAccountManager().getEmail(), sessionManager.getAccountManager().getPassword(), sessionManager.getAccountManager().getToken(), sessionManager.getAccountManager().getConferenceId());
            }
            // A failed logout is logged and swallowed, so the two flags below are still updated.
            try
            {
                sessionManager.logout(true, NotificationSyncService.class);
            }
            catch(Exception e)
            {
                e.printStackTrace();
                Log.e(TAG, e.toString(), e);
            }

            GlobalPrefs.setGimbalPermissionCheckRequired(config.getPrefsManager(), true);
            // Only the invalid flag is reset here, and nothing in this step clears the
            // upgrade-pending state.
            GlobalPrefs.setAppStateInvalid(config.getPrefsManager(), false);
        }
    }
}
