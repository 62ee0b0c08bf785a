/*
 * Drives the map screens through Robolectric against a local conference server that is started
 * before each test and stopped after it. One test starts at the launched home screen and routes an
 * internal map-feature URI. It checks the map screen that opens, its feature list and the checked
 * row, then taps that row to reach what stands at the feature. The other test asks the router for
 * the intent of the "MAP_VIEW" action type and reads the texts of the screen it starts.
 */
package com.galvotor.activities;

import android.app.Activity;
import android.widget.ListView;

import com.galvotor.AppHost;
import com.galvotor.R;
import com.galvotor.util.Router;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ConferenceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// The map tab shows its map; a map-feature link opens the map with that feature highlighted; tapping a feature opens what stands there
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    /**
     * Set by startServer before each test and stopped in stopServer after it.
     */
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
    public void mapFeatureLinkOpensTheMapWithTheFeatureHighlighted() {
        Activity home = AppHost.launch(AppHost.launcherIntent());

        // handleInternalUri returns true only when it takes the URI; the query names map 1,
        // feature 401 and the display name that the feature list must then show as checked.
        assertTrue(new Router((BaseActivity) home).handleInternalUri(
                "http://localhost/map_feature?map_id=1&feature_id=401&feature_name=Booth%20A12&map_viewer=ZMAP"));
        // The routing opens a new screen, and the checks below read the activity that settle
        // returns.
        Activity screen = AppHost.settle();

        assertTrue(screen instanceof MapActivity);
        assertTrue(AppHost.visibleTexts(screen).contains("Exhibit Hall"));
        ListView features = (ListView) screen.findViewById(R.id.map_features);
        // The map has four features; the checked position must hold exactly the name passed in
        // feature_name, decoded from "Booth%20A12".
        assertEquals(4, features.getCount());
        assertEquals("Booth A12", features.getItemAtPosition(features.getCheckedItemPosition()));

        // A null view is enough for performItemClick to reach the list's item listener; clicking
        // the checked row should open the page of the exhibitor placed at that feature.
        features.performItemClick(null, features.getCheckedItemPosition(), 0);
        assertTrue(AppHost.visibleTexts(AppHost.settle()).contains("Acme Sensors"));
    }

    @Test
    public void theMapTabShowsTheMapOfItsMenuItem() {
        // The home screen must be a TabbedActivity, because the Router here is built from it.
        TabbedActivity home = (TabbedActivity) AppHost.launch(AppHost.launcherIntent());

        // getIntentFromActionType turns the action type into the intent of the map tab's screen,
        // and AppHost.start starts it directly.
        Activity mapTab = AppHost.start(new Router(home).getIntentFromActionType("MAP_VIEW"));

        List<String> texts = AppHost.visibleTexts(mapTab);
        assertTrue(texts.contains("Exhibit Hall"));
        assertTrue(texts.contains("Main Hall"));
    }
}
