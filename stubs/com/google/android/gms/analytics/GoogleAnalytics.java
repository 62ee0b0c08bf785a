// Stand-in for Google Analytics (not served by Maven Central): only the members this app calls.
// Nothing is dispatched: each tracker keeps the hits it is sent (Tracker.getSentHits).
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final List<Tracker> trackers = new ArrayList<Tracker>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * Ignored here; Google Analytics dispatches stored hits at this interval.
     */
    public void setLocalDispatchPeriod(int seconds) {
        // hits are kept, never dispatched: there is no period to schedule
    }

    public synchronized Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker(trackingId);
        trackers.add(tracker);
        return tracker;
    }

    public synchronized List<Tracker> getTrackers() {
        return new ArrayList<Tracker>(trackers);
    }
}
