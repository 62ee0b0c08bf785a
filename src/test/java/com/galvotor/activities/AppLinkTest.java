/*
 * Drives the app through incoming link intents against a local conference server and checks which
 * screen opens and what session the stored config holds afterwards. Each case launches one link,
 * expects the tabbed home screen, and reads a new Config built on the application for the user id,
 * the conference id or the anonymous state.
 */
package com.galvotor.activities;

import android.app.Activity;

import com.galvotor.AppHost;
import com.galvotor.config.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ConferenceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// Open an app link or a Branch link
@RunWith(RobolectricTestRunner.class)
public class AppLinkTest {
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
    public void linkWithJwtSignsInAndOpensItsScreen() {
        // The token in the query decides who is signed in: the test expects user 1002 and
        // conference 1 afterwards, though the link names no conference id.
        Activity screen = AppHost.launch(AppHost.appLinkIntent("https://demo.galvotor.com/conference/home?jwt=jwt-grace-1002"));

        assertTrue(screen instanceof TabbedActivity);
        Config config = new Config(AppHost.application());
        assertEquals(Long.valueOf(1002), config.getUserId());
        assertEquals(Long.valueOf(1), config.getConferenceId());
    }

    @Test
    public void branchLinkSignsInWithItsParams() {
        Activity screen = AppHost.launch(AppHost.appLinkIntent("https://galvotor.app.link/x?conference_id=1&jwt=jwt-grace-1002"));

        assertTrue(screen instanceof TabbedActivity);
        assertEquals(Long.valueOf(1002), new Config(AppHost.application()).getUserId());
    }

    @Test
    public void branchLinkWithoutJwtSwitchesToItsConference() {
        // Without a token the link only changes the conference, and the user must remain
        // anonymous.
        Activity screen = AppHost.launch(AppHost.appLinkIntent("https://galvotor.app.link/x?conference_id=2"));

        assertTrue(screen instanceof TabbedActivity);
        assertEquals(Long.valueOf(2), new Config(AppHost.application()).getConferenceId());
        assertTrue(new Config(AppHost.application()).isAnonymousUser());
    }

    @Test
    public void linkWithBadJwtStaysAnonymous() {
        // An unparsable token must not stop the launch: home still opens and the session stays
        // anonymous.
        Activity screen = AppHost.launch(AppHost.appLinkIntent("https://demo.galvotor.com/conference/home?jwt=not-a-token"));

        assertTrue(screen instanceof TabbedActivity);
        assertTrue(new Config(AppHost.application()).isAnonymousUser());
    }
}
