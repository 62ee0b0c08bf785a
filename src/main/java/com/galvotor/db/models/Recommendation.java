/*
 * Maps rows of the recommendations table, selected through PROJECTION, into plain Recommendation
 * objects. createAllFromRowSet gives a per-row mapper to RowSets.all, which walks the row set from
 * its first row and closes it only when close is true.
 */
package com.galvotor.db.models;

import com.galvotor.dbext.AndroidDbRowSet;

import java.util.List;

/** A recommendation of an item (target) to the user (from). */
public class Recommendation {
    /**
     * The id column is selected twice: _id is the name Android cursor adapters require, and id is
     * the name the mapper reads.
     */
    public static final String[] PROJECTION = {
            "recommendations.id AS _id",
            "recommendations.id AS id",
            "recommendations.target_id AS target_id",
            "recommendations.target_type_id AS target_type_id",
            "recommendations.current_state AS current_state",
            "recommendations.weight AS weight"};

    public long id;
    public long targetId;
    public int targetTypeId;
    public String currentState;

    /**
     * Each row becomes one Recommendation, in row-set order; an empty row set gives an empty list,
     * not null.
     */
    public static List<Recommendation> createAllFromRowSet(AndroidDbRowSet rowSet, boolean close) {
        return RowSets.all(rowSet, close, new RowSets.Mapper<Recommendation>() {
            @Override
            public Recommendation map(AndroidDbRowSet row) {
                Recommendation recommendation = new Recommendation();
                recommendation.id = row.getLong("id");
                recommendation.targetId = row.getLong("target_id");
                recommendation.targetTypeId = row.getInt("target_type_id");
                recommendation.currentState = row.getString("current_state");
                return recommendation;
            }
        });
    }
}
