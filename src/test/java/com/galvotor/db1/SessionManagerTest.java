/*
 * Tests SessionManager's authorization rule and the session it keeps across AppComponent
 * instances. isAuthorized needs a user id and the conference's id in the user's conferenceIds. The
 * second test logs in, switches conference, then shows that a new AppComponent's SessionManager
 * rebuilds the session from the stored account until logout clears both.
 */
package com.galvotor.db1;

import android.app.Application;

import com.galvotor.api.Session;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {
    private static final ConferenceDto DEMO = conference(1, "demo");
    private static final ConferenceDto EXPO = conference(2, "expo");

    /**
     * Each conference differs only in id, subdomain and a host built from the subdomain; every
     * other constructor argument is the same.
     */
    static ConferenceDto conference(long id, String subdomain) {
        return new ConferenceDto(id, null, subdomain, subdomain + ".conference-host.example", null, null, false, null,
                null, null, null, null, new ConferenceDto.Preferences(false), null, true);
    }

    /**
     * Email and token are built from the id, so the second test can check the account name it
     * expects for user 7.
     */
    static UserDTO user(Long id, Long... conferenceIds) {
        UserDTO user = new UserDTO();
        user.id = id;
        user.email = "user" + id + "@example.com";
        user.token = "token-" + id;
        user.conferenceIds = Arrays.asList(conferenceIds);
        return user;
    }

    @Test
    public void isAuthorizedNeedsAnIdAndMembership() {
        assertFalse(SessionManager.Companion.isAuthorized(DEMO, UserDTO.anonymousUser()));
        assertFalse(SessionManager.Companion.isAuthorized(DEMO, user(null, 1L)));
        assertFalse(SessionManager.Companion.isAuthorized(DEMO, user(7L, 2L)));
        // DEMO's id 1 is accepted here even as the second entry of the list.
        assertTrue(SessionManager.Companion.isAuthorized(DEMO, user(7L, 2L, 1L)));
    }

    @Test
    public void sessionIsRebuiltFromTheAccountUntilLogout() {
        Application app = RuntimeEnvironment.getApplication();
        SessionManager sessionManager = new AppComponent(app).getSessionManager();
        sessionManager.login(user(7L, 1L, 2L), DEMO);
        sessionManager.setConference(EXPO);

        // a new process: the session comes back from the account and its database, the home conference kept
        SessionManager restarted = new AppComponent(app).getSessionManager();
        Session session = restarted.session();
        assertEquals(EXPO, session.getConference());
        assertEquals(DEMO, session.getAppConference());
        assertEquals("user7@example.com", session.getAccount().name);

        restarted.logout(true, Object.class);
        assertNull(restarted.getAccountManager().getAccount());
        assertNull(restarted.session());
    }
}
