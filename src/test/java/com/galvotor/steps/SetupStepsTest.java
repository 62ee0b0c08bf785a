/*
 * Runs the app's start-up steps against a ConferenceServer started from stubs/server/data.json.
 * setUp points the API URL template at that server and runs SetupAppStateStep, so each test begins
 * from the anonymous state that step leaves. The tests then run SetupUserAndConferenceStep with a
 * prepared app link or cached credentials, or call AuthUtils.login and the SNS endpoint service
 * directly. Finally they check what ended up in Config, GlobalPrefs and the session manager.
 */
package com.galvotor.steps;

import android.app.Application;

import com.galvotor.api.Galvotor;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;
import com.galvotor.config.Config;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.db.viewstates.MainViewState;
import com.galvotor.db1.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import server.ConferenceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

// The start-up steps against the conference server stand-in (stubs/server/data.json)
@RunWith(RobolectricTestRunner.class)
public class SetupStepsTest {
    private ConferenceServer server;
    private Application app;
    private SessionManager sessionManager;

    @Before
    public void setUp() throws Exception {
        server = ConferenceServer.start(new File("stubs/server/data.json"));
        app = RuntimeEnvironment.getApplication();
        // The URL template has to be stored before any step or client is built, or requests would
        // not reach the local server.
        GlobalPrefs.setApiUrlTemplate(new Config(app).getPrefsManager(), server.getUrlTemplate());
        sessionManager = new Config(app).getSessionManager();
        new SetupAppStateStep(new Config(app), sessionManager).execute();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartIsAnonymousOnTheAppConference() {
        Config config = new Config(app);
        assertTrue(config.isAnonymousUser());
        assertEquals("demo", config.getSubdomain());
        // The app version here is the one recorded by SetupAppStateStep in setUp.
        assertEquals(Integer.valueOf(1555), GlobalPrefs.getAppVersion(config.getPrefsManager()));
        assertFalse(config.isUpgradePending());
    }

    @Test
    public void appLinkWithJwtSignsInAndRedirects() throws Exception {
        Config config = new Config(app);
        // The jwt query parameter of the app link is what signs the user in.
        String link = "https://demo.galvotor.com/events?jwt=jwt-ada-1001";
        GlobalPrefs.setAppLinkUrl(config.getPrefsManager(), link);
        MainViewState viewState = new MainViewState();

        new SetupUserAndConferenceStep(config, sessionManager, viewState).execute();

        Config signedIn = new Config(app);
        assertEquals("ada@example.com", signedIn.getEmail());
        assertEquals(Long.valueOf(1001), signedIn.getUserId());
        // The link itself becomes the redirect, and the stored app link is cleared once it has
        // been consumed.
        assertEquals(link, viewState.getRedirectUrl());
        assertNull(GlobalPrefs.getAppLinkUrl(signedIn.getPrefsManager()));
    }

    @Test
    public void cachedCredentialsSignInAgainAndKeepThePassword() throws Exception {
        Config config = new Config(app);
        // Caches the email and password with no third value and conference id 1, which the step
        // then signs in with.
        GlobalPrefs.cacheAuthInfo(config.getPrefsManager(), "grace@example.com", "cobol1959", null, 1L);

        new SetupUserAndConferenceStep(config, sessionManager, new MainViewState()).execute();

        assertEquals("grace@example.com", sessionManager.getAccountManager().getEmail());
        assertEquals("cobol1959", sessionManager.getAccountManager().getPassword());
        // After the step has signed in with the cached credentials, the cached conference id reads
        // -1.
        assertEquals(Long.valueOf(-1), GlobalPrefs.getCachedConferenceId(config.getPrefsManager()));
    }

    @Test
    public void refusedLoginThrowsTheServerMessage() {
        LoginForm form = new LoginForm();
        form.setEmail("grace@example.com");
        form.setPassword("wrong");
        try {
            AuthUtils.login(new Config(app).galvotorClientForHost("demo.conference-host.example"), form);
            // Reaching fail means login returned normally although the password was refused.
            fail();
        } catch (Exception e) {
            // The thrown exception carries the server's error text as its message.
            assertEquals("Invalid email or password", e.getMessage());
        }
    }

    @Test
    public void snsEndpointIsCreatedWithTheUsersToken() throws Exception {
        LoginForm form = new LoginForm();
        form.setJwt("jwt-ada-1001");
        Config config = new Config(app);
        // The user returned by login is stored in the config together with its current conference,
        // so the API config used below holds the user's token.
        config.login(AuthUtils.login(config.galvotorClientForHost("demo.conference-host.example"), form), config.getConference());

        String arn = Galvotor.getInstance(config.getAppConfig().getApiConfig()).getService().createSnsEndpoint("fcm-1").body().arn;

        // The server records endpoints by device token, so the arn returned must equal the one
        // stored under "fcm-1".
        assertEquals(arn, server.getSnsEndpoints().get("fcm-1"));
    }
}
