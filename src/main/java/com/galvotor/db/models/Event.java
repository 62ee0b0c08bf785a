/*
 * Maps rows of the events query to Event objects. It looks up single events by id or by map
 * feature client id. Both lookups return null for a null key without querying, use the sessions
 * projection, keep only the first row and close the row set.
 */
package com.galvotor.db.models;

import com.galvotor.db.DbHelper;
import com.galvotor.db.querybuilders.EventQueryBuilder;
import com.galvotor.db.querybuilders.QueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;

import java.util.Map;

/** A session, or a meeting of the user (negative id, isMeeting 1). */
public class Event {
    public long id;
    public String title;
    public String start;
    public boolean isMyEvent;
    /**
     * Kept as the int read from is_meeting; 1 marks a meeting.
     */
    public int isMeeting;

    public void initFromRowSet(AndroidDbRowSet rowSet) {
        id = rowSet.getLong("id");
        title = rowSet.getString("title");
        start = rowSet.getString("start");
        isMyEvent = rowSet.getBoolean("is_my_event");
        isMeeting = rowSet.getInt("is_meeting");
    }

    /**
     * Returns the first row's Event, or null when there is none. close decides whether the row set
     * is closed afterwards.
     */
    public static Event createFromRowSet(AndroidDbRowSet rowSet, boolean close) {
        return RowSets.first(rowSet, close, new RowSets.Mapper<Event>() {
            @Override
            public Event map(AndroidDbRowSet row) {
                Event event = new Event();
                event.initFromRowSet(row);
                return event;
            }
        });
    }

    /** The first event the events query gives for these parameters, or null. */
    public static Event findByParams(DbHelper db, String[] projection, Map<String, Object> params) {
        return createFromRowSet(RowSets.query(db, "events", projection, params), true);
    }

    public static Event findById(DbHelper db, Long id) {
        if (id == null) {
            return null;
        }
        // The Long id goes into the parameters as the "id" filter.
        return findByParams(db, EventQueryBuilder.SESSIONS_PROJECTION, RowSets.params("id", id));
    }

    public static Event findByFeatureClientId(DbHelper db, String featureClientId) {
        if (featureClientId == null) {
            return null;
        }
        // The feature client id is passed under QueryBuilder's shared parameter key rather than a
        // column name.
        return findByParams(db, EventQueryBuilder.SESSIONS_PROJECTION,
                            RowSets.params(QueryBuilder.FEATURE_CLIENT_ID_PARAM, featureClientId));
    }
}
