package com.galvotor.db.querybuilders;

import java.util.Map;

/**
 * recommendations, highest weight first. Parameters: any column (from_id, from_type_id, target_id, target_type_id,
 * current_state, id), order, limit.
 */
public class RecommendationQueryBuilder extends QueryBuilder {

    public RecommendationQueryBuilder(String[] projection, Map<String, Object> params) {
        super("recommendations", projection, params);
    }

    @Override
    protected String getDefaultOrder() {
        // Recommendations have no sort options, so this is the order whenever "order" is absent or
        // an index. The id tie break follows it.
        return "recommendations.weight DESC";
    }
}
