/*
 * Lists the current user's posters. getBaseUri adds full_query and mine flags to the posters table
 * URI that the inherited list queries. refreshData passes a SyncMyPostersTask to the base class's
 * runDataSyncTask to fetch fresh data.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.asynctasks.SyncMyPostersTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class MyPosterListFragment extends BasePosterListFragment {

    @Override
    public Uri getBaseUri() {
        Map<String, Object> params = new HashMap<>();
        params.put("full_query", true);
        params.put("mine", true);
        return UriUtils.appendParameters(ConferenceProvider.tableUri("posters"), params);
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncMyPostersTask(getConfig()));
    }

    @Override
    public String getScreenName() {
        return "/poster/mine";
    }

}
