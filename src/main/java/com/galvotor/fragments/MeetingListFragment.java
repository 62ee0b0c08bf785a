package com.galvotor.fragments;

import android.net.Uri;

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
    public void setupAdapter() {
        setAdapter(new RowListAdapter(getBaseActivity(), "title", "start"));
    }

    @Override
    public boolean canShowSectionHeaders() {
        return false;
    }

    @Override
    public void onListItemClick(long id) {
        getRouter().showEvent(id);
    }

    @Override
    public String getScreenName() {
        return "/meetings";
    }
}
