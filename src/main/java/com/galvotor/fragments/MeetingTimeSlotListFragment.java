package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.adapters.RowListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.querybuilders.EventQueryBuilder;
import com.galvotor.options.Options;

import java.util.Map;

/** The time slots the user is taken (unavailable): the start and finish of each of my meetings. */
public class MeetingTimeSlotListFragment extends BaseListFragment {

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
        setAdapter(new RowListAdapter(getBaseActivity(), "start", "finish"));
    }

    @Override
    public boolean canShowSectionHeaders() {
        return false;
    }

    @Override
    public String getScreenName() {
        return "/meeting_time_slots";
    }
}
