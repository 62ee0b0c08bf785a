/*
 * Builds the SELECT over tags, adding a join to account_tags or to taggings only when the
 * parameters that filter on those tables are present, so addJoins and addFilters must agree on the
 * same keys. Without an "order" clause the rows come by name and then id, because there are no
 * sort options and the base order falls back to the tie-break alone.
 */
package com.galvotor.db.querybuilders;

import java.util.Map;

/**
 * tags. Parameters: id, ids ("1,2,3"); z_id / z_type_id (+ purpose): the tags of an item (joins taggings);
 * type: the account tags of that type (joins account_tags, so "order" may use account_tags.position; a null type
 * means every account tag); order, limit.
 */
public class TagQueryBuilder extends QueryBuilder {

    public static final String[] TAG_PROJECTION = {
            "tags.id AS _id",
            "tags.id AS id",
            "tags.name AS name"};

    public TagQueryBuilder(String[] projection, Map<String, Object> params) {
        super("tags", projection, params);
    }

    /**
     * Tests key presence, not value: a z_id mapped to null still joins taggings, which limits the
     * result to tags that have some tagging, though no z_id condition is added.
     */
    private boolean isItemTags() {
        return mParams.containsKey("z_id") || mParams.containsKey("z_type_id");
    }

    @Override
    protected String[] getDefaultProjection() {
        return TAG_PROJECTION;
    }

    @Override
    protected void addJoins(SqlQuery query) {
        // Also keyed on presence, so a null type joins account_tags without the type condition and
        // yields every account tag.
        if (mParams.containsKey("type")) {
            query.join("INNER JOIN account_tags ON account_tags.tag_id = tags.id");
        }
        if (isItemTags()) {
            query.join("INNER JOIN taggings ON taggings.tag_id = tags.id");
        }
    }

    @Override
    protected void addFilters(SqlQuery query) {
        addIdFilter(query);
        String ids = getIdList("ids");
        if (ids != null) {
            query.where("tags.id IN (" + ids + ")");
        }
        String type = getString("type");
        if (type != null) {
            query.where("account_tags.type = ?", type);
        }
        if (isItemTags()) {
            Long zId = getLong("z_id");
            if (zId != null) {
                query.where("taggings.z_id = " + zId);
            }
            Long zTypeId = getLong("z_type_id");
            if (zTypeId != null) {
                query.where("taggings.z_type_id = " + zTypeId);
            }
            String purpose = getString(PURPOSE_PARAM);
            if (purpose != null) {
                query.where("taggings.purpose = ?", purpose);
            }
        }
    }

    @Override
    protected String getTieBreakOrder() {
        return "UPPER(tags.name) ASC, tags.id ASC";
    }
}
