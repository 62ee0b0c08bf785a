package com.galvotor.activities;

import android.support.v4.app.Fragment;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ConferenceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    private static <T extends Fragment> T fragment(TabbedActivity home, Class<T> fragmentClass) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == fragmentClass) {
                return fragmentClass.cast(fragment);
            }
        }
        throw new AssertionError("no " + fragmentClass.getSimpleName());
    }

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
