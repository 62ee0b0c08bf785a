/*
 * Runs ConferenceSyncAdapter against the ConferenceServer through StandInFixture and checks the
 * provider's tables afterwards. The tests cover a full first sync, later syncs that carry only
 * server changes, a user's own rows (RSVPs, recommendations, exhibitor roles), and translations
 * and disabled action types reaching Config. They also check that a periodic sync is held back
 * until its start time. Changes are made on the server with saveRow and deleteRow between syncs.
 */
package com.galvotor.syncadapters;

import android.content.SyncResult;
import android.os.Bundle;

import com.galvotor.asynctasks.SyncMyScheduleTask;
import com.galvotor.config.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galvotor.syncadapters.StandInFixture.params;
import static com.galvotor.syncadapters.StandInFixture.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// ConferenceSyncAdapter against the conference server stand-in, conference 1 ("demo")
@RunWith(RobolectricTestRunner.class)
public class ConferenceSyncAdapterTest {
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
    public void firstSyncStoresTheCoreDataAndCompletesTheFirstSync() throws Exception {
        // Null email signs in anonymously, with an empty conference database.
        Config config = standIn.login(null, null);
        assertTrue(config.isFirstSyncRequired(1L));

        // An empty Bundle carries no sync type, and this sync stores all the core tables at once.
        SyncResult result = standIn.sync(config, new Bundle());

        assertFalse(result.hasError());
        assertEquals(5, standIn.count(config, "events", null));
        assertEquals(5, standIn.count(config, "exhibitors", null));
        assertEquals(3, standIn.count(config, "posters", null));
        assertEquals(3, standIn.count(config, "tracks", null));
        assertEquals(21, standIn.count(config, "menu_items", null));
        assertEquals("Opening Keynote: The Connected Conference", standIn.string(config, "events", "title", params("id", 101)));
        // the rows of users (meetings, recommendations) are not sent to anonymous users
        assertEquals(0, standIn.count(config, "events", params("query_type", 7)));
        assertEquals(0, standIn.count(config, "recommendations", null));
        assertTrue(new Config(standIn.app).isFirstSyncComplete(1L));
    }

    @Test
    public void laterSyncsStoreOnlyWhatChangedOnTheServer() throws Exception {
        Config config = standIn.login(null, null);
        standIn.sync(config, new Bundle());

        // A second sync with nothing changed on the server reports 0 updates.
        assertEquals(0, standIn.sync(config, new Bundle()).stats.numUpdates);

        standIn.server.saveRow(1, "exhibitors", row("id", 202, "name", "Blue Harbor Analytics Inc."));
        standIn.server.deleteRow(1, "events", 105);
        SyncResult result = standIn.sync(config, new Bundle());

        // One changed exhibitor plus one deleted event count as 2 updates.
        assertEquals(2, result.stats.numUpdates);
        // The 5 events less the deleted event 105 leave 4.
        assertEquals(4, standIn.count(config, "events", null));
        assertEquals("Blue Harbor Analytics Inc.", standIn.string(config, "exhibitors", "name", params("id", 202)));
        // sort_name is derived from the new name: "Blue Harbor Analytics Inc." is stored as "blue
        // harbor analytics", lower-cased without the trailing "Inc.".
        assertEquals("blue harbor analytics", standIn.string(config, "exhibitors", "sort_name", params("id", 202)));
    }

    @Test
    public void usersGetTheirOwnRowsAndLinks() throws Exception {
        Config ada = standIn.login("ada@example.com", "secret123");
        standIn.sync(ada, new Bundle());

        // RSVPs to 101 and 104, and the meeting -501
        assertEquals(3, standIn.count(ada, "events", params("query_type", 7)));
        assertEquals(4, standIn.count(ada, "recommendations", null));
        assertEquals(0, standIn.count(ada, "exhibitors", params("mine", true)));

        standIn.server.saveRow(1, "rsvps", row("event_id", 102, "user_id", 1001));
        standIn.server.saveRow(1, "rsvps", row("event_id", 105, "user_id", 1002));
        standIn.server.deleteRow(1, "rsvps", 2);
        // SyncMyScheduleTask picks up the schedule changes: the RSVP to 102 belongs to this user,
        // the RSVP to 105 belongs to user 1002, and deleting RSVP 2 removes 104.
        assertTrue(new SyncMyScheduleTask(ada).run().isSuccess());

        // The count stays 3 because 102 is added and 104 removed.
        assertEquals(3, standIn.count(ada, "events", params("query_type", 7)));
        assertEquals(1, standIn.count(ada, "events", params("query_type", 7, "id", 102)));
        assertEquals(0, standIn.count(ada, "events", params("query_type", 7, "id", 104)));

        standIn.server.saveRow(1, "exhibitor_roles", row("exhibitor_id", 204, "user_id", 1001));
        Bundle extras = new Bundle();
        // Sync type 301 for conference 1 fetches the exhibitor role just added, which marks
        // exhibitor 204 as mine.
        extras.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 301);
        extras.putLong(BaseSyncAdapter.CONFERENCE_ID_KEY, 1);
        standIn.sync(ada, extras);

        assertEquals(1, standIn.count(ada, "exhibitors", params("mine", true)));
    }

    @Test
    public void translationsAndDisabledActionTypesReachTheConfig() throws Exception {
        Config config = standIn.login(null, null);
        standIn.server.saveRow(1, "translations", row("key", "exhibitor.other", "value", "Vendors"));
        standIn.server.saveRow(1, "disabled_action_types", row("action_type", "POSTER_ADD"));

        standIn.sync(config, 1000);
        // Types 1000 and 1100 run as separate syncs; after both, a fresh Config holds the
        // translation and the disabled action type.
        standIn.sync(config, 1100);

        Config fresh = new Config(standIn.app);
        assertEquals("Vendors", fresh.t("exhibitor.other"));
        assertFalse(fresh.isActionTypeEnabled("POSTER_ADD"));
        // An action type absent from disabled_action_types stays enabled.
        assertTrue(fresh.isActionTypeEnabled("POSTER_REMOVE"));
    }

    @Test
    public void periodicSyncWaitsForItsStartTime() throws Exception {
        Config config = standIn.login(null, null);
        Bundle extras = new Bundle();
        extras.putBoolean(BaseSyncAdapter.PERIODIC_SYNC_KEY, true);
        extras.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 900);
        // The minimum start is 10 * 60 * 1000 = 600,000 ms ahead, so the periodic type 900 sync
        // stores nothing.
        extras.putLong(BaseSyncAdapter.MIN_SYNC_START_KEY, System.currentTimeMillis() + 10 * 60 * 1000);

        standIn.sync(config, extras);
        assertEquals(0, standIn.count(config, "notifications", null));

        // Once the start time has passed, the same extras make the sync store the conference's one
        // notification.
        extras.putLong(BaseSyncAdapter.MIN_SYNC_START_KEY, System.currentTimeMillis() - 1);
        standIn.sync(config, extras);
        assertEquals(1, standIn.count(config, "notifications", null));
    }
}
