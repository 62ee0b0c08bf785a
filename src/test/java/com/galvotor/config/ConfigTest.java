/*
 * Drives Config through a login and checks that the URIs it builds are accepted by
 * ConferenceProvider. buildUri adds a db_name made from the session and a session_id, and
 * isValidUri compares that id with the cached one, so a URI is only good for the session that
 * built it. A second login, here anonymous, replaces the cached id: the first URI is then refused
 * and a freshly built one passes. New Config instances are created throughout to show that the
 * session and its id outlast any single instance.
 */
package com.galvotor.config;

import android.app.Application;
import android.net.Uri;

import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.contentproviders.ConferenceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    /**
     * The bare events URI has no session_id, so it serves as the negative case for isValidUri once
     * db_name is added.
     */
    private static final Uri EVENTS = Uri.parse("content://com.clubhouse.events.contentproviders.ConferenceProvider/events");

    @Test
    public void loginMakesTheSessionThatBuildUriNames() {
        Application app = RuntimeEnvironment.getApplication();
        ConferenceDto demo = new ConferenceDto();
        UserDTO ada = new UserDTO();
        ada.id = 1001L;
        ada.email = "ada@example.com";
        ada.conferenceIds = Arrays.asList(1L, 0L);

        Config config = new Config(app);
        assertTrue(config.canAddAnonymousAccount());
        config.login(ada, demo);

        assertEquals("ada@example.com", config.getAccountWithError().name);
        assertFalse(config.isAnonymousUser());
        assertTrue(config.isAuthorized());
        Uri uri = config.buildUri(EVENTS);
        // The 1001 in the name is ada's id; after the anonymous login below, anonymous takes its
        // place.
        assertEquals("conference_0_1001.db", uri.getQueryParameter("db_name"));
        // what ConferenceProvider.isValidUri compares the URI's session_id with
        assertEquals(new Config(app).getCachedSessionId(), uri.getQueryParameter("session_id"));
        ConferenceProvider provider = Robolectric.setupContentProvider(ConferenceProvider.class);
        assertTrue(provider.isValidUri(uri));
        assertFalse(provider.isValidUri(EVENTS.buildUpon().appendQueryParameter("db_name", "conference_0_1001.db").build()));

        // a new session (here: anonymous) gets a new id, so URIs of the old one are refused
        new Config(app).login(UserDTO.anonymousUser(), demo);
        Config anonymous = new Config(app);
        assertTrue(anonymous.isAnonymousUser());
        assertEquals("conference_0_anonymous.db", anonymous.getDbName());
        assertNotEquals(uri.getQueryParameter("session_id"), anonymous.getCachedSessionId());
        assertFalse(provider.isValidUri(uri));
        assertTrue(provider.isValidUri(anonymous.buildUri(EVENTS)));
    }
}
