/*
 * Builds the exhibitors query for QueryBuilder. Booth names are grouped per exhibitor in a
 * subquery and left-joined, and the recommendations join comes from addRecommendationJoin. The
 * exhibitor, sponsor and mine flags each add an equality filter. The sort options switch between
 * the sponsor and general lists, and use their weight variants when the recommendation join is in
 * place.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.db.models.Exhibitor;

import java.util.List;
import java.util.Map;

/**
 * exhibitors (exhibitors and sponsors), with their booth names joined.
 * Parameters: exhibitor, sponsor, mine, discover + current_user_tag_ids, recommended / recommended_optional
 * (+ current_user_id), id, feature_client_id, tag_ids (+ purpose), terms, order, limit; full_query is accepted
 * (the list joins are always made).
 */
public class ExhibitorQueryBuilder extends QueryBuilder {

    /**
     * booth comes from the joined subquery, so it is null for an exhibitor with no booths.
     */
    public static final String[] LIST_PROJECTION = {
            "exhibitors.id AS _id",
            "exhibitors.id AS id",
            "exhibitors.name AS name",
            "exhibitors.sort_name AS sort_name",
            "exhibitors.sponsor AS sponsor",
            "exhibitors.sponsorship_name AS sponsorship_name",
            "exhibitors.icon_uri AS icon_uri",
            "exhibitors.mine AS mine",
            "exhibitor_booths.booth AS booth"};

    /** The list columns; used for both recommended and tag-matched (discover) lists, so no weight. */
    public static final String[] RECOMMENDED_LIST_PROJECTION = LIST_PROJECTION.clone();

    /** Needs recommended or recommended_optional. */
    public static final String[] RECOMMENDED_LIST_PROJECTION_WITH_WEIGHT = withWeight(RECOMMENDED_LIST_PROJECTION);

    /**
     * Copies the projection and appends the weight column, so 9 columns become 10 with weight
     * last; the input array is not changed.
     */
    static String[] withWeight(String[] projection) {
        String[] result = new String[projection.length + 1];
        System.arraycopy(projection, 0, result, 0, projection.length);
        result[projection.length] = "recommendations.weight AS weight";
        return result;
    }

    public ExhibitorQueryBuilder(String[] projection, Map<String, Object> params) {
        super("exhibitors", projection, params);
    }

    @Override
    protected void addJoins(SqlQuery query) {
        // Grouping before the join gives one row per exhibitor: booths A and B become booth "A, B"
        // instead of two rows.
        query.join("LEFT JOIN (SELECT booths.exhibitor_id AS exhibitor_id, GROUP_CONCAT(booths.name, ', ') AS booth"
                + " FROM booths GROUP BY booths.exhibitor_id) AS exhibitor_booths"
                + " ON exhibitor_booths.exhibitor_id = exhibitors.id");
        addRecommendationJoin(query, 3);
    }

    @Override
    protected void addFilters(SqlQuery query) {
        // The flags are independent, so setting both exhibitor and sponsor requires both columns
        // to be 1.
        if (isTrue("exhibitor")) {
            query.where("exhibitors.exhibitor = 1");
        }
        if (isTrue("sponsor")) {
            query.where("exhibitors.sponsor = 1");
        }
        if (isTrue("mine")) {
            query.where("exhibitors.mine = 1");
        }
        addIdFilter(query);
        addDiscoverFilter(query, 3);
        addFeatureFilter(query, 3);
        addTagFilter(query, 3);
        addTermsFilter(query, "exhibitors.name");
    }

    @Override
    protected List<String> getSortOptions() {
        // The sponsor flag picks the sponsor list. Each branch uses the weight variant only when
        // isRecommendationJoined reports the join, so a weight sort goes with the join.
        if (isTrue("sponsor")) {
            return isRecommendationJoined() ? Exhibitor.RECOMMENDATION_SPONSOR_SORT_OPTIONS
                    : Exhibitor.SPONSOR_SORT_OPTIONS;
        }
        return isRecommendationJoined() ? Exhibitor.RECOMMENDATION_SORT_OPTIONS : Exhibitor.SORT_OPTIONS;
    }

    @Override
    protected String getTieBreakOrder() {
        // The first general sort option, then id, which is unique, so rows that tie on the first
        // key keep a fixed order.
        return Exhibitor.SORT_OPTIONS.get(0) + ", exhibitors.id ASC";
    }

    @Override
    protected String getRelevanceColumn() {
        return "exhibitors.name";
    }
}
