/*
 * Picks the session to start with from three stored sources, tried in order: an app link URL,
 * branch parameters, and cached login credentials. It stops at the first source that succeeds.
 * Each handler returns true only after it has logged a user in or set a conference. Each one
 * catches and logs any exception, returning false. After the attempt, execute clears all three
 * stored sources whatever the outcome, so each stored value is used by at most one run of this
 * step.
 */
package com.galvotor.steps;

import android.net.Uri;
import android.text.TextUtils;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;
import com.galvotor.config.Config;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.db.viewstates.MainViewState;
import com.galvotor.db1.SessionManager;
import com.galvotor.util.Log;

import org.json.JSONObject;

public class SetupUserAndConferenceStep extends Step
{
    private static final String TAG = "SetupUserAndConferenceStep";

    private Config config;
    private SessionManager sessionManager;
    /**
     * Receives the redirect URL, but only on the app-link path.
     */
    private MainViewState viewState;

    public SetupUserAndConferenceStep(Config config, SessionManager sessionManager, MainViewState viewState)
    {
        this.config = config;
        this.viewState = viewState;
        this.sessionManager = sessionManager;
    }

    /**
     * Parses the stored URL and builds a client for its host. The conference is always fetched
     * from that host. With a jwt query parameter, the user is logged in and kept only if
     * SessionManager authorizes them for the conference. Without one, only the conference is set.
     * Both successful paths store the full URL as the redirect.
     */
    public boolean handleAppLinkUrl()
    {
        boolean success = false;
        try
        {
            String appLinkUrlString = GlobalPrefs.getAppLinkUrl(config.getPrefsManager());
            if(!TextUtils.isEmpty(appLinkUrlString))
            {
                Uri appLinkUrl = Uri.parse(appLinkUrlString);

                Galvotor galvotorClient = config.galvotorClientForHost(appLinkUrl.getHost());
                ConferenceDto conference = galvotorClient.getService().conference().body();
                // A jwt that is present but fails authorization leaves success false, and nothing
                // is set. The next source is then tried instead of falling back to the
                // conference-only branch.
                if (!TextUtils.isEmpty(appLinkUrl.getQueryParameter("jwt")))
                {
                    LoginForm loginForm = new LoginForm();
                    loginForm.setJwt(appLinkUrl.getQueryParameter("jwt"));
                    UserDTO user = AuthUtils.login(galvotorClient, loginForm);
                    if (SessionManager.Companion.isAuthorized(conference, user))
                    {
                        config.login(user, conference);
                        viewState.setRedirectUrl(appLinkUrl.toString());
                        success = true;
                    }
                }
                else
                {
                    sessionManager.setConference(conference);
                    viewState.setRedirectUrl(appLinkUrl.toString());
                    success = true;
                }
            }
        }
        catch(Exception e)
        {
            Log.e(TAG, e.toString(), e);
        }
        return success;
    }

    /**
     * Reads a JSON string from prefs. "conference_id" is required: getString throws JSONException
     * when the key is absent, which is caught here and yields false. "jwt" is optional, and
     * optString returns an empty string when it is missing.
     */
    public boolean handleBranchParameters()
    {
        boolean success = false;
        try
        {
            String branchParamsString = GlobalPrefs.getBranchParams(config.getPrefsManager());
            if(!TextUtils.isEmpty(branchParamsString))
            {
                JSONObject json = new JSONObject(branchParamsString);
                String conferenceId = json.getString("conference_id");
                String jwt = json.optString("jwt");
                if (!TextUtils.isEmpty(conferenceId))
                {
                    // The conference is looked up by id through the anonymous root service. Its
                    // subdomain, followed by the fixed host suffix, then selects the client used
                    // for login.
                    ConferenceDto conference = config.anonymousRootGalvotorService().conference(conferenceId).body();
                    Galvotor galvotorClient = config.galvotorClientForHost(conference.getSubdomain() + ".conference-host.example");
                    // The same rule as the app link applies: a jwt login must pass isAuthorized,
                    // while no jwt means only the conference is set. No redirect URL is set on
                    // this path.
                    if (!TextUtils.isEmpty(jwt))
                    {
                        LoginForm loginForm = new LoginForm();
                        loginForm.setJwt(jwt);
                        UserDTO user = AuthUtils.login(galvotorClient, loginForm);
                        if (SessionManager.Companion.isAuthorized(conference, user))
                        {
                            config.login(user, conference);
                            success = true;
                        }
                    }
                    else
                    {
                        sessionManager.setConference(conference);
                        success = true;
                    }
                }
            }
        }
        catch(Exception e)
        {
            Log.e(TAG, e.toString(), e);
        }
        return success;
    }

    /**
     * Uses the credentials cached by CheckAppStateStep. All three values must be present: a
     * non-empty email, a non-empty password, and a conference id other than -1, the value treated
     * here as "none cached".
     */
    public boolean handleCachedCredentials()
    {
        boolean success = false;
        try
        {
            String email = GlobalPrefs.getCachedEmail(config.getPrefsManager());
            String password = GlobalPrefs.getCachedPassword(config.getPrefsManager());
            Long conferenceId = GlobalPrefs.getCachedConferenceId(config.getPrefsManager());
            if(!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password) && conferenceId != -1)
            {
                // The id is sent as its decimal string, for example 42L becomes "42", to the same
                // lookup that the branch path uses.
                ConferenceDto conference = config.anonymousRootGalvotorService().conference(String.valueOf(conferenceId)).body();
                Galvotor galvotorClient = config.galvotorClientForHost(conference.getSubdomain() + ".conference-host.example");
                LoginForm loginForm = new LoginForm();
                loginForm.setEmail(email);
                loginForm.setPassword(password);
                UserDTO user = AuthUtils.login(galvotorClient, loginForm);
                if (SessionManager.Companion.isAuthorized(conference, user))
                {
                    config.login(user, conference);
                    success = true;
                }
            }
        }
        catch(Exception e)
        {
            Log.e(TAG, e.toString(), e);
        }
        return success;
    }

    @Override
    public void execute() throws Exception
    {
        // Short-circuit evaluation means branch parameters are only tried if the app link fails,
        // and cached credentials only if both fail. The result of the cached-credentials attempt
        // is not checked.
        if(!(handleAppLinkUrl() || handleBranchParameters()))
        {
            handleCachedCredentials();
        }
        // Clearing runs after whichever handler ran, including failed ones, so a bad link, bad
        // parameters or bad credentials are not kept for the next run.
        GlobalPrefs.setAppLinkUrl(config.getPrefsManager(), null);
        GlobalPrefs.setBranchParams(config.getPrefsManager(), null);
        GlobalPrefs.clearAuthInfoFromCache(config.getPrefsManager());
    }
}
