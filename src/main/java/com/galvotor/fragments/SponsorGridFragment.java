/*
 * Sponsor grid screen: it points the inherited grid at the exhibitors table with the full_query
 * and sponsor flags set, refreshes by running an exhibitor sync task, and reports its screen name
 * and section type.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.asynctasks.SyncExhibitorsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class SponsorGridFragment extends BaseSponsorGridFragment {

    @Override
    public Uri getBaseUri() {
        // Both flags are added to the table URI as query parameters, not as a selection, so any
        // filtering they drive happens where that URI is resolved.
        Map<String, Object> params = new HashMap<>();
        params.put("full_query", true);
        params.put("sponsor", true);
        return
                UriUtils.appendParameters(ConferenceProvider.tableUri("exhibitors"), params);
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncExhibitorsTask(getConfig()));
    }

    @Override
    public String getScreenName() {
        return "/exhibitor/sponsor";
    }

    @Override
    public String getSectionType() {
        return "UiSections::Exhibitors";
    }
}
