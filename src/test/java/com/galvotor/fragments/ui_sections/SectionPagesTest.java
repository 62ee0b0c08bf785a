/*
 * Opens detail pages and the recommended-people swipe screen for a signed-in, synced user and
 * compares what they show using AppHost.visibleTexts. A page is opened either by starting a Router
 * intent directly or by calling Router.showItem and then AppHost.settle(), which returns the
 * activity that came up. The swipe test accepts the top card, then checks the server's
 * recommendation row and the fragment now in front. The last test signs in a second account that
 * has no recommendation and checks that no Accept or Reject button appears.
 */
package com.galvotor.fragments.ui_sections;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvotor.AppHost;
import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.ZMenuItemActivity;
import com.galvotor.config.Config;
import com.galvotor.fragments.RecommendedUserSwipeFragment;
import com.galvotor.syncadapters.StandInFixture;
import com.galvotor.ui.SwipeAdapterView;
import com.galvotor.util.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// Detail pages and recommended people, signed in as Ada on conference 1
@RunWith(RobolectricTestRunner.class)
public class SectionPagesTest {
    private StandInFixture standIn;
    private Config ada;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInFixture();
        ada = standIn.login("ada@example.com", "secret123");
        standIn.sync(ada, new Bundle());
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void anExhibitorPageShowsItsBasicInfoAndItsSections() {
        Activity page = AppHost.start(new Router(standIn.app).getExhibitorIntent(201L, 0));

        // Each section comes back as a single string of its lines joined by newlines.
        List<String> texts = AppHost.visibleTexts(page);
        // the name, then the basic info section (sponsorship, booth) and the sponsors section (limit 3)
        assertEquals(Arrays.asList("Exhibitor", "Acme Sensors", "Acme Sensors\nGold\nA12",
                "Acme Sensors\nEvergreen Ventures\nCobalt Cloud"), texts);
    }

    @Test
    public void eventPosterMeetingAndLeadPagesShowTheirSections() {
        // sponsors, posters for her tags, exhibitors, her recommended exhibitors
        assertEquals("[Session, Opening Keynote: The Connected Conference, Acme Sensors\nEvergreen Ventures\nCobalt Cloud]",
                page(101, 4));
        // With type 4, id 101 opens a session page and id -501 a meeting page; type 7 opens poster
        // 301, and type 2 opens user 1002 as a lead.
        assertEquals("[Poster, Low-Power Badge Tracking, Low-Power Badge Tracking]", page(301, 7));
        assertEquals("[Meeting, Meeting: Ada Lovelace and Grace Hopper, Acme Sensors\nBlue Harbor Analytics\nDelta Print Co.]",
                page(-501, 4));
        ada.getSessionManager().setExhibitor(201L);  // Ada acts for Acme Sensors: a person is a lead
        assertEquals("[Lead, Grace Hopper\nBlue Harbor Analytics, Acme Sensors]", page(1002, 2));
    }

    // the texts of the page a row of that item opens
    private String page(long id, int type) {
        // showItem starts the page on its own, so settling is needed to reach the new activity.
        new Router(standIn.app).showItem(id, type);
        return AppHost.visibleTexts(AppHost.settle()).toString();
    }

    @Test
    public void acceptingARecommendedUserUpdatesItOnTheServerAndMovesToTheNextCard() {
        // Menu item 9 opens the recommended people screen, which must already show the first
        // recommendation before any swipe.
        Intent intent = new Intent(standIn.app, ZMenuItemActivity.class);
        intent.putExtra(ZMenuItemActivity.MENU_ITEM_ID, 9L);
        BaseActivity screen = (BaseActivity) AppHost.start(intent);
        assertTrue(AppHost.visibleTexts(screen).toString(), AppHost.visibleTexts(screen).contains("Grace Hopper\nBlue Harbor Analytics"));

        SwipeAdapterView cards = (SwipeAdapterView) screen.findViewById(R.id.swipe_adapter_view);
        View top = cards.getTopCard();
        // The right button on the top card is the one that accepts.
        top.findViewById(R.id.right_btn).performClick();
        AppHost.settle();

        // Recommendation row 1 on the server must now have current_state set to accepted.
        assertEquals("accepted", standIn.server.getRow(1, "recommendations", 1).get("current_state").getAsString());
        // The fragment in front now carries the next user's id, 1004, in its args, and a different
        // card is on top.
        RecommendedUserSwipeFragment fragment = (RecommendedUserSwipeFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(screen.getCurrentFragmentTag());
        assertEquals(1004L, fragment.getArgs().getLong("z_id"));
        assertTrue(cards.getTopCard() != null && cards.getTopCard() != top);
    }

    @Test
    public void withNoRecommendationThePageOffersNoButtons() throws Exception {
        // A second account, signed in and synced here, for which no recommendation card is
        // offered.
        Config katherine = standIn.login("katherine@example.com", "orbit1962");
        standIn.sync(katherine, new Bundle());
        Intent intent = new Intent(standIn.app, ZMenuItemActivity.class);
        intent.putExtra(ZMenuItemActivity.MENU_ITEM_ID, 9L);
        List<String> texts = AppHost.visibleTexts(AppHost.start(intent));
        assertFalse(texts.toString(), texts.contains("Accept") || texts.contains("Reject"));
    }
}
