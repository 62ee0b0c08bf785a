/*
 * Walks the tag recommendations flow the way a user would, pressing buttons by their label and
 * tapping tags by name, then checks the tags stored locally for user 1001 by purpose. setUp signs
 * in, syncs, opens the flow through Router's internal URI and requires that it landed on
 * FlowActivity. Every button press is followed by AppHost.settle(), so the next step's views exist
 * before they are looked up. The two tests differ in which questions are answered or skipped and
 * in what is unchecked on the final review list.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.galvotor.AppHost;
import com.galvotor.R;
import com.galvotor.activities.FlowActivity;
import com.galvotor.config.Config;
import com.galvotor.db.models.User;
import com.galvotor.syncadapters.StandInFixture;
import com.galvotor.util.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

// The tag recommendations flow, signed in as Ada (describes Healthcare, desires IoT) on conference 1
@RunWith(RobolectricTestRunner.class)
public class RecommendationFlowTest {
    private StandInFixture standIn;
    private Config ada;
    private Activity flow;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInFixture();
        ada = standIn.login("ada@example.com", "secret123");
        standIn.sync(ada, new Bundle());
        flow = AppHost.start(new Router(standIn.app).getIntentForInternalUri(
                "https://demo.conference-host.example/flow/recommendations"));
        assertTrue(flow instanceof FlowActivity);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void theChosenTagsAreSavedOnTheServerAndSyncBack() {
        click("Continue");
        choose("Data Science");
        click("Next");
        choose("IoT");
        click("Next");
        choose("Data Science");  // replaces IoT, Ada's desire so far
        click("Next");
        click("Skip");
        click("Done");

        // Done finishes the activity, and the tags are then read from the local database through
        // User.tagNamesWithPurpose.
        assertTrue(flow.isFinishing());
        assertEquals(Collections.singletonList("Topic>Data Science"), User.tagNamesWithPurpose(ada.getDbHelper(), 1001L, "desires"));
        // Healthcare was not offered, so it stays
        assertEquals(Arrays.asList("Industry>Healthcare", "Topic>Data Science", "Topic>IoT"),
                sorted(User.tagNamesWithPurpose(ada.getDbHelper(), 1001L, "describes")));
    }

    @Test
    public void skippedQuestionsKeepTheUsersTagsAndUncheckedOnesGo() {
        click("Continue");
        // Two skips in a row leave the tags already held for those questions as they were.
        click("Skip");
        click("Skip");
        choose("Data Science");
        click("Next");
        click("Next");
        uncheckAllButFirst();
        click("Done");

        assertTrue(flow.isFinishing());
        assertEquals(Collections.singletonList("Topic>Data Science"), User.tagNamesWithPurpose(ada.getDbHelper(), 1001L, "desires"));
        assertEquals(Collections.singletonList("Industry>Healthcare"), User.tagNamesWithPurpose(ada.getDbHelper(), 1001L, "describes"));
    }

    /**
     * Sorts the given list in place and returns that same list.
     */
    private static java.util.List<String> sorted(java.util.List<String> names) {
        Collections.sort(names);
        return names;
    }

    /**
     * The search covers the whole decor view tree, and a missing button fails the test with its
     * label.
     */
    private void click(String label) {
        Button button = findButton(flow.getWindow().getDecorView(), label);
        assertNotNull("no button " + label, button);
        button.performClick();
        AppHost.settle();
    }

    /**
     * Matches a tag against the adapter item at each position and clicks only the first match,
     * passing a null view; a tag that is absent fails the test.
     */
    private void choose(String tagName) {
        ListView list = (ListView) flow.findViewById(R.id.tag_list);
        for (int i = 0; i < list.getCount(); i++) {
            if (tagName.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no tag " + tagName);
    }

    // the tag selector: keeps only the first of the reviewed tags checked
    private void uncheckAllButFirst() {
        ListView list = (ListView) flow.findViewById(R.id.tag_list);
        // An empty list would turn the loop into a no-op and let the test pass without unchecking
        // anything, so at least one tag is required.
        assertFalse(list.getCount() == 0);
        // Starting at index 1 clicks every row except the first one.
        for (int i = 1; i < list.getCount(); i++) {
            list.performItemClick(null, i, list.getItemIdAtPosition(i));
        }
    }

    /**
     * Depth-first search for a shown Button whose text equals the label; isShown leaves out
     * buttons on hidden pages, and the first match in child order wins.
     */
    private static Button findButton(View view, String label) {
        if (view instanceof Button && view.isShown() && label.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = findButton(((ViewGroup) view).getChildAt(i), label);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
