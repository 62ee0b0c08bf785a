/*
 * Checks the attendees, speakers and contacts lists by flattening each row to
 * header|name|organization. setUp only signs in; each test chooses which sync to run, so the
 * contacts test can see the list empty first. rows settles, then asks the adapter for every
 * position, not only those on screen, and text turns a missing or hidden view into an empty field.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotor.AppHost;
import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.syncadapters.StandInFixture;
import com.galvotor.util.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galvotor.syncadapters.StandInFixture.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// Attendees, speakers and my contacts, signed in as Ada on conference 1
@RunWith(RobolectricTestRunner.class)
public class PeopleListFragmentsTest {
    private StandInFixture standIn;
    private Config ada;
    private Router router;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInFixture();
        ada = standIn.login("ada@example.com", "secret123");
        router = new Router(standIn.app);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void attendeesAreTheSyncedPeopleButAdaWithTheirSortHeaders() {
        standIn.sync(ada, 500);
        // default sort: first name, one letter header per change
        assertEquals("G|Grace Hopper|Blue Harbor Analytics\nK|Katherine Johnson|Langley Research\n",
                rows(AppHost.start(router.getAttendeesIntent())));
        // the "/user" link's order=company sorts by organization, headed by it
        assertEquals("Blue Harbor Analytics|Grace Hopper|Blue Harbor Analytics\n"
                        + "Langley Research|Katherine Johnson|Langley Research\n",
                rows(AppHost.start(router.getIntentForInternalUri("https://demo.conference-host.example/user?order=company"))));
    }

    @Test
    public void anAttendeeWithoutAFirstNameIsHeadedNone() {
        // With an empty first name there is no letter to head by, so the header reads None and the
        // row comes before the G group.
        standIn.server.saveRow(1, "users", row("id", 1009, "first_name", "", "last_name", "Turing",
                "organization", "Bletchley Park"));
        standIn.sync(ada, 500);
        assertTrue(rows(AppHost.start(router.getAttendeesIntent())).startsWith("None|Turing|Bletchley Park\nG|Grace Hopper|"));
    }

    @Test
    public void speakersAreOnlyThePeopleWhoSpeak() {
        standIn.sync(ada, 500);
        // Only one of the synced people speaks, so the speakers list has a single row.
        assertEquals("K|Katherine Johnson|Langley Research\n", rows(AppHost.start(router.getSpeakersIntent())));
    }

    @Test
    public void myContactsAreAdasContactsAfterHerSync() {
        // Before any sync the contacts list is empty, so rows returns an empty string.
        assertEquals("", rows(AppHost.start(router.getMyContactsIntent())));
        standIn.sync(ada, 500);
        assertEquals("G|Grace Hopper|Blue Harbor Analytics\n", rows(AppHost.start(router.getMyContactsIntent())));
    }

    @Test
    public void anExhibitorOpensATappedAttendeeAsALead() throws Exception {
        // Grace's role at exhibitor 202
        Config grace = standIn.login("grace@example.com", "cobol1959");
        standIn.sync(grace, 1);
        // The page title reads Lead while the signed-in account holds an exhibitor role.
        assertEquals("Lead", tapAda());

        // Deleting row 1 of exhibitor_roles on the server and syncing again removes the role, so
        // the same tap now opens a plain attendee page.
        standIn.server.deleteRow(1, "exhibitor_roles", 1);
        standIn.sync(grace, 301);
        assertEquals("Attendee", tapAda());
    }

    // the title of the page a tap on Ada in the attendees opens
    private String tapAda() {
        Activity attendees = AppHost.start(router.getAttendeesIntent());
        ListView list = (ListView) attendees.findViewById(android.R.id.list);
        // Position 0 and id 1001 are passed directly with a null view, so the list's click
        // handling gets the id without a rendered row.
        list.performItemClick(null, 0, 1001);
        return AppHost.title(AppHost.settle()).toString();
    }

    // header|name|organization, one line per row
    private static String rows(Activity activity) {
        AppHost.settle();
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView with a null convertView builds a fresh row for every position, including
            // ones the ListView hasn't laid out.
            View row = adapter.getView(i, null, list);
            rows.append(text(row, R.id.user_header)).append('|').append(text(row, R.id.list_item_title)).append('|')
                    .append(text(row, R.id.list_item_subtitle)).append('\n');
        }
        return rows.toString();
    }

    private static String text(View view, int id) {
        TextView text = (TextView) view.findViewById(id);
        // A header that is hidden or absent gives an empty field, so such a row starts with the
        // separator.
        return text != null && text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }
}
