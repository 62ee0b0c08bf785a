/*
 * Exercises the tabbed home screen against a local conference server started for each test. The
 * fragment helper finds a tab's fragment by its exact class. titles and drawerTexts rebuild every
 * row from a list's adapter, so rows off screen are read too. openDrawer opens the drawer through
 * its toolbar button and runs the slide-in animation. The tests cover the arguments each tab
 * receives, the drawer's rows and where tapping them leads, the library list, and how a system
 * search narrows the selected tab's list and how clearing it restores the list.
 */
package com.galvotor.activities;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotor.AppHost;
import com.galvotor.R;
import com.galvotor.fragments.BaseListFragment;
import com.galvotor.fragments.ExhibitorListFragment;
import com.galvotor.fragments.SessionListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ConferenceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabbedActivityTest {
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
    public void eachTabHostsTheScreenOfItsMenuItemsActionTypeWithTheItemsParameters() {
        TabbedActivity home = (TabbedActivity) AppHost.launch(AppHost.launcherIntent());

        // Launching builds the first tab's session list; its menu item parameters are a JSON
        // string that asks for ordering by "start", and the four titles are checked in that order.
        SessionListFragment sessions = fragment(home, SessionListFragment.class);
        assertTrue(sessions.getFragmentArgs().getString(BaseListFragment.MENU_ITEM_PARAMETERS)
                .contains("\"order\":\"start\""));
        assertEquals(Arrays.asList("Opening Keynote: The Connected Conference", "Workshop: Building with Sensors",
                "Panel: Data Privacy at Events", "Closing Remarks"), titles((ListView) sessions.getListView()));
        // the page beside it is built too
        assertTrue(fragment(home, ExhibitorListFragment.class).getFragmentArgs()
                .getString(BaseListFragment.MENU_ITEM_PARAMETERS).contains("exhibitor/exhibitor"));
        // the activity's own args stay apart from the tabs'
        assertTrue(home.getFragmentArgs().isEmpty());
    }

    // The drawer holds the account row and the menu items under their headers; a row opens as in the More list
    @Test
    public void theDrawerListsTheAccountRowAndTheMenuItemsAndOpensThem() {
        TabbedActivity home = (TabbedActivity) AppHost.launch(AppHost.launcherIntent());

        // drawerTexts puts a header's text ahead of the label of the row it sits on, so headers
        // and labels are mixed in row order; the first row is the account row, labelled "Log in"
        // while no user is signed in.
        ListView drawer = openDrawer(home);
        assertEquals(Arrays.asList("Log in", "Sessions", "Exhibitors", "Sponsors", "Map", "More", "My Schedule",
                "Posters", "Attendees", "Recommended People", "Discover Exhibitors", "Conferences", "Scan Badge",
                "Log Out", "Library", "My Posters", "Discover Posters", "All Items", "Pending Actions", "Resources"),
                drawerTexts(drawer));

        // Positions count rows, not texts: one of the seven texts up to "Posters" is a header on
        // another row, so row 6 is the "Posters" row.
        tap(drawer, 6);
        Activity posters = AppHost.settle();
        assertTrue(posters instanceof ZMenuItemActivity);
        assertEquals("Posters", String.valueOf(AppHost.title(posters)));
        // Finishing the posters screen brings the home screen back, and settle returns it for the
        // next drawer tap.
        posters.finish();

        // Row 0 is the account row; with no user signed in it starts the login flow.
        tap(openDrawer((TabbedActivity) AppHost.settle()), 0);
        assertTrue(AppHost.settle() instanceof FlowActivity);

        // signed in, the account row is the user's, and opens the user's page
        home = (TabbedActivity) AppHost.launch(
                AppHost.appLinkIntent("https://demo.galvotor.com/conference/home?jwt=jwt-ada-1001"));
        drawer = openDrawer(home);
        // The account row's label starts with the user's name on its first line, so only the text
        // before the first line break is compared.
        assertEquals("Ada Lovelace", drawerTexts(drawer).get(0).split("\n")[0]);
        tap(drawer, 0);
        assertEquals("Attendee", String.valueOf(AppHost.title(AppHost.settle())));
    }

    // The library menu item lists the documents under their owner; a row opens its link
    @Test
    public void theLibraryListsTheDocumentsUnderTheirOwnerAndOpensOne() {
        TabbedActivity home = (TabbedActivity) AppHost.launch(AppHost.launcherIntent());
        // Counting rows as at the Posters tap, row 13 is "Library".
        tap(openDrawer(home), 13);
        Activity library = AppHost.settle();
        assertEquals("Library", String.valueOf(AppHost.title(library)));
        // The first two visible texts are skipped; the next seven show each owner's type header
        // and name, then that owner's documents.
        assertEquals(Arrays.asList("Exhibitor", "Acme Sensors", "Acme Sensors Product Sheet",
                "https://demo.conference-host.example/docs/acme.pdf", "Session", "Opening Keynote: The Connected Conference",
                "Keynote Slides"), AppHost.visibleTexts(library).subList(2, 9));

        ListView list = (ListView) library.findViewById(android.R.id.list);
        // The list holds four rows even though not all of them are laid out on screen.
        assertEquals(4, list.getCount());
        // the last, below the screen, is a poster's without an icon: its row shows under the owner's header
        ArrayList<View> found = new ArrayList<>();
        // Row 3 is built straight from the adapter with no recycled view, so it can be read
        // without scrolling; exactly one view in it carries the poster's title.
        list.getAdapter().getView(3, null, list).findViewsWithText(found, "Predicting Session Attendance", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // Row 1 is the keynote document; the page it opens takes its title and its link_url
        // argument from that row.
        tap(list, 1);
        BaseActivity link = (BaseActivity) AppHost.settle();
        assertEquals("Keynote Slides", String.valueOf(AppHost.title(link)));
        assertEquals("https://demo.conference-host.example/docs/keynote.pdf",
                link.getFragmentArgs().getString("link_url"));
    }

    // as a user does: the toolbar's navigation button
    private static ListView openDrawer(TabbedActivity home) {
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        ArrayList<View> buttons = new ArrayList<>();
        // The drawer button is found by its content description, the drawer_open string, because
        // that is the text this lookup matches on.
        toolbar.findViewsWithText(buttons, home.getString(R.string.drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The click starts the drawer's open animation; the loop below advances it.
        buttons.get(0).performClick();
        // the frames of the drawer sliding in
        View screen = home.getWindow().getDecorView();
        // Ten steps of 100 ms move the main looper on by one second in total, and the window is
        // drawn after each step so the slide produces its frames; the drawer must be fully open
        // for the assertion below.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            screen.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        return (ListView) home.findViewById(R.id.left_drawer);
    }

    /**
     * Rebuilds every row from the adapter with no recycled view and adds a header's text ahead of
     * the row's label when the row has an item_header view, so the list is longer than getCount by
     * the number of headers.
     */
    private static List<String> drawerTexts(ListView drawer) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drawer.getCount(); i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            TextView header = (TextView) row.findViewById(R.id.item_header);
            if (header != null) {
                texts.add(String.valueOf(header.getText()));
            }
            texts.add(String.valueOf(((TextView) row.findViewById(R.id.menu_item_label)).getText()));
        }
        return texts;
    }

    /**
     * Passes the row view, position and id that the adapter gives, as a real tap would, so a
     * listener reading any of the three sees matching values.
     */
    private static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
    }

    // The system's search sends its query to the searchable home, which narrows the selected tab's
    // list to it; clearing the search shows the whole list again
    @Test
    public void aSearchNarrowsTheSelectedTabsListAndClearingItShowsItWhole() {
        TabbedActivity home = (TabbedActivity) AppHost.launch(AppHost.launcherIntent());
        ListView sessions = (ListView) fragment(home, SessionListFragment.class).getListView();
        // The search action is shown in the home screen's options menu before any search is made.
        assertTrue(shadowOf(home).getOptionsMenu().findItem(R.id.menu_search).isVisible());

        // The query is aimed at the running home screen, and the assertion requires it to be
        // delivered there, not to a new instance.
        assertTrue(home == AppHost.start(new Intent(Intent.ACTION_SEARCH).setClass(home, TabbedActivity.class)
                .putExtra(SearchManager.QUERY, "data")));
        // The query "data" matches "Data" in only one of the four titles, so the narrowing ignores
        // case.
        assertEquals(Arrays.asList("Panel: Data Privacy at Events"), titles(sessions));
        // While a search is on, the title shows the query in single quotes.
        assertEquals("'data'", String.valueOf(AppHost.title(home)));

        // cleared from another tab, the search still shows the list it narrowed whole again
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        AppHost.settle();
        MenuItem clear = shadowOf(home).getOptionsMenu().findItem(R.id.menu_clear_search);
        assertTrue(clear.isVisible());
        home.onOptionsItemSelected(clear);
        AppHost.settle();
        // All four sessions are back, and the title returns to the conference name.
        assertEquals(4, titles(sessions).size());
        assertEquals("Demo Con 2031", String.valueOf(AppHost.title(home)));
    }

    /**
     * Returns the first fragment whose class is exactly the one given, so a subclass does not
     * match; if none matches, the test fails with the class name.
     */
    private static <T extends Fragment> T fragment(TabbedActivity home, Class<T> fragmentClass) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == fragmentClass) {
                return fragmentClass.cast(fragment);
            }
        }
        throw new AssertionError("no " + fragmentClass.getSimpleName());
    }

    /**
     * Builds every row of the list from its adapter, not only the rows on screen, and reads the
     * text of each row's list_item_title view.
     */
    private static List<String> titles(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(String.valueOf(((TextView) adapter.getView(i, null, list)
                    .findViewById(R.id.list_item_title)).getText()));
        }
        return titles;
    }
}
