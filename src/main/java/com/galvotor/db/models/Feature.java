/*
 * Reads map features through one mapper that fills id, client id and name. It can fetch a single
 * feature by id with a projection the caller chooses, or every feature of a map by map id.
 */
package com.galvotor.db.models;

import com.galvotor.db.DbHelper;
import com.galvotor.dbext.AndroidDbRowSet;

import java.util.List;

/** A place on a map; clientId is its Mapwize place id. */
public class Feature {
    public long id;
    public String clientId;
    public String name;

    /**
     * A null id returns null without a query. Otherwise it returns the first matching row or null,
     * and the row set is closed.
     */
    public static Feature findById(DbHelper db, String[] projection, Long id) {
        if (id == null) {
            return null;
        }
        return RowSets.first(RowSets.query(db, "features", projection, RowSets.params("id", id)), true, MAPPER);
    }

    /** The features on a map, as the features sync stores them. */
    public static List<Feature> findByMapId(DbHelper db, long mapId) {
        // Passes a null projection and closes the row set after mapping every row.
        return RowSets.all(RowSets.query(db, "features", null, RowSets.params("map_id", mapId)), true, MAPPER);
    }

    private static final RowSets.Mapper<Feature> MAPPER = new RowSets.Mapper<Feature>() {
        @Override
        public Feature map(AndroidDbRowSet rowSet) {
            Feature feature = new Feature();
            feature.id = rowSet.getLong("id");
            feature.clientId = rowSet.getString("client_id");
            feature.name = rowSet.getString("name");
            return feature;
        }
    };
}
