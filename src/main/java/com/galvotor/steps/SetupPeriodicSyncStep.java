/*
 * Registers two periodic syncs for the config's account on the same content provider authority.
 * Each sync gets an extras bundle that marks it as periodic, names a sync type and sets an
 * earliest start time ten minutes ahead. The first sync runs every six hours and the actions sync
 * every two hours.
 */
package com.galvotor.steps;

import android.accounts.Account;
import android.content.ContentResolver;
import android.os.Bundle;

import com.galvotor.config.Config;
import com.galvotor.syncadapters.BaseSyncAdapter;
import com.galvotor.syncadapters.ConferenceSync;
import com.galvotor.syncadapters.ConferenceSyncAdapter;

public class SetupPeriodicSyncStep extends Step
{
    private Config config;

    public SetupPeriodicSyncStep(Config config)
    {
        this.config = config;
    }

    @Override
    public void execute() throws Exception
    {
        Account account = config.getAccountWithError();

        Bundle notificationsBundle = new Bundle();
        notificationsBundle.putBoolean(BaseSyncAdapter.PERIODIC_SYNC_KEY, true);
        notificationsBundle.putInt(ConferenceSyncAdapter.SYNC_TYPE_KEY, 900);
        // 10 * 60 * 1000 = 600,000 ms, so the earliest start is ten minutes after this line runs.
        // Each bundle computes it separately, so the two values can differ by a few milliseconds.
        notificationsBundle.putLong(BaseSyncAdapter.MIN_SYNC_START_KEY, System.currentTimeMillis() + (10 * 60 * 1000));
        // addPeriodicSync takes its period in seconds: 6 * 60 * 60 = 21,600 s, or six hours.
        ContentResolver.addPeriodicSync(account, "com.clubhouse.events.contentproviders.ConferenceProvider", notificationsBundle, 6 * 60 * 60);

        Bundle actionsBundle = new Bundle();
        actionsBundle.putBoolean(BaseSyncAdapter.PERIODIC_SYNC_KEY, true);
        actionsBundle.putInt(ConferenceSyncAdapter.SYNC_TYPE_KEY, ConferenceSync.ACTIONS_SYNC_TYPE);
        actionsBundle.putLong(BaseSyncAdapter.MIN_SYNC_START_KEY, System.currentTimeMillis() + (10 * 60 * 1000));
        // 2 * 60 * 60 = 7,200 s, so the actions sync is requested every two hours.
        ContentResolver.addPeriodicSync(account, "com.clubhouse.events.contentproviders.ConferenceProvider", actionsBundle, 2 * 60 * 60);
    }
}
