/*
 * Sends Google Analytics screen views and events to a fixed default tracker and, when the
 * configuration supplies an id, to a second tracker with that id. One instance is cached per
 * tracking id in a static map. getInstance refreshes its user, subdomain, conference, tag,
 * membership and sign-in fields from the Config on every call, so the fields hold whatever the
 * latest getInstance call set. trackScreen attaches those fields as custom dimensions; trackEvent
 * sends only the event fields.
 */
package com.galvotor.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.db.models.User;

import java.util.ArrayList;
import java.util.HashMap;

public class ZTracker {

    private static final String DEFAULT_TRACKING_ID = "UA-00000000-0";

    private static final String PRODUCTION = "production.example";

    /**
     * Keyed by tracking id; a null id from Config is a key too, so configurations without an id
     * share one instance.
     */
    private static HashMap<String, ZTracker> sInstances = new HashMap<String, ZTracker>();

    /**
     * Passed to setLocalDispatchPeriod, so queued hits are sent in batches about every 30 seconds.
     */
    private static final int DISPATCH_PERIOD = 30; // in seconds

    private GoogleAnalytics mGaInstance;
    private ArrayList<Tracker> mTrackers;
    private Context mContext;

    private Long mUserId;
    private String mSubdomain;
    private String membership;
    private Long conferenceId;
    private String mTagNames;
    private boolean authenticated;

    private ZTracker(Context ctxt, String gaId) {
        // Keeps the application context, since the instance outlives the Config that created it in
        // the static cache.
        mContext = ctxt.getApplicationContext();

        mGaInstance = GoogleAnalytics.getInstance(mContext);
        mGaInstance.setLocalDispatchPeriod(DISPATCH_PERIOD);
        mTrackers = new ArrayList<Tracker>();

        Tracker defaultTracker = mGaInstance.newTracker(DEFAULT_TRACKING_ID);
        mTrackers.add(defaultTracker);

        // The second tracker exists only for a non-empty id, so mTrackers holds one or two
        // trackers, and each hit is sent once per tracker.
        if (!TextUtils.isEmpty(gaId)) {
            Tracker conferenceTracker = mGaInstance.newTracker(gaId);
            mTrackers.add(conferenceTracker);
        }
    }

    public static ZTracker getInstance(Config config) {
        String gaId = config.getGaTrackingId();
        ZTracker instance = sInstances.get(gaId);
        if (instance == null) {
            instance = new ZTracker(config.getContext(), gaId);
            sInstances.put(gaId, instance);
        }

        instance.mUserId = config.getUserId();
        instance.mSubdomain = config.getSubdomain();
        instance.authenticated = !config.isAnonymousUser();
        instance.conferenceId = config.getConferenceId();

        // Tags are read from the database only after the conference's first sync; before that, or
        // with no conference, the tag dimension is left out.
        if (instance.conferenceId != null && config.isFirstSyncComplete(instance.conferenceId)) {
            instance.mTagNames = User.getCurrentUserTags(config.getDbHelper(), config.getUserId());
        } else {
            instance.mTagNames = null;
        }

        UserDTO user = config.getUser();
        if (user != null && user.membership != null) {
            instance.membership = user.membership.name;
        } else {
            instance.membership = null;
        }
        return instance;
    }

    public void trackScreen(String screenName) {
        if (TextUtils.isEmpty(screenName)) {
            return;
        }

        if (PRODUCTION.equals(PRODUCTION)) {
            for (Tracker tracker : mTrackers) {
                // Build a hit and send it to every tracker
                HitBuilders.ScreenViewBuilder hitBuilder = new HitBuilders.ScreenViewBuilder();

                if (!TextUtils.isEmpty(mSubdomain)) {
                    hitBuilder.setCustomDimension(1, mSubdomain);
                }

                // A null or -1 user id counts as no user. The uid is then cleared on the tracker,
                // because a value from tracker.set persists across later hits, and no tags are
                // sent.
                if (mUserId != null && mUserId != -1L) {
                    tracker.set("&uid", String.valueOf(mUserId));
                    if (!TextUtils.isEmpty(mTagNames)) {
                        hitBuilder.setCustomDimension(3, mTagNames);
                    }
                } else {
                    tracker.set("&uid", null);
                }
                if (conferenceId != null) {
                    hitBuilder.setCustomDimension(4, String.valueOf(conferenceId));
                }
                if (!TextUtils.isEmpty(membership)) {
                    hitBuilder.setCustomDimension(2, membership);
                }
                // Dimension 5 is always sent, as the text "true" or "false".
                hitBuilder.setCustomDimension(5, String.valueOf(authenticated));

                tracker.setScreenName(screenName);
                tracker.send(hitBuilder.build());
            }
        }
    }

    /**
     * Events carry no custom dimensions; only a uid left set on the tracker by an earlier
     * trackScreen goes with them.
     */
    public void trackEvent(String category, String action, String label, long value) {
        // Build a hit and send it to every tracker
        for (Tracker tracker : mTrackers) {
            HitBuilders.EventBuilder hitBuilder = new HitBuilders.EventBuilder();
            hitBuilder
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .setValue(value);
            tracker.send(hitBuilder.build());
        }
    }
}
