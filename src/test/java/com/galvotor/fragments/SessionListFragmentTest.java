/*
 * Checks the list that SessionListFragment builds from synced sessions. In one test the fragment
 * is hosted directly with chosen args; in the other it is opened through Router while the first
 * sync is running. HostActivity takes its args from a static field, so a test sets that field
 * before the activity is built. The list fills asynchronously, so each test pumps the main looper
 * before reading the adapter.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotor.AppHost;
import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.options.EventOptions;
import com.galvotor.syncadapters.StandInFixture;
import com.galvotor.util.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionListFragmentTest {

    /** Hosts a SessionListFragment with the fragment args Router would give it. */
    public static class HostActivity extends BaseActivity {
        /**
         * Static because Robolectric constructs the activity itself; it must be set before
         * setupActivity and keeps its value from one test to the next.
         */
        static Bundle sFragmentArgs;

        @Override
        public void zOnCreate(Bundle savedInstanceState) {
            // commitNow adds the fragment before zOnCreate returns, with the args already set.
            setFragmentArgs(sFragmentArgs);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new SessionListFragment()).commitNow();
        }
    }

    @Test
    public void listsTheSyncedSessionsUnderTheHeadersOfTheSortTheArgsAskFor() throws Exception {
        StandInFixture standIn = new StandInFixture();
        try {
            // A null email and password give the anonymous Config that the sync runs under.
            standIn.sync(standIn.login(null, null), new Bundle());
            HostActivity.sFragmentArgs = new Bundle();
            HostActivity.sFragmentArgs.putInt(EventOptions.EVENT_SORT_INDEX_PARAM, 2);  // by track

            ListView list = (ListView) Robolectric.setupActivity(HostActivity.class).findViewById(android.R.id.list);
            // Up to 200 rounds of idling plus a 50 ms sleep, about 10 seconds in all, for the
            // loader's background query to finish.
            for (int i = 0; i < 200 && list.getAdapter().getCount() == 0; i++) {
                shadowOf(getMainLooper()).idle();  // the CursorLoader delivers on the main looper
                Thread.sleep(50);
            }

            // Rows read as "[header] title|", and a header appears only on a row where a new track
            // begins; sort index 2 groups the sessions by track.
            assertEquals("[Keynotes] Opening Keynote: The Connected Conference|Panel: Data Privacy at Events|"
                    + "Closing Remarks|[Workshops] Workshop: Building with Sensors|", rows(list));
        } finally {
            standIn.stop();
        }
    }

    @Test
    public void theFirstSessionsToArriveAreScrolledPastTheFinishedOnes() throws Exception {
        StandInFixture standIn = new StandInFixture();
        try {
            // Ten sessions, one on each of 1 to 10 June 2020 at 09:00, are saved on the server
            // before sign-in, so all of them are already over.
            for (int day = 1; day <= 10; day++) {
                standIn.server.saveRow(1, "events", StandInFixture.row("id", 110 + day, "title", "Past session " + day,
                        "start", String.format("2020-06-%02dT09:00:00-04:00", day), "parent_id", 0, "is_meeting", 0));
            }
            Config anonymous = standIn.login(null, null);
            // the list is open while the first sync runs
            ListView list = (ListView) AppHost.start(new Router(standIn.app).getSessionsIntent()).findViewById(android.R.id.list);
            // The sync runs after the list is open, so the scroll is driven by data arriving
            // rather than by the first load.
            standIn.sync(anonymous, new Bundle());
            AppHost.settle();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));  // the frames of the smooth scroll

            // Fourteen rows are the ten past sessions plus the four seed sessions, and a first
            // visible position above 0 shows the list scrolled past the top.
            assertEquals(14, list.getAdapter().getCount());
            assertTrue(list.getFirstVisiblePosition() > 0);
        } finally {
            standIn.stop();
        }
    }

    private static String rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView header = (TextView) row.findViewById(R.id.event_header);
            // Only rows that open a group carry a header view; every row then adds its title
            // followed by a bar.
            if (header != null) {
                rows.append('[').append(header.getText()).append("] ");
            }
            rows.append(((TextView) row.findViewById(R.id.list_item_title)).getText()).append('|');
        }
        return rows.toString();
    }
}
