package com.galvotor.db.querybuilders;

import com.galvotor.db.models.Poster;

import java.util.List;
import java.util.Map;

/**
 * posters, with the viewer of their map, whether the library holds documents of theirs (has_collateral) and the
 * states of the user's unsynced actions on them (pending_actions, e.g. "1,2").
 * Parameters: mine, discover + current_user_tag_ids, group_id, id, feature_client_id, tag_ids (+ purpose), terms,
 * order, limit; full_query is accepted (the list joins are always made).
 */
public class PosterQueryBuilder extends QueryBuilder {

    /**
     * _id repeats id for Android cursor adapters. has_collateral is 1 or 0. pending_actions is
     * null when the poster has no actions. 7 is the posters' type id.
     */
    public static final String[] LIST_PROJECTION = {
            "posters.id AS _id",
            "posters.id AS id",
            "posters.title AS title",
            "posters.institution AS institution",
            "posters.group_names AS group_names",
            "posters.location AS location",
            "posters.location_id AS location_id",
            "posters.map_id AS map_id",
            "maps.viewer AS map_viewer",
            "posters.mine AS mine",
            "posters.icon_uri AS icon_uri",
            "EXISTS (SELECT 1 FROM documents WHERE documents.owner_id = posters.id"
                    + " AND documents.owner_type_id = 7) AS has_collateral",
            "(SELECT GROUP_CONCAT(actions.state) FROM actions WHERE actions.target_id = posters.id"
                    + " AND actions.target_type_id = 7) AS pending_actions"};

    public PosterQueryBuilder(String[] projection, Map<String, Object> params) {
        super("posters", projection, params);
    }

    @Override
    protected void addJoins(SqlQuery query) {
        // LEFT JOIN keeps posters whose map_id is null or has no map row; their map_viewer is
        // null.
        query.join("LEFT JOIN maps ON maps.id = posters.map_id");
    }

    @Override
    protected void addFilters(SqlQuery query) {
        if (isTrue("mine")) {
            query.where("posters.mine = 1");
        }
        Long groupId = getLong("group_id");
        if (groupId != null) {
            query.where("posters.group_id = " + groupId);
        }
        addIdFilter(query);
        // The filters are ANDed, so their order does not change the result. Their bind arguments
        // follow the order of these calls.
        addDiscoverFilter(query, 7);
        addFeatureFilter(query, 7);
        addTagFilter(query, 7);
        addTermsFilter(query, "posters.title", "posters.institution");
    }

    @Override
    protected List<String> getSortOptions() {
        return Poster.SORT_OPTIONS;
    }

    @Override
    protected String getTieBreakOrder() {
        // This starts from the default sort so rows that tie on it still come in id order.
        return Poster.SORT_OPTIONS.get(0) + ", posters.id ASC";
    }

    @Override
    protected String getRelevanceColumn() {
        return "posters.title";
    }
}
