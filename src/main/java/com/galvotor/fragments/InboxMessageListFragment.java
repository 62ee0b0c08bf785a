/*
 * Lists the "messages" table through a RowListAdapter that shows subject and sender name, with no
 * section headers. Pull to refresh asks the Android sync framework, on the config's account, for a
 * manual sync of the current conference.
 */
package com.galvotor.fragments;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import com.galvotor.adapters.RowListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.options.Options;
import com.galvotor.syncadapters.BaseSyncAdapter;

/** The user's messages: subject and sender; pull to refresh syncs them (sync type 700). */
public class InboxMessageListFragment extends BaseListFragment {

    @Override
    public Options initOptions() {
        // Empty anonymous subclass, so only Options' own behaviour applies.
        return new Options(getConfig()) {
        };
    }

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.tableUri("messages");
    }

    @Override
    public void setupAdapter() {
        setAdapter(new RowListAdapter(getBaseActivity(), "subject", "from_name"));
    }

    @Override
    public boolean canShowSectionHeaders() {
        return false;
    }

    @Override
    public void refreshData() {
        Bundle bundle = new Bundle();
        // The conference id, manual flag and type are read by the sync adapter from this bundle.
        bundle.putLong(BaseSyncAdapter.CONFERENCE_ID_KEY, getConfig().getConferenceId());
        bundle.putBoolean(BaseSyncAdapter.MANUAL_SYNC_KEY, true);
        bundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 700);
        // requestSync only queues the request and returns; the sync runs in the adapter registered
        // for this authority on this account.
        ContentResolver.requestSync(getConfig().getAccount(),
                "com.clubhouse.events.contentproviders.ConferenceProvider", bundle);
    }

    @Override
    public String getScreenName() {
        return "/messages";
    }
}
