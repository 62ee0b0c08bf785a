/*
 * Loads two UI sections against a synced conference. Each test checks what the section loads and
 * that the listener hears of it on the main thread. Setup logs in and syncs through mStandIn,
 * which is stopped after each test. Each test inits a section with the Config, a Bundle, two
 * numbers and the listener, then calls loadData; awaitLoaded pumps the main looper until
 * isDataLoaded holds. The exhibitor section loads through a real fragment's LoaderManager, and the
 * tags section with none.
 */
package com.galvotor.dbext.models.ui_sections;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galvotor.config.Config;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.dbext.models.ui_section_items.ExhibitorListSectionItem;
import com.galvotor.dbext.models.ui_section_items.TagsSectionItem;
import com.galvotor.dbext.models.ui_section_items.UserTagsSectionItem;
import com.galvotor.syncadapters.StandInFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UiSectionTest {
    private StandInFixture mStandIn;
    private Config mConfig;
    // the threads the host heard of loaded sections on
    private final List<Thread> mLoadedOn = new ArrayList<>();
    private final UiSection.Listener mListener = new UiSection.Listener() {
        @Override
        public void onSectionLoaded(UiSection section) {
            mLoadedOn.add(Thread.currentThread());
        }
    };

    @Before
    public void syncTheDemoConference() throws Exception {
        mStandIn = new StandInFixture();
        // Sync runs before any section loads, so every section reads the synced data through this
        // Config.
        mConfig = mStandIn.login(null, null);
        mStandIn.sync(mConfig, new Bundle());
    }

    @After
    public void stop() {
        mStandIn.stop();
    }

    @Test
    public void exhibitorListSectionLoadsAtMostItsCountOfExhibitorsThroughTheHostsLoaderManager() throws Exception {
        Fragment host = new Fragment();
        // commitNow adds the host fragment immediately rather than on a later looper turn.
        Robolectric.setupActivity(FragmentActivity.class).getSupportFragmentManager().beginTransaction()
                .add(host, "host").commitNow();
        ExhibitorListSection section = new ExhibitorListSection();
        section.init(mConfig, new Bundle(), 7, 2, mListener);

        section.loadData(host.getLoaderManager());
        awaitLoaded(section);

        List<String> names = new ArrayList<>();
        for (Exhibitor exhibitor : ((ExhibitorListSectionItem) section.getItems().get(0)).getExhibitors()) {
            names.add(exhibitor.name);
        }
        assertEquals(Arrays.asList("Acme Sensors", "Blue Harbor Analytics"), names);
        // One entry means exactly one callback, and it ran on the main looper's thread.
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), mLoadedOn);
    }

    @Test
    public void tagsSectionHandsItsItemsOverOnTheMainThread() throws Exception {
        // With no user tag names and a null purpose, the item still carries the Privacy tag name
        // taken from z_id and z_type_id.
        TagsWithPurposeSection section = new TagsWithPurposeSection() {
            @Override
            public List<String> getUserTagNames() {
                return Collections.emptyList();
            }

            @Override
            public String getPurpose() {
                return null;
            }
        };
        Bundle args = new Bundle();
        args.putLong("z_id", 104);  // the privacy panel
        args.putInt("z_type_id", 4);
        section.init(mConfig, args, 8, 0, mListener);

        // Even with a null LoaderManager the section loads, and it still hands its items over on
        // the main thread.
        section.loadData(null);
        awaitLoaded(section);

        TagsSectionItem item = (TagsSectionItem) section.getItems().get(0);
        assertTrue(item instanceof UserTagsSectionItem);
        assertEquals(Collections.singletonList("Privacy"), item.getTagNames());
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), mLoadedOn);
    }

    private static void awaitLoaded(UiSection section) throws InterruptedException {
        // At most 200 rounds of idling plus a 20 ms sleep, about 4 seconds, run before the
        // assertion reports a section that never loaded.
        for (int i = 0; i < 200 && !section.isDataLoaded(); i++) {
            shadowOf(Looper.getMainLooper()).idle();  // loaders and posted hand-overs run on the main looper
            Thread.sleep(20);
        }
        assertTrue(section.isDataLoaded());
    }
}
