package com.galvotor.fragments;

import com.galvotor.adapters.RowListAdapter;

/** The time slots the user is taken (unavailable): the start and finish of each of my meetings. */
public class MeetingTimeSlotListFragment extends MeetingListFragment {

    @Override
    public void setupAdapter() {
        // Same query, menu and rows as the meeting list. Only the columns shown change: start and
        // finish.
        setAdapter(new RowListAdapter(getBaseActivity(), "start", "finish"));
    }

    @Override
    public void onListItemClick(long id) {
        // a time slot opens nothing
    }

    @Override
    public String getScreenName() {
        return "/meeting_time_slots";
    }
}
