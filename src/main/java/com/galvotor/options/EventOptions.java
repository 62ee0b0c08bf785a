/*
 * Options for event lists. Sort index and tags come from the event_sort_index and event_tags args,
 * sort names map through SortHelper's event mapping, and event_track_id sets the track filter.
 */
package com.galvotor.options;

import android.os.Bundle;

import com.galvotor.config.Config;
import com.galvotor.util.SortHelper;

import java.util.Map;

public class EventOptions extends Options {
    public static final String EVENT_SORT_INDEX_PARAM = "event_sort_index";
    public static final String EVENT_TAGS_PARAM = "event_tags";
    public static final String EVENT_TRACK_ID_PARAM = "event_track_id";

    public EventOptions(Config config) {
        super(config);
    }

    @Override
    protected String getSortIndexArgKey() {
        return EVENT_SORT_INDEX_PARAM;
    }

    @Override
    protected String getTagsArgKey() {
        return EVENT_TAGS_PARAM;
    }

    @Override
    protected Map<String, Integer> getSortMapping() {
        return SortHelper.getEventSortMapping(mConfig);
    }

    @Override
    public void initFromArgs(Bundle args) {
        super.initFromArgs(args);
        // Applied only when present; otherwise the track stays -1, meaning no track filter, unless
        // defaults or a setter change it.
        if (args != null && args.containsKey(EVENT_TRACK_ID_PARAM)) {
            setTrackId(args.getLong(EVENT_TRACK_ID_PARAM));
        }
    }
}
