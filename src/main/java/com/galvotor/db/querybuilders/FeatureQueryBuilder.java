package com.galvotor.db.querybuilders;

import java.util.Map;

/** features (map places). Parameters: any column (id, client_id, target_id, target_type_id), order, limit. */
public class FeatureQueryBuilder extends QueryBuilder {

    /**
     * _id repeats id because Android cursor adapters need a column named _id.
     */
    public static final String[] FEATURE_WITH_CLIENT_ID_PROJECTION = {
            "features.id AS _id",
            "features.id AS id",
            "features.client_id AS client_id"};

    public FeatureQueryBuilder(String[] projection, Map<String, Object> params) {
        super("features", projection, params);
    }
}
