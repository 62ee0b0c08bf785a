/*
 * Lists users as attendees: it queries the provider's users table with query_type 2, refreshes by
 * running SyncUsersTask through the base list's sync path, and is tracked as the /user screen.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.asynctasks.SyncUsersTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class AttendeeListFragment extends BaseUserListFragment {

    @Override
    public Uri getBaseUri() {
        Map<String, Object> params = new HashMap<>();
        params.put("query_type", 2);
        return UriUtils.appendParameters(ConferenceProvider.tableUri("users"), params);
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncUsersTask(getConfig()));
    }

    @Override
    public boolean canShowSectionHeaders() {
        // Every sort groups rows under section headers except sort index 3.
        return getOptions().getSortIndex() != 3;
    }

    @Override
    public String getScreenName() {
        return "/user";
    }
}
