package com.galvotor.db.querybuilders;

import java.util.Map;

/**
 * actions, the user's actions not yet synced (state 1 pending, other failed), with the item they target.
 * Parameters: any column (from_id, from_type_id, target_id, target_type_id, state, action_type, id), order, limit;
 * full_query is accepted (the item join is always made).
 */
public class ActionQueryBuilder extends QueryBuilder {

    /**
     * _id is the column Android's CursorAdapter requires. The item columns are null when no item
     * matches the target.
     */
    public static final String[] ACTIONS_PROJECTION = {
            "actions.id AS _id",
            "actions.id AS id",
            "actions.action_type AS action_type",
            "actions.target_id AS target_id",
            "actions.target_type_id AS target_type_id",
            "actions.state AS state",
            "actions.error AS error",
            "items.display_value AS item_display_value",
            "items.icon_uri AS item_icon_uri"};

    public ActionQueryBuilder(String[] projection, Map<String, Object> params) {
        super("actions", projection, params);
    }

    @Override
    protected void addJoins(SqlQuery query) {
        // LEFT JOIN keeps actions whose target has no items row. Matching z_type_id as well keeps
        // an item of another type with the same id from being joined.
        query.join("LEFT JOIN items ON items.z_id = actions.target_id AND items.z_type_id = actions.target_type_id");
    }

    @Override
    protected String getDefaultOrder() {
        // The most recently updated actions come first.
        return "actions.updated_at DESC";
    }
}
