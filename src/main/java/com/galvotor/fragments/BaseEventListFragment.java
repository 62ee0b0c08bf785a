/*
 * Base for event lists: it reads the events table with full_query set and a query_type that
 * subclasses choose, shows rows with EventListAdapter in the conference timezone, and opens a
 * tapped row through the router as item type 4.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.adapters.EventListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.querybuilders.EventQueryBuilder;
import com.galvotor.options.EventOptions;
import com.galvotor.options.Options;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseEventListFragment extends BaseListFragment {

    /**
     * The events query: 1 all sessions, 2 top-level sessions, 7 my schedule.
     */
    public int getQueryType() {
        return 2;
    }

    public EventOptions getEventOptions() {
        // The cast holds while initOptions returns EventOptions; a subclass that overrides it with
        // another Options type makes this throw ClassCastException.
        return (EventOptions) getOptions();
    }

    @Override
    public Options initOptions() {
        return new EventOptions(getConfig());
    }

    @Override
    public Uri getBaseUri() {
        Map<String, Object> params = new HashMap<>();
        params.put("full_query", true);
        params.put("query_type", getQueryType());
        return UriUtils.appendParameters(ConferenceProvider.tableUri("events"), params);
    }

    @Override
    public String[] getProjection() {
        return EventQueryBuilder.SESSIONS_PROJECTION;
    }

    @Override
    public void setupAdapter() {
        // The adapter starts with no cursor, and the loader supplies one later; the sort index is
        // passed in, so onOptionsChanged must rebuild the adapter when the sort changes.
        setAdapter(new EventListAdapter(getBaseActivity(), null, 0, getOptions().getSortIndex(),
                canShowSectionHeaders(), getConfig().getConference().getTimezone()));
    }

    @Override
    public int getSortListType() {
        // This list is used only when getFilterFragment returns null, which is the inherited
        // default.
        return 4;
    }

    @Override
    public void onListItemClick(long id) {
        getRouter().showItem(id, 4);
    }
}
