/*
 * Covers the start-up path from the launcher: the first start with an anonymous session, recovery
 * when stored state is found invalid, the close-app extra, and the order of the setup steps
 * MainActivity builds. Tests read results through a fresh Config on the application each time.
 * signIn logs in through the client directly and stores the user in Config without going through
 * any screen.
 */
package com.galvotor.activities;

import android.app.Activity;
import android.content.ContentResolver;
import android.support.design.widget.TabLayout;

import com.galvotor.AppHost;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;
import com.galvotor.application.GalvotorApplication;
import com.galvotor.config.AppComponent;
import com.galvotor.config.Config;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.db.viewstates.MainViewState;
import com.galvotor.steps.CheckAppStateStep;
import com.galvotor.steps.SetupAppStateStep;
import com.galvotor.steps.SetupPeriodicSyncStep;
import com.galvotor.steps.SetupUserAndConferenceStep;
import com.galvotor.steps.Step;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ConferenceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

// Launch and set up
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ConferenceServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = AppHost.startServer();
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    @Test
    public void firstStartSetsUpAnAnonymousSessionAndShowsTheTopMenu() {
        Activity home = AppHost.launch(AppHost.launcherIntent());

        assertTrue(home instanceof TabbedActivity);
        Config config = config();
        // The first start creates an account even for an anonymous user, on conference 1.
        assertTrue(config.getAccount() != null && config.isAnonymousUser());
        assertEquals(Long.valueOf(1), config.getConferenceId());
        assertEquals(Arrays.asList("Sessions", "Exhibitors", "Sponsors", "Map", "More"), tabLabels(home));
        // Two periodic syncs are expected on that account under the app's sync authority.
        assertEquals(2, ContentResolver.getPeriodicSyncs(config.getAccount(), AppHost.SYNC_AUTHORITY).size());
    }

    @Test
    public void startWithInvalidStateSignsBackInFromTheCachedCredentials() throws Exception {
        AppHost.launch(AppHost.launcherIntent());
        signIn("ada@example.com", "secret123");
        // the account's conference row is lost and the process starts afresh: the start finds the state invalid
        GalvotorApplication app = (GalvotorApplication) AppHost.application();
        // Deleting every conference row from the account's database and then building a new
        // AppComponent leaves stored session data with no conference behind it, as a fresh process
        // start would find it.
        app.appComponent.getDatabaseModule().provideGalvotorDatabase(config().getAccount()).getWritableDatabase()
                .delete("conferences", null, null);
        app.appComponent = new AppComponent(app);
        // This launch opens no screen and marks the state invalid; a second launch is needed to
        // recover.
        assertNull(AppHost.launch(AppHost.launcherIntent()));
        assertTrue(config().isInvalid());

        // The second launch signs back in as the earlier user, and the cached email is expected to
        // be cleared afterwards.
        Activity home = AppHost.launch(AppHost.launcherIntent());

        assertTrue(home instanceof TabbedActivity);
        Config config = config();
        assertEquals(Long.valueOf(1001), config.getUserId());
        assertFalse(config.isAnonymousUser());
        assertFalse(config.isInvalid());
        assertNull(GlobalPrefs.getCachedEmail(config.getPrefsManager()));
    }

    @Test
    public void closeAppFinishes() {
        // With the close_app extra the launch ends without any screen.
        assertNull(AppHost.launch(AppHost.launcherIntent().putExtra("close_app", true)));
    }

    @Test
    public void stepsRunInOrder() {
        Config config = config();
        List<Class<?>> order = new ArrayList<>();
        // Only the class of each step is read, so a new empty MainViewState is enough here.
        for (Step step : MainActivity.getSetupSteps(config, config.getSessionManager(), new MainViewState())) {
            order.add(step.getClass());
        }

        assertEquals(Arrays.<Class<?>>asList(CheckAppStateStep.class, SetupAppStateStep.class,
                SetupUserAndConferenceStep.class, SetupPeriodicSyncStep.class), order);
    }

    private static Config config() {
        return new Config(AppHost.application());
    }

    private static void signIn(String email, String password) throws Exception {
        Config config = config();
        LoginForm form = new LoginForm();
        form.setEmail(email);
        form.setPassword(password);
        // Logs in through the client for the current conference's host and stores the returned
        // user together with that conference.
        UserDTO user = AuthUtils.login(config.galvotorClientForHost(config.getConference().getHost()), form);
        config.login(user, config.getConference());
    }

    /**
     * Collects tab titles in position order; String.valueOf turns a missing title into the text
     * null instead of failing.
     */
    static List<String> tabLabels(Activity home) {
        TabLayout tabs = (TabLayout) home.findViewById(com.galvotor.R.id.tab_layout);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            labels.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return labels;
    }
}
