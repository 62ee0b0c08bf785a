/*
 * Builds the SELECT over items, a table keyed by z_id and z_type_id, by overriding the hooks the
 * base builder calls in order: its id column, filters, sort options, tie-break and relevance
 * column. Each parameter present adds one ANDed condition, and the order index picks from
 * SORT_OPTIONS with the tie-break appended after it.
 */
package com.galvotor.db.querybuilders;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * items, the view over users (z_type_id 2), exhibitors (3), events (4) and posters (7).
 * Parameters: z_id, z_type_id, z_type_ids (a list such as "(2,3)"), meeting_participant, terms, order, limit.
 */
public class ItemQueryBuilder extends QueryBuilder {

    /**
     * Aliases z_id as _id as well, since Android cursor adapters look rows up by an _id column.
     */
    public static final String[] MEETING_PARTICIPANT_ITEMS_PROJECTION = {
            "items.z_id AS _id",
            "items.z_id AS z_id",
            "items.z_type_id AS z_type_id",
            "items.display_value AS display_value",
            "items.icon_uri AS icon_uri"};

    /** Type, name, updated (SortHelper.getItemSortDisplayOptions). */
    public static final List<String> SORT_OPTIONS = Collections.unmodifiableList(Arrays.asList(
            "items.z_type_id ASC",
            "UPPER(items.display_value) ASC",
            "items.updated_at DESC"));

    public ItemQueryBuilder(String[] projection, Map<String, Object> params) {
        super("items", projection, params);
    }

    @Override
    protected String getIdColumn() {
        return "items.z_id";
    }

    @Override
    protected void addFilters(SqlQuery query) {
        Long zId = getLong("z_id");
        if (zId != null) {
            query.where("items.z_id = " + zId);
        }
        Long zTypeId = getLong("z_type_id");
        if (zTypeId != null) {
            query.where("items.z_type_id = " + zTypeId);
        }
        // getIdList has already rejected anything but comma-separated integers, so the list can be
        // pasted into the SQL text: "(2,3)" becomes "2,3" and the condition reads items.z_type_id
        // IN (2,3).
        String zTypeIds = getIdList("z_type_ids");
        if (zTypeIds != null) {
            query.where("items.z_type_id IN (" + zTypeIds + ")");
        }
        if (isTrue("meeting_participant")) {
            query.where("items.meeting_participant = 1");
        }
        addTermsFilter(query, "items.display_value");
    }

    @Override
    protected List<String> getSortOptions() {
        return SORT_OPTIONS;
    }

    @Override
    protected String getTieBreakOrder() {
        return "UPPER(items.display_value) ASC, items.z_type_id ASC, items.z_id ASC";
    }

    @Override
    protected String getRelevanceColumn() {
        return "items.display_value";
    }
}
