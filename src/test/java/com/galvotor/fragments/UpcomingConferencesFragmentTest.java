/*
 * Opens the app link for the root host's conference list against a ConferenceServer and checks the
 * screen's visible texts from the first section header onward. Before each test, the screen must
 * show both the upcoming and the past lists. The tests then search, refresh with the server
 * stopped, pick a conference, or clear a view model by hand. Every wait is a poll of up to 50
 * rounds of a 100 ms sleep and AppHost.settle(), because loading and the search debounce run off
 * the test thread.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotor.AppHost;
import com.galvotor.activities.TabbedActivity;
import com.galvotor.config.Config;
import com.galvotor.db1.Resource;
import com.galvotor.db1.vo.ConferenceListItem;
import com.galvotor.viewmodels.ConferencesViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ConferenceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// The "/conference" link lists the root host's conferences; today (2026) Demo Con 2031 is upcoming
@RunWith(RobolectricTestRunner.class)
public class UpcomingConferencesFragmentTest {
    /**
     * Expected texts once loading is done: each header followed by its conferences.
     */
    private static final String LIST = "[Upcoming conferences, Demo Con 2031, Past conferences, Retail Expo 2024]";

    private ConferenceServer mServer;
    private Activity mScreen;

    @Before
    public void openConferences() throws Exception {
        mServer = AppHost.startServer();
        mScreen = AppHost.launch(AppHost.appLinkIntent("https://demo.galvotor.com/conference"));
        waitFor(LIST);
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    @Test
    public void listsUpcomingAndPastConferencesAndTypingOrSearchingNarrowsThem() {
        // A typed query that is not submitted still filters after the debounce; "exp" leaves only
        // the past expo.
        find(mScreen.getWindow().getDecorView(), SearchView.class).setQuery("exp", false);
        waitFor("[Past conferences, Retail Expo 2024]");

        // A submitted query filters as well, and the lowercase "demo con" still matches Demo Con
        // 2031.
        find(mScreen.getWindow().getDecorView(), SearchView.class).setQuery("demo con", true);
        waitFor("[Upcoming conferences, Demo Con 2031]");
    }

    @Test
    public void aFailedRefreshIsShownOnce() {
        // With the server stopped, a refresh fails; after the first toast, the 1.5 s sleep gives a
        // second toast time to appear if both failures were reported.
        mServer.stop();
        fragment().onRefresh();  // what a pull does
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        sleep(1500);
        AppHost.settle();

        // both syncs failed (upcoming and past): one message, and the list stays
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        // The list stays as it was loaded, and the swipe refresh spinner is turned off.
        assertEquals(LIST, conferences());
        assertFalse(find(mScreen.getWindow().getDecorView(), android.support.v4.widget.SwipeRefreshLayout.class)
                .isRefreshing());
    }

    @Test
    public void choosingAConferenceSwitchesToItAndRestartsOnIt() {
        // The click goes to the title's parent, the row view, not to the text itself.
        TextView expo = findText(mScreen.getWindow().getDecorView(), "Retail Expo 2024");
        ((View) expo.getParent()).performClick();
        // AppHost.settle() returns the activity that is now in front, which is expected to be the
        // restarted home screen.
        Activity home = AppHost.settle();

        // A new Config reads the stored conference id, 2 for Retail Expo 2024.
        assertEquals(Long.valueOf(2), new Config(AppHost.application()).getConferenceId());
        assertTrue(home instanceof TabbedActivity);
        assertEquals("Retail Expo 2024", AppHost.title(home).toString());
    }

    @Test
    public void aClearedViewModelNoLongerFollowsTheConferences() {
        // The model is built directly rather than by the fragment, so the test can call onCleared
        // itself.
        ConferencesViewModel model = new ConferencesViewModel(AppHost.application());
        List<Resource<List<ConferenceListItem>>> seen = new ArrayList<>();
        model.getUpcomingConferencesResource().observeForever(seen::add);
        model.loadUpcomingConferences();
        waitFor(() -> !seen.isEmpty());

        model.onCleared();  // the screen is gone
        int count = seen.size();
        // After clearing, a refresh must add nothing to what the observer has seen; 500 ms and a
        // settle give any late update time to arrive.
        model.onRefreshUpcomingConferences();  // the sync ticks the stored conferences twice
        sleep(500);
        AppHost.settle();
        assertEquals(count, seen.size());
    }

    /**
     * Searches the fragments attached to the activity, and fails the test if none is the
     * conferences fragment.
     */
    private UpcomingConferencesFragment fragment() {
        for (android.support.v4.app.Fragment fragment
                : ((android.support.v4.app.FragmentActivity) mScreen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UpcomingConferencesFragment) {
                return (UpcomingConferencesFragment) fragment;
            }
        }
        throw new AssertionError("no conferences screen");
    }

    // the conference rows and headers on screen
    private String conferences() {
        // Texts before the first header are dropped; if there is no upcoming header the past
        // header starts the list, and with neither header the result is "[]".
        List<String> texts = AppHost.visibleTexts(mScreen);
        int first = texts.indexOf("Upcoming conferences") >= 0 ? texts.indexOf("Upcoming conferences")
                : texts.indexOf("Past conferences");
        return first < 0 ? "[]" : texts.subList(first, texts.size()).toString();
    }

    /**
     * Polls first and then asserts, so a timeout fails showing the last texts seen.
     */
    private void waitFor(String list) {
        waitFor(() -> list.equals(conferences()));
        assertEquals(list, conferences());
    }

    /**
     * Gives up without failing after 50 rounds, about 5 seconds, and leaves the check to the
     * caller's assertion.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            sleep(100);  // the view model debounces searches by 300 ms
            AppHost.settle();
        }
    }

    /**
     * An interruption is rethrown unchecked, so the lambdas and tests that call this need no
     * throws clause.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first search, root included, that returns the first view of the given class, or null.
     */
    private static <T extends View> T find(View view, Class<T> viewClass) {
        if (viewClass.isInstance(view)) {
            return viewClass.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), viewClass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search, root included, for a TextView whose text equals the string exactly;
     * returns null if there is none.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
