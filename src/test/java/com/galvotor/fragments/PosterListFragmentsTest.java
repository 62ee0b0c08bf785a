/*
 * Drives the poster screens end to end under Robolectric. Each test signs in through
 * StandInFixture, syncs, opens a list through Router or a menu-item intent, and reads the rows
 * back as text. rows() flattens a list into title|institution|group|location|indicator lines, so a
 * whole list compares as one string. row() finds a single row by its title so that its expander
 * can open the actions dialog. After every click, AppHost.settle() lets the dialog, the send and
 * the reload finish, and the result is then checked on the server's actions table (getRow) and in
 * the local actions queue (count).
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotor.AppHost;
import com.galvotor.R;
import com.galvotor.activities.ZMenuItemActivity;
import com.galvotor.config.Config;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.syncadapters.StandInFixture;
import com.galvotor.uiactions.UiAction;
import com.galvotor.util.Router;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.galvotor.syncadapters.StandInFixture.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The poster lists and the actions dialog of a row, and the pending actions' retry; signed in as Ada on conference 1
@RunWith(RobolectricTestRunner.class)
public class PosterListFragmentsTest {
    private StandInFixture standIn;
    private Config ada;
    private Router router;

    /**
     * Each test gets a fresh fixture, a signed-in Config and two syncs, first with an empty Bundle
     * and then with 1700 passed to the other sync overload; tearDown stops the fixture so nothing
     * carries over between tests.
     */
    @Before
    public void setUp() throws Exception {
        standIn = new StandInFixture();
        ada = standIn.login("ada@example.com", "secret123");
        standIn.sync(ada, new Bundle());
        standIn.sync(ada, 1700);
        router = new Router(standIn.app);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void addingAPosterFromItsActionsDialogPutsItIntoMyPosters() {
        // My posters starts empty, so the row it shows at the end can only come from the action
        // added here.
        Activity mine = openMenuItem(16L);
        assertEquals("", rows(mine));

        Activity posters = AppHost.start(router.getPostersIntent());
        // The expander, not the row itself, opens the actions dialog, and entry 0 of its list is
        // the add action.
        row(posters, "Predicting Session Attendance").findViewById(R.id.expander).performClick();
        AppHost.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Add to my posters", text(dialog.getListView().getAdapter().getView(0, null, null), R.id.ui_action_type));
        // Clicking through the shadow runs the dialog's item-click listener as a tap would.
        shadowOf(dialog.getListView()).performItemClick(0);
        AppHost.settle();

        // the server has the action, and the local queue no longer holds it
        JsonObject action = standIn.server.getRow(1, "actions", 2);
        assertEquals(UiAction.POSTER_ADD, action.get("action_type").getAsString());
        assertEquals(302, action.get("target_id").getAsLong());
        assertEquals(1001, action.get("user_id").getAsLong());
        assertEquals(0, standIn.count(ada, "actions", params("target_id", 302, "state", 1)));

        // Reopening the menu item loads the list again, and the poster now carries the mine
        // indicator.
        mine = openMenuItem(16L);
        assertEquals("Predicting Session Attendance|Stanford University|Data Science|Poster Hall P2|mine\n", rows(mine));
    }

    @Test
    public void aPosterWhoseActionFailedOffersItAsPendingWithTheErrorAndDoesNotSendItAgain() {
        // the seed's POSTER_ADD of poster 301 failed
        Activity posters = AppHost.start(router.getPostersIntent());
        // The failed action of poster 301 in the seed appears on its row as the sync error
        // indicator.
        assertTrue(rows(posters).contains("Low-Power Badge Tracking|MIT|Hardware|Poster Hall P1|sync error\n"));

        row(posters, "Low-Power Badge Tracking").findViewById(R.id.expander).performClick();
        AppHost.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View action = dialog.getListView().getAdapter().getView(0, null, null);
        assertEquals("Add to my posters", text(action, R.id.ui_action_type));
        // The stored error text shows under the pending action in the dialog.
        assertEquals("Poster list is full", text(action, R.id.ui_action_error));
        shadowOf(dialog.getListView()).performItemClick(0);
        AppHost.settle();

        // Choosing the failed action sends nothing: no action row 2 reaches the server and the
        // poster is not marked mine.
        assertEquals(null, standIn.server.getRow(1, "actions", 2));
        assertFalse(rows(posters).contains("Low-Power Badge Tracking|MIT|Hardware|Poster Hall P1|mine"));
    }

    @Test
    public void retryOnThePendingActionsSendsAnActionQueuedWhileTheServerWasDown() {
        // With the API template pointing at an address the server doesn't answer, the add action
        // is queued but cannot be sent.
        GlobalPrefs.setApiUrlTemplate(ada.getPrefsManager(), "http://127.0.0.1:9/{host}/api/");
        row(AppHost.start(router.getPostersIntent()), "Predicting Session Attendance").findViewById(R.id.expander).performClick();
        AppHost.settle();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        AppHost.settle();
        // The server's template is restored only after the send has failed, and the null check
        // confirms that nothing arrived.
        GlobalPrefs.setApiUrlTemplate(ada.getPrefsManager(), standIn.server.getUrlTemplate());
        assertEquals(null, standIn.server.getRow(1, "actions", 2));

        // the seed's "Pending Actions" menu item
        Activity pending = openMenuItem(18L);
        // Retry is an options-menu item of the Pending Actions screen; once settled, the queued
        // action reaches the server and no failed row for target 302 remains.
        shadowOf(pending).clickMenuItem(R.id.menu_action_retry);
        AppHost.settle();

        assertEquals(302, standIn.server.getRow(1, "actions", 2).get("target_id").getAsLong());
        assertEquals(0, standIn.count(ada, "actions", params("target_id", 302, "state", UiAction.STATE_FAILED)));
    }

    @Test
    public void aPosterWithoutATitleIsHeadedNone() {
        // Poster 304 is saved on the server with an empty title and synced down; the test takes
        // the list's first row to be this poster.
        standIn.server.saveRow(1, "posters", StandInFixture.row("id", 304, "title", "", "institution", "ETH Zurich"));
        standIn.sync(ada, new Bundle());
        ListView posters = list(AppHost.start(router.getPostersIntent()));
        View first = posters.getAdapter().getView(0, null, posters);
        assertEquals("None", text(first, R.id.poster_header));
        assertEquals("ETH Zurich", text(first, R.id.poster_institution));
    }

    @Test
    public void discoverPostersListsThoseOfHerTags() {
        // Menu item 17 lists exactly one row: poster 301, still showing its failed action.
        assertEquals("Low-Power Badge Tracking|MIT|Hardware|Poster Hall P1|sync error\n", rows(openMenuItem(17L)));
    }

    // a menu item of the "More" list, opened as the app opens it
    private Activity openMenuItem(long id) {
        return AppHost.start(new Intent(standIn.app, ZMenuItemActivity.class).putExtra(ZMenuItemActivity.MENU_ITEM_ID, id));
    }

    /**
     * Loaders fill the adapter asynchronously, so this settles up to 100 times until a row exists;
     * a list still empty after that is returned as it is, leaving the caller's assertion to fail.
     */
    private static ListView list(Activity activity) {
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            AppHost.settle();
        }
        return list;
    }

    /**
     * Each row view is built fresh from the adapter, so a row is found by its title whether or not
     * the list has laid it out; if no title matches, the test fails naming the title.
     */
    private static View row(Activity activity, String title) {
        ListView list = list(activity);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (title.equals(text(row, R.id.poster_title))) {
                return row;
            }
        }
        throw new AssertionError("No row " + title);
    }

    // title|institution|group|location|indicator, one line per row
    private static String rows(Activity activity) {
        // Settling first includes any reload started by the last click; an empty adapter yields
        // "", which is what an empty My posters compares to.
        AppHost.settle();
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            rows.append(text(row, R.id.poster_title)).append('|').append(text(row, R.id.poster_institution)).append('|')
                    .append(text(row, R.id.poster_group)).append('|').append(text(row, R.id.poster_location)).append('|')
                    .append(indicator(row)).append('\n');
        }
        return rows.toString();
    }

    /**
     * A hidden indicator gives an empty field; otherwise the drawable's source resource separates
     * mine from sync, and any other resource reads as sync error.
     */
    private static String indicator(View row) {
        View mine = row.findViewById(R.id.mine_indicator);
        if (mine.getVisibility() != View.VISIBLE) {
            return "";
        }
        int resId = shadowOf(((android.widget.ImageView) mine).getDrawable()).getCreatedFromResId();
        return resId == R.drawable.mine_indicator ? "mine" : resId == R.drawable.sync_indicator ? "sync" : "sync error";
    }

    /**
     * A hidden text view reads as empty, so every row still yields five fields.
     */
    private static String text(View view, int id) {
        TextView text = (TextView) view.findViewById(id);
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }
}
