/*
 * Checks that NotificationSyncService fetches notifications once after sign-in and again only
 * after the sync status is reset. handle enqueues the work and settles the app, so each count read
 * after it reflects a finished run.
 */
package com.galvotor.services;

import android.content.Intent;

import com.galvotor.AppHost;
import com.galvotor.config.Config;
import com.galvotor.syncadapters.StandInFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galvotor.syncadapters.StandInFixture.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotificationSyncServiceTest {
    private StandInFixture standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInFixture();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void syncsTheNotificationsOnceUntilAReset() throws Exception {
        Config ada = standIn.login("ada@example.com", "secret123");
        assertTrue(ada.isNotificationSyncRequired());
        // The conference id goes in as a Long extra; the same intent is reused for every run.
        Intent intent = new Intent().putExtra("conference_id", Long.valueOf(1));

        handle(intent);
        // the conference's notification and Ada's own
        assertEquals(2, standIn.count(ada, "notifications", null));
        // A fresh Config reads the flag as stored, which shows the run cleared it.
        assertFalse(new Config(standIn.app).isNotificationSyncRequired());

        standIn.server.saveRow(1, "notifications", row("title", "Program change"));
        handle(intent);
        // The row added on the server is not fetched: the count stays 2 because a sync is no
        // longer required.
        assertEquals(2, standIn.count(ada, "notifications", null));

        // what a reset_sync_status push does
        ada.setUserData("notification_sync_status", "2");
        // With status "2" and timestamp "0" stored, the next run syncs again and picks up the
        // added row, bringing the count to 3.
        ada.setUserData("notification_sync_timestamp", "0");
        handle(intent);
        assertEquals(3, standIn.count(ada, "notifications", null));
        assertFalse(new Config(standIn.app).isNotificationSyncRequired());
    }

    private void handle(Intent intent) {
        NotificationSyncService.enqueueWork(standIn.app, intent);
        AppHost.settle();
    }
}
