/*
 * Lists events, choosing the query type from the active search terms and filters and refreshing
 * through an events sync task. On the first unfiltered load in the default sort order, it scrolls
 * the list to a computed position. A flag saved in the instance state makes that scroll happen
 * once, so later reloads and rotation keep the user's own position.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.galvotor.asynctasks.SyncEventsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Tag;
import com.galvotor.util.UriUtils;

import java.util.List;

public class SessionListFragment extends BaseEventListFragment {

    /**
     * True for a new fragment. After recreation it is read from the saved state and defaults to
     * false if the key is absent.
     */
    private boolean jumpToCurrentSession = true;

    private static final String JUMP_TO_CURRENT_SESSION = "jump_to_current_session";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            jumpToCurrentSession =
                    savedInstanceState.getBoolean(JUMP_TO_CURRENT_SESSION, false);
    }

    @Override
    public int getQueryType() {
        // Search terms take priority: any non-empty terms give 1. Otherwise, tags or a track id
        // other than -1 give 2 when the conference preference hides event children on filter, and
        // 1 when it does not. With no terms and no filters the result is 2. Because && binds
        // tighter than ||, tags alone or a track alone counts as a filter.
        List<Tag> eventTypeFilters = getEventOptions().getTags();
        long trackFilterId = getEventOptions().getTrackId();
        String terms = getEventOptions().getTerms();

        if (!TextUtils.isEmpty(terms)) {
            return 1;
        } else if (eventTypeFilters != null && !eventTypeFilters.isEmpty() || trackFilterId != -1) {
            if (getConfig().getConference().getPreferences().getHideEventChildrenOnFilter()) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return 2;
        }
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncEventsTask(getConfig()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(JUMP_TO_CURRENT_SESSION, jumpToCurrentSession);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> eventsLoader, Cursor events) {
        super.onLoadFinished(eventsLoader, events);

        if (events != null && events.getCount() > 0) {
            /** Scroll to current session if appropriate */
            if (!getEventOptions().areFiltersApplied() &&
                    getEventOptions().getSortIndex() == 0 &&
                    jumpToCurrentSession) {
                // Cleared before the count query runs, so the scroll is tried only once, even when
                // that query returns no cursor.
                jumpToCurrentSession = false;
                int totalCount = events.getCount();

                // Counts rows of the events table with query_type 3 and parent_id 0 in a separate
                // synchronous query on the calling thread. The loop keeps the value from the last
                // row.
                int topLevelSessionsCount = 0;
                Uri eventsUri = ConferenceProvider.tableUri("events");
                eventsUri = UriUtils.appendParameter(eventsUri,
                        "query_type",
                        3);
                eventsUri = UriUtils.appendParameter(eventsUri,
                        "parent_id",
                        0);
                Uri baseUri = getOptions().buildUri(eventsUri);
                Cursor cursor = getContext().getContentResolver().query(
                        baseUri,
                        new String[] { "count(*)" }, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        topLevelSessionsCount = cursor.getInt(0);
                        cursor.moveToNext();
                    }
                    cursor.close();
                }
                // The target position is the number of loaded rows beyond that count. Example: 250
                // loaded and 40 counted give 210, which is over 100 and so is selected directly;
                // 120 and 40 give 80, which is reached by smooth scrolling. There is no scroll
                // when the count is not smaller than the total.
                if (totalCount > topLevelSessionsCount) {
                    int scrollToPosition = totalCount - topLevelSessionsCount;
                    /** Far positions are selected directly, nearer ones are scrolled to smoothly */
                    if (scrollToPosition > 100) {
                        getListView().setSelection(scrollToPosition);
                    } else {
                        getListView().smoothScrollToPosition(scrollToPosition);
                    }
                }
            }
        }

    }

    @Override
    public String getScreenName() {
        return "/event";
    }

    @Override
    public String getSectionType() {
        return "UiSections::Events";
    }
}
