/*
 * Builds the SELECT over users, joining the current user's recommendations when asked and ANDing
 * one condition per filter parameter. The choice of sort list follows whether that join is made,
 * so the same order index maps to a different clause with and without recommended or
 * recommended_optional. The tie-break orders by last name, first name, then id.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.db.models.User;

import java.util.List;
import java.util.Map;

/**
 * users. Parameters: query_type (2: attendees, i.e. every user but the current one), discover +
 * current_user_tag_ids (also leaves out the current user), recommended / recommended_optional (+ current_user_id),
 * speaker (the users who speak at events), contact (the current user's contacts), id, tag_ids (+ purpose), terms,
 * order, limit.
 */
public class UserQueryBuilder extends QueryBuilder {

    public static final String[] RECOMMENDED_ATTENDEE_LIST_PROJECTION = {
            "users.id AS _id",
            "users.id AS id",
            "users.first_name AS first_name",
            "users.last_name AS last_name",
            "users.organization AS organization",
            "users.state AS state",
            "users.country_name AS country_name",
            "users.icon_uri AS icon_uri",
            "users.reviewed_state AS reviewed_state"};

    /** Needs recommended or recommended_optional. */
    public static final String[] RECOMMENDED_ATTENDEE_LIST_PROJECTION_WITH_WEIGHT =
            ExhibitorQueryBuilder.withWeight(RECOMMENDED_ATTENDEE_LIST_PROJECTION);

    public UserQueryBuilder(String[] projection, Map<String, Object> params) {
        super("users", projection, params);
    }

    @Override
    protected void addJoins(SqlQuery query) {
        addRecommendationJoin(query, 2);
    }

    @Override
    protected void addFilters(SqlQuery query) {
        Long queryType = getLong("query_type");
        Long currentUserId = getLong(CURRENT_USER_ID_PARAM);
        // The current user is left out only for the attendee list (query_type 2) or for discover,
        // and only when current_user_id is given; queryType is unboxed for the comparison.
        if (currentUserId != null && ((queryType != null && queryType == 2) || isTrue("discover"))) {
            query.where("users.id <> " + currentUserId);
        }
        if (isTrue("speaker")) {
            query.where("users.speaker = 1");
        }
        if (isTrue("contact")) {
            query.where("users.id IN (SELECT contact_id FROM contacts)");
        }
        addIdFilter(query);
        addDiscoverFilter(query, 2);
        addTagFilter(query, 2);
        addTermsFilter(query, "users.first_name", "users.last_name", "users.organization");
    }

    @Override
    protected List<String> getSortOptions() {
        return isRecommendationJoined() ? User.RECOMMENDATION_SORT_OPTIONS : User.SORT_OPTIONS;
    }

    @Override
    protected String getTieBreakOrder() {
        return "UPPER(users.last_name) ASC, UPPER(users.first_name) ASC, users.id ASC";
    }

    @Override
    protected String getRelevanceColumn() {
        // An order index past the sort list, with terms given, ranks last names that start with
        // the first word ahead of the rest: with terms "smi jo", a row with last name Smith sorts
        // before one with Jones, and the default order and tie-break follow.
        return "users.last_name";
    }
}
