/*
 * Builds the events query for QueryBuilder. It always left-joins tracks for the track name. It
 * turns query_type, parent_id, track_id and the shared id, feature, tag and terms parameters into
 * where conditions. It also supplies the sort options, a tie-break order and the column used for
 * relevance. Each where call adds one condition, and absent parameters add none.
 */
package com.galvotor.db.querybuilders;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * events (meetings are events with is_meeting = 1 and a negative id), with the track name joined.
 * Parameters: query_type (1 sessions including child sessions, 2 top-level sessions, 3 sessions not finished yet,
 * 7 my schedule: my events and my meetings, 8 my meetings), parent_id, track_id, id, feature_client_id, tag_ids (+ purpose),
 * terms, order, limit.
 */
public class EventQueryBuilder extends QueryBuilder {

    /**
     * _id aliases id for Android cursor adapters. is_my_event is computed, so a meeting counts as
     * the user's own even when its is_my_event flag is 0.
     */
    public static final String[] SESSIONS_PROJECTION = {
            "events.id AS _id",
            "events.id AS id",
            "events.title AS title",
            "events.start AS start",
            "events.finish AS finish",
            "tracks.name AS track",
            "(events.is_my_event = 1 OR events.is_meeting = 1) AS is_my_event",
            "events.is_meeting AS is_meeting",
            "events.icon_uri AS icon_uri"};

    /** Start, title, track, updated (SortHelper.getEventSortDisplayOptions). */
    public static final List<String> SORT_OPTIONS = Collections.unmodifiableList(Arrays.asList(
            "julianday(events.start) ASC",
            "UPPER(events.title) ASC",
            "UPPER(tracks.name) ASC, julianday(events.start) ASC",
            "events.updated_at DESC"));

    public EventQueryBuilder(String[] projection, Map<String, Object> params) {
        super("events", projection, params);
    }

    @Override
    protected void addJoins(SqlQuery query) {
        // A LEFT join keeps events that have no track; their track column is null.
        query.join("LEFT JOIN tracks ON tracks.id = events.track_id");
    }

    @Override
    protected void addFilters(SqlQuery query) {
        Long queryType = getLong("query_type");
        if (queryType != null) {
            // Values 4, 5, 6 or any other unlisted value fall through the switch and add no
            // condition.
            switch (queryType.intValue()) {
                case 1:
                    query.where("events.is_meeting = 0");
                    break;
                case 2:
                    // A null or 0 parent_id marks a top-level session; IFNULL folds both to 0 so
                    // one comparison covers them.
                    query.where("events.is_meeting = 0 AND IFNULL(events.parent_id, 0) = 0");
                    break;
                case 3:
                    // julianday('now') is the current UTC time. An event without a finish is
                    // judged by its start, so one that started yesterday with no finish is
                    // excluded.
                    query.where("events.is_meeting = 0"
                            + " AND julianday(IFNULL(events.finish, events.start)) > julianday('now')");
                    break;
                case 7:
                    query.where("events.is_my_event = 1 OR events.is_meeting = 1");
                    break;
                case 8:
                    query.where("events.is_meeting = 1");
                    break;
            }
        }
        Long parentId = getLong("parent_id");
        if (parentId != null) {
            // parent_id 0 selects top-level sessions, because a null parent counts as 0 through
            // the same IFNULL.
            query.where("IFNULL(events.parent_id, 0) = " + parentId);
        }
        Long trackId = getLong("track_id");
        if (trackId != null) {
            query.where("events.track_id = " + trackId);
        }
        addIdFilter(query);
        addFeatureFilter(query, 4);
        addTagFilter(query, 4);
        addTermsFilter(query, "events.title");
    }

    @Override
    protected List<String> getSortOptions() {
        return SORT_OPTIONS;
    }

    @Override
    protected String getTieBreakOrder() {
        // Title, then id; since id is unique, the ordering is total.
        return "UPPER(events.title) ASC, events.id ASC";
    }

    @Override
    protected String getRelevanceColumn() {
        return "events.title";
    }
}
