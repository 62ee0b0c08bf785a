/*
 * Tests the "More" tab's menu of child items against a local conference server started for each
 * test. clickRow finds the tab's menu fragment, first selecting the tab's page in the pager when
 * that fragment is not built yet. It then lays out the fragment's RecyclerView tall enough to hold
 * its rows and clicks the row with the given label. Each test follows what a row opens: a list
 * screen, a login prompt, the all-items list with its search, a nested menu left with Back, or the
 * logout dialog.
 */
package com.galvotor.activities;

import android.app.Activity;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotor.AppHost;
import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.fragments.BaseListFragment;
import com.galvotor.fragments.PosterListFragment;
import com.galvotor.fragments.ZMenuItemListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import server.ConferenceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// The "More" tab lists its child menu items; each opens its screen or is handled as the adapter says
@RunWith(RobolectricTestRunner.class)
public class ZMenuItemActivityTest {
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
    public void aMenuItemOpensItsScreenAndOneNeedingLoginAsksForIt() {
        TabbedActivity home = (TabbedActivity) AppHost.launch(AppHost.launcherIntent());

        clickRow(home, "Posters");
        Activity screen = AppHost.settle();
        assertTrue(screen instanceof ZMenuItemActivity);
        assertEquals("Posters", String.valueOf(AppHost.title(screen)));
        // The screen's current fragment is found by the tag that BaseActivity reports; its menu
        // parameters must name the poster endpoint.
        PosterListFragment posters = (PosterListFragment) ((ZMenuItemActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(((BaseActivity) screen).getCurrentFragmentTag());
        assertTrue(posters.getFragmentArgs().getString(BaseListFragment.MENU_ITEM_PARAMETERS).contains("/poster"));
        assertTrue(AppHost.visibleTexts(screen).contains("Low-Power Badge Tracking"));
        // Finishing the screen returns to the home screen, which settle hands to the next
        // clickRow.
        screen.finish();

        // anonymous: My Schedule asks for login instead of opening
        clickRow((TabbedActivity) AppHost.settle(), "My Schedule");
        Activity login = AppHost.settle();
        // The login screen's own type is not checked, only that neither a menu screen nor the home
        // screen came up.
        assertFalse(login instanceof ZMenuItemActivity);
        assertFalse(login instanceof TabbedActivity);
    }

    // "All Items" lists every item under the header of its type and takes the screen's search; a row opens
    // the page of its item
    @Test
    public void theItemsMenuItemListsEveryItemUnderItsTypeAndARowOpensItsPage() {
        clickRow((TabbedActivity) AppHost.launch(AppHost.launcherIntent()), "All Items");
        Activity screen = AppHost.settle();
        // The first eight texts are the title, the search entry, and then each type header
        // followed by its items.
        assertEquals(Arrays.asList("All Items", "Search", "Attendees", "Ada Lovelace", "Grace Hopper",
                "Katherine Johnson", "Exhibitors", "Acme Sensors"), AppHost.visibleTexts(screen).subList(0, 8));

        // The search is delivered to the open screen, which narrows its rows and shows the query
        // in quotes as its title.
        AppHost.start(new Intent(Intent.ACTION_SEARCH).setClass(screen, ZMenuItemActivity.class)
                .putExtra(SearchManager.QUERY, "sensors"));
        // After the search, these are all of the visible texts: only the items matching "sensors"
        // remain, each under its type header.
        assertEquals(Arrays.asList("'sensors'", "Search", "Exhibitors", "Acme Sensors", "Sessions",
                "Workshop: Building with Sensors"), AppHost.visibleTexts(screen));

        ListView list = (ListView) screen.findViewById(android.R.id.list);
        // Position 0 is the first item row, the exhibitor, because the type header is shown inside
        // that row; the id comes from the list.
        list.performItemClick(null, 0, list.getItemIdAtPosition(0));
        Activity page = AppHost.settle();
        assertTrue(page instanceof ZFragmentActivity);
        assertTrue(AppHost.visibleTexts(page).contains("Acme Sensors"));
    }

    // A menu inside a menu: its row opens over the menu screen, takes the search there, and Back returns to the menu
    @Test
    public void aRowOfANestedMenuOpensOverItAndBackReturnsToTheMenu() {
        clickRow((TabbedActivity) AppHost.launch(AppHost.launcherIntent()), "Resources");
        ZMenuItemActivity menu = (ZMenuItemActivity) AppHost.settle();
        assertTrue(AppHost.visibleTexts(menu).containsAll(Arrays.asList("Resources", "Venue", "Poster Gallery")));

        clickRow(menu, "Poster Gallery");
        // The nested row opens inside the same activity, so settle returns the menu screen itself.
        assertEquals(menu, AppHost.settle());
        assertEquals("Poster Gallery", String.valueOf(AppHost.title(menu)));
        assertTrue(AppHost.visibleTexts(menu).contains("Low-Power Badge Tracking"));
        // The search reaches the gallery now shown on top, not the menu beneath it.
        AppHost.start(new Intent(Intent.ACTION_SEARCH).setClass(menu, ZMenuItemActivity.class)
                .putExtra(SearchManager.QUERY, "wayfinding"));
        assertTrue(AppHost.visibleTexts(menu).contains("Accessible Wayfinding"));
        assertFalse(AppHost.visibleTexts(menu).contains("Low-Power Badge Tracking"));

        // Back leaves the gallery, and the title and rows return to the menu's.
        menu.onBackPressed();
        AppHost.settle();
        assertEquals("Resources", String.valueOf(AppHost.title(menu)));
        assertTrue(AppHost.visibleTexts(menu).contains("Venue"));
    }

    @Test
    public void logoutAsksForConfirmationThenLogsOut() {
        // Opening home through a link with a jwt parameter signs in user 1001 before the menu is
        // used.
        TabbedActivity home = (TabbedActivity) AppHost.launch(
                AppHost.appLinkIntent("https://demo.galvotor.com/conference/home?jwt=jwt-ada-1001"));
        assertEquals(1001L, (long) new Config(AppHost.application()).getUserId());

        clickRow(home, "Log Out");
        AppHost.settle();
        // getLatestDialog returns the dialog that the Log Out row showed, and its message is read
        // from the standard message view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to log out?",
                String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText()));

        // no keeps the user signed in
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle();
        assertFalse(new Config(AppHost.application()).isAnonymousUser());

        // A second Log Out shows a new dialog, and its positive button confirms the logout.
        clickRow(home, "Log Out");
        AppHost.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity after = AppHost.settle();
        // A new Config reads the stored state, so the logout must have been persisted.
        assertTrue(new Config(AppHost.application()).isAnonymousUser());
        assertTrue(after instanceof TabbedActivity);
    }

    /**
     * Keeps the last ZMenuItemListFragment the manager lists, because the loop assigns on every
     * match.
     */
    private static void clickRow(BaseActivity home, String label) {
        ZMenuItemListFragment more = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ZMenuItemListFragment) {
                more = (ZMenuItemListFragment) fragment;
            }
        }
        if (more == null) {
            // the "More" tab is built once it is beside the selected one
            ((android.support.v4.view.ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(4);
            AppHost.settle();
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ZMenuItemListFragment) {
                    more = (ZMenuItemListFragment) fragment;
                }
            }
        }
        RecyclerView list = (RecyclerView) more.getView();
        // Measured and laid out at 1080 by 4000 pixels so the RecyclerView creates children for
        // its rows; only laid-out children are searched, so a row below that height is reported as
        // missing.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView labelView = (TextView) list.getChildAt(i).findViewById(R.id.menu_item_label);
            // Labels are compared exactly, including case.
            if (label.equals(String.valueOf(labelView.getText()))) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no menu item " + label);
    }
}
