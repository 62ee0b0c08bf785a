/*
 * Lists the user's meetings from the events table of ConferenceProvider, using the sessions
 * projection and an Options that adds query_type 8 to the query parameters. Rows show title and
 * start without section headers, and tapping one opens that meeting through the Router. A "new
 * meeting" menu item starts an activity hosting MeetingFormFragment.
 */
package com.galvotor.fragments;

import android.net.Uri;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.galvotor.R;
import com.galvotor.adapters.RowListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.querybuilders.EventQueryBuilder;
import com.galvotor.options.Options;

import java.util.Map;

/** My meetings (events with is_meeting = 1) by start; a row opens the meeting. */
public class MeetingListFragment extends BaseListFragment {

    @Override
    public Options initOptions() {
        return new Options(getConfig()) {
            @Override
            protected Map<String, Object> getParams() {
                Map<String, Object> params = super.getParams();
                // The base parameters from super are kept; only query_type is added on top.
                params.put("query_type", 8);
                return params;
            }
        };
    }

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.tableUri("events");
    }

    @Override
    public String[] getProjection() {
        return EventQueryBuilder.SESSIONS_PROJECTION;
    }

    @Override
    public void setupMenuItems(Menu menu) {
        // super runs first, so the list's own menu items are added before the new-meeting item.
        super.setupMenuItems(menu);

        MenuItem item = menu.add(Menu.NONE, R.id.menu_meeting_new, Menu.NONE, getConfig().t(R.string.meeting_new));
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_meeting_new) {
            getRouter().startActivity(getRouter().getIntent(MeetingFormFragment.class.getName(), R.string.meeting_new));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setupAdapter() {
        setAdapter(new RowListAdapter(getBaseActivity(), "title", "start"));
    }

    @Override
    public boolean canShowSectionHeaders() {
        return false;
    }

    @Override
    public void onListItemClick(long id) {
        getRouter().showMeeting(id);
    }

    @Override
    public String getScreenName() {
        return "/meetings";
    }
}
