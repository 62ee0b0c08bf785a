/*
 * Exercises five screens opened through Router intents. setUp signs in, runs a full sync and then
 * a second sync with 700. The screens are the inbox with its pull to refresh, the meetings list
 * and the page a row opens, the pending surveys and the link a row loads, the mustache page's
 * rendered HTML, and the debug e-mail intent. listTexts settles before reading so that loaders
 * have delivered. findWebView walks the decor view depth first to reach the WebView that the
 * survey link and the mustache page render into.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.ListView;

import com.galvotor.AppHost;
import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.fragments.ui_sections.MeetingSectionFragment;
import com.galvotor.syncadapters.StandInFixture;
import com.galvotor.util.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.galvotor.syncadapters.StandInFixture.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The inbox, meetings, pending surveys, mustache page and e-mail debug info, signed in as Ada on conference 1
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    private StandInFixture standIn;
    private Router router;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInFixture();
        Config ada = standIn.login("ada@example.com", "secret123");
        standIn.sync(ada, new Bundle());
        standIn.sync(ada, 700);
        router = new Router(standIn.app);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void theInboxListsAdasMessagesAfterHerSyncAndAPull() {
        Activity inbox = AppHost.start(router.getInboxIntent());
        List<String> texts = listTexts(inbox);
        assertTrue(texts.toString(), texts.contains("Coffee after the keynote?"));
        assertTrue(texts.toString(), texts.contains("Grace Hopper"));

        // A message added on the server after the sync only appears once the list refreshes.
        standIn.server.saveRow(1, "messages", row("user_id", 1001, "from_name", "Katherine Johnson", "subject", "Slides?"));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) inbox.findViewById(R.id.swipe_refresh_layout);
        // The listener is read by reflection from SwipeRefreshLayout's mListener field and called
        // directly, which is what a swipe would trigger.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        assertTrue(listTexts(inbox).contains("Slides?"));
    }

    @Test
    public void theMeetingsListHerMeetingOnly() {
        Activity meetings = AppHost.start(router.getMeetingsIntent());
        List<String> texts = listTexts(meetings);
        assertTrue(texts.toString(), texts.contains("Meeting: Ada Lovelace and Grace Hopper"));
        ListView list = (ListView) meetings.findViewById(android.R.id.list);
        // Counting the adapter rather than visible texts also catches extra rows that lie off
        // screen.
        assertEquals(1, list.getAdapter().getCount());

        // a row opens the meeting's page, not a session's
        shadowOf(list).performItemClick(0);
        // The fragment_class extra names the fragment that the opened activity hosts, which tells
        // a meeting page from a session page.
        assertEquals(MeetingSectionFragment.class.getName(), AppHost.settle().getIntent().getStringExtra("fragment_class"));
    }

    @Test
    public void pendingSurveysListHersAndARowOpensTheSurveyLink() {
        router.showPendingSurveyTargets();
        Activity surveys = AppHost.settle();
        List<String> texts = listTexts(surveys);
        assertTrue(texts.toString(), texts.contains("Opening Keynote: The Connected Conference"));

        ListView list = (ListView) surveys.findViewById(android.R.id.list);
        shadowOf(list).performItemClick(0);
        Activity link = AppHost.settle();
        // The survey row opens a page whose WebView loads the survey's URL.
        assertEquals("https://demo.conference-host.example/surveys/1",
                shadowOf(findWebView(link)).getLastLoadedUrl());
    }

    @Test
    public void theMustachePageRendersItsTemplateWithTheValues() {
        Activity page = AppHost.start(router.getMustacheFragmentIntent("Hello",
                "{\"name\": \"Ada\", \"talks\": [{\"title\": \"Engines\"}, {\"title\": \"Notes\"}]}",
                "<h1>Hi {{name}}</h1>{{#talks}}<p>{{title}}</p>{{/talks}}"));
        // The JSON fills the template: name goes into the heading, and the talks section repeats
        // once per array element, giving two paragraphs.
        assertEquals("<h1>Hi Ada</h1><p>Engines</p><p>Notes</p>",
                shadowOf(findWebView(page)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void emailDebugInfoBuildsTheIntentWithTheVersion() {
        Activity debug = AppHost.start(router.getEmailDebugInfoIntent());
        EmailDebugInfoFragment fragment = null;
        // The loop keeps the last EmailDebugInfoFragment it finds; if none is attached, fragment
        // stays null and the call below throws.
        for (Fragment each : ((FragmentActivity) debug).getSupportFragmentManager().getFragments()) {
            if (each instanceof EmailDebugInfoFragment) {
                fragment = (EmailDebugInfoFragment) each;
            }
        }
        Intent email = fragment.getEmailIntent();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        // The body carries the app version, and the signed-in account's e-mail with its id.
        assertTrue(text, text.contains("App version: 15.55.1 (1555)"));
        assertTrue(text, text.contains("User: ada@example.com (1001)"));
    }

    private static List<String> listTexts(Activity activity) {
        AppHost.settle();
        return AppHost.visibleTexts(activity);
    }

    private static WebView findWebView(Activity activity) {
        return findWebView(activity.getWindow().getDecorView());
    }

    /**
     * Searches depth first and returns the first WebView met, or null when the tree has none.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
