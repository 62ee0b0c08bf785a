// Stand-in for Google Analytics (not served by Maven Central): only the members this app calls.
// send() keeps a copy of each hit merged with the tracker's fields ("&tid" tracking id, "&cd" screen name, set()).
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final Map<String, String> fields = new HashMap<String, String>();
    private final List<Map<String, String>> sentHits = new ArrayList<Map<String, String>>();

    Tracker(String trackingId) {
        fields.put("&tid", trackingId);
    }

    public synchronized void set(String key, String value) {
        fields.put(key, value);
    }

    public synchronized void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    /**
     * Kept only; Google Analytics would queue the hit for dispatch.
     */
    public synchronized void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<String, String>(fields);
        merged.putAll(hit);
        sentHits.add(merged);
    }

    public synchronized List<Map<String, String>> getSentHits() {
        return new ArrayList<Map<String, String>>(sentHits);
    }
}
