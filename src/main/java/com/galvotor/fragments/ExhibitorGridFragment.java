/*
 * Shows all exhibitors from the exhibitors table as a grid, using the exhibitor and full_query
 * flags with no tag matching. Refreshing runs an exhibitor sync.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.asynctasks.SyncExhibitorsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class ExhibitorGridFragment extends BaseExhibitorGridFragment
{
    @Override
    public Uri getBaseUri()
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("full_query", true);
        params.put("exhibitor", true);

        return UriUtils.appendParameters(ConferenceProvider.tableUri("exhibitors"),
                params);
    }

    @Override
    public void refreshData()
    {
        runDataSyncTask(new SyncExhibitorsTask(getConfig()));
    }

    @Override
    public String getScreenName()
    {
        return "/exhibitor/exhibitor";
    }

    @Override
    public String getSectionType()
    {
        // Reports the exhibitors section type string, the same value the list variant returns.
        return "UiSections::Exhibitors";
    }
}
