package com.galvotor.services;

import android.content.Context;
import android.content.Intent;

import com.galvotor.api.Session;
import com.galvotor.config.Config;
import com.galvotor.syncadapters.ConferenceSync;
import com.galvotor.util.Log;

/**
 * Syncs the notifications (sync types 900 and 1300) of the conference in the "conference_id" extra while
 * Config.isNotificationSyncRequired(), and records it in the account's user data: notification_sync_status
 * (STATUS_SYNCED once done) and notification_sync_timestamp (the server time the next notification sync starts from;
 * a reset_sync_status push sets it to "0", so everything is fetched again).
 */
public class NotificationSyncService extends GalvotorJobIntentService {
    private static final String TAG = "NotificationSyncService";

    public static final int[] SYNC_TYPES = {900, 1300};
    public static final String STATUS_SYNCED = "1";

    private static final String NOTIFICATION_SYNC_STATUS = "notification_sync_status";
    private static final String NOTIFICATION_SYNC_TIMESTAMP = "notification_sync_timestamp";

    /**
     * Unique job ID for this service.
     */
    static final int JOB_ID = 2001;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, NotificationSyncService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Config config = new Config(getApplicationContext());
        if (!config.isNotificationSyncRequired()) {
            return;
        }

        // -1 stands for no extra; the current conference is then synced.
        long conferenceId = intent.getLongExtra("conference_id", -1);
        // Another conference needs a Config built on a session moved to it; an unknown conference
        // ends the work with nothing stored.
        if (conferenceId != -1 && !Long.valueOf(conferenceId).equals(config.getConferenceId())) {
            Session session = getSessionForConferenceId(conferenceId);
            if (session == null) {
                return;
            }
            config = new Config(getApplicationContext(), session);
        }
        if (config.getConferenceId() == null) {
            return;
        }

        String timestamp = config.getSessionManager().getAccountManager().getUserData(NOTIFICATION_SYNC_TIMESTAMP);
        try {
            ConferenceSync sync = new ConferenceSync(config);
            // A stored timestamp that is not a number throws here and lands in the catch, so
            // neither status nor timestamp is written.
            sync.sync(timestamp != null ? Long.valueOf(timestamp) : null, SYNC_TYPES);

            // The next sync starts from the earliest server time of the two types, so neither
            // misses rows. Example: type 900 at 500 and type 1300 at 480 store 480.
            long serverTime = Long.MAX_VALUE;
            for (int type : SYNC_TYPES) {
                serverTime = Math.min(serverTime, sync.getLastServerTime(type));
            }
            // Status and timestamp are written only after the sync succeeded; a failure leaves
            // both as they were.
            config.setUserData(NOTIFICATION_SYNC_STATUS, STATUS_SYNCED);
            config.setUserData(NOTIFICATION_SYNC_TIMESTAMP, String.valueOf(serverTime));
        } catch (Exception e) {
            Log.e(TAG, "Notification sync failed", e);
        }
    }
}
