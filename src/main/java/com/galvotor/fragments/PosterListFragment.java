/*
 * Lists posters from the provider's posters table, with the full_query parameter set to true, and
 * refreshes by running the sync task for the user's posters.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.asynctasks.SyncMyPostersTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

public class PosterListFragment extends BasePosterListFragment {

    @Override
    public Uri getBaseUri() {
        return UriUtils.appendParameter(ConferenceProvider.tableUri("posters"), "full_query", true);
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncMyPostersTask(getConfig()));
    }

    @Override
    public String getScreenName() {
        return "/poster";
    }
}
