/*
 * Feeds push messages to GalvotorFirebaseMessagingService as data maps and checks their effects.
 * Sync requests are read from Robolectric's ShadowContentResolver for the signed-in account; the
 * tests also check local meetings, posted notifications, and endpoints registered on the fixture's
 * server. setUp finishes the first sync before any push is sent. Each push or token goes to a
 * newly created service, so only the app's stores carry state from one push to the next.
 */
package com.galvotor.services;

import android.accounts.AccountManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Meeting;
import com.galvotor.fragments.InboxMessageListFragment;
import com.galvotor.syncadapters.BaseSyncAdapter;
import com.galvotor.syncadapters.StandInFixture;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalvotorFirebaseMessagingServiceTest {
    private StandInFixture standIn;
    private Config ada;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInFixture();
        ada = standIn.login("ada@example.com", "secret123");
        // the first sync of the conference is done: from now on pushes request syncs
        standIn.sync(ada, 1);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void aResourcePushRequestsItsSyncForTheSignedInUserOnly() {
        // The r path names the resource. After this push the request count is 1, and the extras
        // carry sync type 1000, conference 1 and the manual flag; the counts add up over the test,
        // so later checks compare against 1.
        push("r", "/admin/translation/7", "conference_id", "1", "user_id", "1001");
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(ada.getAccount(), ConferenceProvider.AUTHORITY);
        assertEquals(1, status.syncRequests);
        assertEquals(1000, status.syncExtras.getInt(BaseSyncAdapter.SYNC_TYPE_KEY));
        assertEquals(1L, status.syncExtras.getLong(BaseSyncAdapter.CONFERENCE_ID_KEY));
        assertTrue(status.syncExtras.getBoolean(BaseSyncAdapter.MANUAL_SYNC_KEY));

        // Grace's push reaches Ada's device: ignored
        push("r", "/message/3", "conference_id", "1", "user_id", "1002");
        // Still 1: a push for another user id requests no sync.
        assertEquals(1, ShadowContentResolver.getStatus(ada.getAccount(), ConferenceProvider.AUTHORITY).syncRequests);

        // a deleted meeting is cancelled here, without a sync
        assertTrue(Meeting.exists(ada.getDbHelper(), -501));
        push("r", "/meeting/member/501?method=delete", "conference_id", "1", "user_id", "1001");
        // A delete for path 501 removes the local meeting -501 and leaves the request count at 1.
        assertFalse(Meeting.exists(ada.getDbHelper(), -501));
        assertEquals(1, ShadowContentResolver.getStatus(ada.getAccount(), ConferenceProvider.AUTHORITY).syncRequests);

        // an RSVP syncs my schedule, not the meetings
        push("r", "/meeting/rsvp/501", "conference_id", "1", "user_id", "1001");
        // An RSVP push requests a sync of type 400; the extras read here are those of the latest
        // request.
        assertEquals(400, ShadowContentResolver.getStatus(ada.getAccount(), ConferenceProvider.AUTHORITY)
                .syncExtras.getInt(BaseSyncAdapter.SYNC_TYPE_KEY));
    }

    @Test
    public void anAlertNotifiesAndOpensTheScreenOfItsResource() {
        // An alert value becomes the notification text, and the content intent's fragment_class
        // extra names the inbox fragment for the /message path.
        push("alert", "Grace sent you a message", "r", "/message/3", "conference_id", "1", "user_id", "1001");

        NotificationManager manager = (NotificationManager) standIn.app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals("Grace sent you a message",
                notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent intent = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
        assertEquals(InboxMessageListFragment.class.getName(), intent.getStringExtra("fragment_class"));
    }

    @Test
    public void aNewTokenRegistersAnSnsEndpoint() {
        // A new token is registered on the server, keyed by the token.
        service().onNewToken("fcm-token-ada");

        assertTrue(standIn.server.getSnsEndpoints().containsKey("fcm-token-ada"));

        // a refused registration (the server no longer knows her token) registers nothing and does not crash
        AccountManager.get(standIn.app).setUserData(ada.getAccount(), "token", "jwt-expired");
        service().onNewToken("fcm-token-ada-2");
        assertFalse(standIn.server.getSnsEndpoints().containsKey("fcm-token-ada-2"));
    }

    /**
     * Arguments alternate key and value, so the count must be even.
     */
    private void push(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        service().onMessageReceived(new RemoteMessage("fcm-sender", data));
    }

    /**
     * A new service for each call, with create() run so that its onCreate has happened.
     */
    private GalvotorFirebaseMessagingService service() {
        return Robolectric.buildService(GalvotorFirebaseMessagingService.class).create().get();
    }
}
