/*
 * Handles one sync request for a conference. Periodic requests that arrive before their earliest
 * start time are dropped. Otherwise it resolves a Config for the account and the optional
 * conference id, runs ConferenceSync for the requested type and adds the count it returns to the
 * update statistics. An I/O failure is counted as an I/O exception in the SyncResult; any other
 * exception marks a database error.
 */
package com.galvotor.syncadapters;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.galvotor.config.Config;
import com.galvotor.util.Log;

import java.io.IOException;

/**
 * Runs one sync type per request (SYNC_TYPE_KEY, 1 when absent) for the account's conference, or for the conference
 * of CONFERENCE_ID_KEY, through ConferenceSync.
 */
public class ConferenceSyncAdapter extends BaseSyncAdapter {
    private static final String TAG = "ConferenceSyncAdapter";

    public ConferenceSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider,
                              SyncResult syncResult) {
        int type = extras.getInt(SYNC_TYPE_KEY, ConferenceSync.CORE_SYNC_TYPE);

        // A periodic request whose MIN_SYNC_START_KEY lies in the future returns without touching
        // syncResult; a missing key reads as 0, so such a request always runs.
        if (extras.getBoolean(PERIODIC_SYNC_KEY, false)
                && System.currentTimeMillis() < extras.getLong(MIN_SYNC_START_KEY, 0)) {
            Log.v(TAG, "Periodic sync " + type + " skipped: too early");
            return;
        }

        // containsKey is checked first because getLong returns 0 for a missing key; null, not 0,
        // stands for "no conference given".
        Long conferenceId = extras.containsKey(CONFERENCE_ID_KEY) ? extras.getLong(CONFERENCE_ID_KEY) : null;
        Config config = getConfig(account, conferenceId);
        if (config == null || config.getConferenceId() == null) {
            Log.v(TAG, "Sync " + type + " skipped: no session of " + account.name + " on conference " + conferenceId);
            return;
        }

        try {
            // Only a successful sync adds to numUpdates; both catch branches leave it unchanged.
            syncResult.stats.numUpdates += new ConferenceSync(config).sync(type, null, provider);
        } catch (IOException e) {
            Log.e(TAG, "Sync " + type + " failed", e);
            syncResult.stats.numIoExceptions++;
        } catch (Exception e) {
            Log.e(TAG, "Sync " + type + " failed", e);
            syncResult.databaseError = true;
        }
    }
}
