/*
 * Lists the current user's exhibitors. getBaseUri marks the exhibitors table URI with full_query,
 * mine and exhibitor flags for the inherited list to query. refreshData hands a
 * SyncMyExhibitorsTask to the base class's runDataSyncTask.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.asynctasks.SyncMyExhibitorsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class MyExhibitorListFragment extends BaseExhibitorListFragment {

    @Override
    public Uri getBaseUri() {
        Map<String, Object> params = new HashMap<>();
        params.put("full_query", true);
        params.put("mine", true);
        params.put("exhibitor", true);
        return UriUtils.appendParameters(ConferenceProvider.tableUri("exhibitors"), params);
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncMyExhibitorsTask(getConfig()));
    }

    @Override
    public String getScreenName() {
        return "/role/exhibitors";
    }

}
